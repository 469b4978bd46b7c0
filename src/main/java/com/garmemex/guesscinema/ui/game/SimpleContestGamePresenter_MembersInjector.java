/*
 * A static setter that a dependency-injection component calls to assign the contest loader field
 * of SimpleContestGamePresenter.
 */
package com.garmemex.guesscinema.ui.game;

import com.garmemex.guesscinema.di.services.ContestLoaderService;

public final class SimpleContestGamePresenter_MembersInjector {
  public static void injectContestLoaderService(SimpleContestGamePresenter instance,
      ContestLoaderService contestLoaderService) {
    instance.contestLoaderService = contestLoaderService;
  }
}
