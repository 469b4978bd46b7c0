/*
 * Static setters that each assign one injected service to the matching package-visible field of
 * GuessVariantGamePresenter. A dependency-injection component calls them to fill the fields marked
 * with Inject, which is why those fields cannot be private.
 */
package com.garmemex.guesscinema.ui.game;

import com.garmemex.guesscinema.di.services.AchievementHelper;
import com.garmemex.guesscinema.di.services.DatabaseService;
import com.garmemex.guesscinema.di.services.LevelService;
import com.garmemex.guesscinema.di.services.ProgressService;
import com.garmemex.guesscinema.ui.game.result.ResultScreenFactory;

public final class GuessVariantGamePresenter_MembersInjector {
  /**
   * Each setter writes the field directly, with no checks on the value passed in.
   */
  public static void injectProgressService(GuessVariantGamePresenter instance,
      ProgressService progressService) {
    instance.progressService = progressService;
  }

  public static void injectDatabaseService(GuessVariantGamePresenter instance,
      DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }

  public static void injectLevelService(GuessVariantGamePresenter instance,
      LevelService levelService) {
    instance.levelService = levelService;
  }

  public static void injectResultScreenFactory(GuessVariantGamePresenter instance,
      ResultScreenFactory resultScreenFactory) {
    instance.resultScreenFactory = resultScreenFactory;
  }

  public static void injectAchievementHelper(GuessVariantGamePresenter instance,
      AchievementHelper achievementHelper) {
    instance.achievementHelper = achievementHelper;
  }
}
