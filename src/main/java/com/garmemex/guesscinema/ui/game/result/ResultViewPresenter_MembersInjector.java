/*
 * Sets the presenter's injected progressService field; that field is package-private, so this
 * helper in the same package assigns it directly.
 */
package com.garmemex.guesscinema.ui.game.result;

import com.garmemex.guesscinema.di.services.ProgressService;

public final class ResultViewPresenter_MembersInjector {

  public static void injectProgressService(ResultViewPresenter instance,
      ProgressService progressService) {
    instance.progressService = progressService;
  }
}
