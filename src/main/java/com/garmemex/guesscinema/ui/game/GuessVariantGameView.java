/*
 * Lists the screen operations that presenters call through getViewState(), covering the frame, the
 * variant buttons, score, level progress, animations, ads, result dialogs and navigation. A
 * presenter may call only some of them; the levels and contest presenters each use different
 * subsets.
 */
package com.garmemex.guesscinema.ui.game;

import com.garmemex.base.views.BaseView;
import com.garmemex.guesscinema.ui.game.result.BaseResultModel;

@SuppressWarnings("EmptyMethod")
public interface GuessVariantGameView extends BaseView {

    void updateTimer(String s);

    void updateCircleText(String s);

    void updateProgress(UserLevelInteractor.UserLevelModel levelModel);

    void updateScore(int score);

    void updateLevelProgress(int levelId);

    void updateFrame(int imageId);

    /**
     * attempts parallels variants, one flag per variant; the contest presenter passes four false
     * flags.
     */
    void updateVariants(String[] variants, boolean[] attempts);

    void updateLevelsMarker(Boolean[] levelsMarker);

    void playFadeOutAnimation();

    void playScoreAnimation(int score, int addedScore);

    void showWrongAnswer(int index);

    void showRightAnswer(int index);

    void showAd();

    void goToMenu();

    /**
     * mode picks the game mode for the target screen; the scoreboard is opened with null.
     */
    void goToScreen(Class aClass, GameMode mode);

    void showResultDialog(BaseResultModel resultModel);

    void showResultWithAd(BaseResultModel resultModel);

    void showRewardedVideoAd();

    void animateAppear();

    void showAchievement(String title);

    void showRewardOffer(boolean newBestScore);

    boolean rewardAdLoaded();

    void startRateFlow();

    void clearScreen();
}
