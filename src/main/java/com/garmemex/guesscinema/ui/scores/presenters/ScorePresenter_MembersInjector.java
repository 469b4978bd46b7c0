/*
 * Assigns a ScorePresenter's two injected fields directly from outside the class, which works only
 * because those fields are not private; each method just stores the given instance.
 */
package com.garmemex.guesscinema.ui.scores.presenters;

import com.garmemex.guesscinema.di.services.ProgressService;
import com.garmemex.guesscinema.ui.scores.models.ScoreBadgeFactory;

public final class ScorePresenter_MembersInjector {
  public static void injectProgressService(ScorePresenter instance,
      ProgressService progressService) {
    instance.progressService = progressService;
  }

  public static void injectBadgeFactory(ScorePresenter instance, ScoreBadgeFactory badgeFactory) {
    instance.badgeFactory = badgeFactory;
  }
}
