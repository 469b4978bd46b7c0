/*
 * Sets each service dependency of GuessDuringTimePresenter by writing straight to its
 * package-private field, one static method per service. The methods keep no state of their own and
 * do not depend on each other, so they can run in any order; each simply overwrites its field with
 * the value passed in.
 */
package com.garmemex.guesscinema.ui.game;

import com.garmemex.guesscinema.di.services.DatabaseService;
import com.garmemex.guesscinema.di.services.LevelService;
import com.garmemex.guesscinema.di.services.ProgressService;
import com.garmemex.guesscinema.ui.game.result.ResultScreenFactory;

public final class GuessDuringTimePresenter_MembersInjector {
  public static void injectLevelService(GuessDuringTimePresenter instance,
      LevelService levelService) {
    instance.levelService = levelService;
  }

  public static void injectResultScreenFactory(GuessDuringTimePresenter instance,
      ResultScreenFactory resultScreenFactory) {
    instance.resultScreenFactory = resultScreenFactory;
  }

  public static void injectProgressService(GuessDuringTimePresenter instance,
      ProgressService progressService) {
    instance.progressService = progressService;
  }

  public static void injectDatabaseService(GuessDuringTimePresenter instance,
      DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }
}
