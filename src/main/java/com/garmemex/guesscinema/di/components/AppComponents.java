package com.garmemex.guesscinema.di.components;

import com.garmemex.guesscinema.ui.achievement.AchievementPresenter;
import com.garmemex.guesscinema.ui.game.GuessDuringTimePresenter;
import com.garmemex.guesscinema.ui.game.GuessLivesPresenter;
import com.garmemex.guesscinema.ui.game.GuessVariantGamePresenter;
import com.garmemex.guesscinema.ui.game.SimpleContestGamePresenter;
import com.garmemex.guesscinema.ui.game.result.ResultViewPresenter;
import com.garmemex.guesscinema.ui.main.DebugActivity;
import com.garmemex.guesscinema.ui.main.MainPresenter;
import com.garmemex.guesscinema.ui.main_v2.MainPresenterV2;
import com.garmemex.guesscinema.ui.scores.presenters.ScorePresenter;

/**
 * Field-injection entry points. A class can only receive dependencies through this component if it
 * has its own inject overload here, and each overload fills only the fields declared for that
 * exact type.
 */
public interface AppComponents {

    void inject(GuessVariantGamePresenter presenter);

    void inject(AchievementPresenter achievementPresenter);

    void inject(ScorePresenter scorePresenter);

    void inject(MainPresenter mainPresenter);

    void inject(DebugActivity debugActivity);

    void inject(GuessDuringTimePresenter guessDuringTimePresenter);

    void inject(SimpleContestGamePresenter presenter);

    void inject(GuessLivesPresenter guessLivesPresenter);

    void inject(ResultViewPresenter resultViewPresenter);

    void inject(MainPresenterV2 mainPresenterV2);

}
