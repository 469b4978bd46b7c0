/*
 * Static setters, one per @Inject field of AchievementPresenter, each a plain assignment with no
 * null check; they sit in the same package because those fields are package-private.
 */
package com.garmemex.guesscinema.ui.achievement;

import com.garmemex.guesscinema.di.services.AchievementHelper;
import com.garmemex.guesscinema.di.services.DatabaseService;
import com.garmemex.guesscinema.di.services.ProgressService;

public final class AchievementPresenter_MembersInjector {

    public static void injectProgressService(AchievementPresenter instance, ProgressService progressService) {
        instance.progressService = progressService;
    }

    public static void injectDatabaseService(AchievementPresenter instance, DatabaseService databaseService) {
        instance.databaseService = databaseService;
    }

    public static void injectAchievementHelper(AchievementPresenter instance, AchievementHelper achievementHelper) {
        instance.achievementHelper = achievementHelper;
    }
}
