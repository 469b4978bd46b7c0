/*
 * Sets a MainPresenter's package-visible progressService field to the given service.
 */
package com.garmemex.guesscinema.ui.main;

import com.garmemex.guesscinema.di.services.ProgressService;

public final class MainPresenter_MembersInjector {
  public static void injectProgressService(MainPresenter instance, ProgressService progressService) {
    instance.progressService = progressService;
  }
}
