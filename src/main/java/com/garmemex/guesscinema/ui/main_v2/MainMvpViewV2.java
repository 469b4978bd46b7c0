/*
 * Callbacks that MainPresenterV2 uses to drive the menu: opening a screen with a game mode, and
 * showing levels and scores.
 */
package com.garmemex.guesscinema.ui.main_v2;

import com.garmemex.base.views.BaseView;
import com.garmemex.guesscinema.ui.game.GameMode;

import java.util.List;

public interface MainMvpViewV2 extends BaseView {

    void openScreen(Class screen, GameMode mode);
    void updateLevels(List<MenuLevelViewModel> items);
    void updateScores(int relaxMode, int livesMode, int timerMode);
}
