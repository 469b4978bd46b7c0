/*
 * Callbacks the menu presenter uses to open another screen, with or without a game mode or contest
 * data, and to show a newly selected mode.
 */
package com.garmemex.guesscinema.ui.main;

import com.garmemex.base.views.BaseView;
import com.garmemex.guesscinema.ui.game.GameMode;
import com.garmemex.guesscinema.ui.game.contest.ContestData;

public interface MainView extends BaseView {
    void openScreen(Class nextActivity);

    void openScreen(Class nextActivity, GameMode gameMode);

    void updateGameMode(GameMode gameMode);

    void openContest(Class nextActivity, GameMode gameMode, ContestData contestData);
}
