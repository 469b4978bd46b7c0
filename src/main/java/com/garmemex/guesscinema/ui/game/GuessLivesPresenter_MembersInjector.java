/*
 * Sets each service dependency of GuessLivesPresenter by writing straight to its package-private
 * field, one static method per service. The methods keep no state of their own and do not depend
 * on each other, so they can run in any order; each overwrites its field with the value passed in.
 */
package com.garmemex.guesscinema.ui.game;

import com.garmemex.guesscinema.di.services.DatabaseService;
import com.garmemex.guesscinema.di.services.LevelService;
import com.garmemex.guesscinema.di.services.ProgressService;
import com.garmemex.guesscinema.ui.game.result.ResultScreenFactory;

public final class GuessLivesPresenter_MembersInjector {
  public static void injectLevelService(GuessLivesPresenter instance,
      LevelService levelService) {
    instance.levelService = levelService;
  }

  public static void injectProgressService(GuessLivesPresenter instance,
      ProgressService progressService) {
    instance.progressService = progressService;
  }

  public static void injectResultScreenFactory(GuessLivesPresenter instance,
      ResultScreenFactory resultScreenFactory) {
    instance.resultScreenFactory = resultScreenFactory;
  }

  public static void injectDatabaseService(GuessLivesPresenter instance,
      DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }
}
