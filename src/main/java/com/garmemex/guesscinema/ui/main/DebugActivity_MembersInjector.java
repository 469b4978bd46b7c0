/*
 * Sets a DebugActivity's package-visible levelService field to the given service.
 */
package com.garmemex.guesscinema.ui.main;

import com.garmemex.guesscinema.di.services.LevelService;

public final class DebugActivity_MembersInjector {
  public static void injectLevelService(DebugActivity instance, LevelService levelService) {
    instance.levelService = levelService;
  }
}
