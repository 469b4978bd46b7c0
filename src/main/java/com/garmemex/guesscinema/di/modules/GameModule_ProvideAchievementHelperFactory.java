/*
 * Static helper that builds the AchievementHelper through the module and throws via Dagger's null
 * check if the provider returns null.
 */
package com.garmemex.guesscinema.di.modules;

import android.content.Context;

import com.garmemex.guesscinema.di.services.AchievementHelper;

import dagger.internal.Preconditions;

public final class GameModule_ProvideAchievementHelperFactory {
    public static AchievementHelper provideAchievementHelper(GameModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideAchievementHelper(context));
    }
}
