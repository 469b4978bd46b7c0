/*
 * Menu presenter that keeps the selected game mode and turns menu clicks into analytics events and
 * MainView calls. The mode is INFINITY until the first view attaches, when the saved mode is
 * loaded. It is saved again only when Play is clicked, so a mode picked and then left without
 * playing is not kept.
 */
package com.garmemex.guesscinema.ui.main;

import com.garmemex.base.presenters.BasePresenter;
import com.garmemex.guesscinema.BaseApplication;
import com.garmemex.guesscinema.analytics.AnalyticHelper;
import com.garmemex.guesscinema.di.services.ProgressService;
import com.garmemex.guesscinema.ui.achievement.AchievementActivity;
import com.garmemex.guesscinema.ui.game.GameMode;
import com.garmemex.guesscinema.ui.game.GuessVariantGameActivity;
import com.garmemex.guesscinema.ui.game.contest.ContestData;
import com.garmemex.guesscinema.ui.game.contest.ContestType;
import com.garmemex.guesscinema.ui.scores.activities.ScoreActivity;

import javax.inject.Inject;

public class MainPresenter extends BasePresenter<MainView> {
    @Inject
    ProgressService progressService;
    private GameMode gameMode = GameMode.INFINITY;

    /**
     * Fills progressService through the app component; no view is attached yet at this point.
     */
    MainPresenter() {
        BaseApplication.getAppComponents().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Replaces the INFINITY default with the stored mode before any click can read it.
        gameMode = progressService.loadGameMode();
    }

    void onPlayButtonClick() {
        AnalyticHelper.sendEventWithMode("Menu.ClickPlay", gameMode.name());
        // Saves the mode before opening the game, so the next menu visit starts on it.
        progressService.saveGameMode(gameMode);
        getViewState().openScreen(GuessVariantGameActivity.class, gameMode);
    }

    void onAchievementClick() {
        AnalyticHelper.sendEvent("Menu.ClickAchieve", "Menu");
        getViewState().openScreen(AchievementActivity.class);
    }

    void onScoreClick() {
        AnalyticHelper.sendEvent("Menu.ClickScoreboard", "Menu");
        getViewState().openScreen(ScoreActivity.class);
    }

    public void onModeChanged(GameMode gameMode) {
        this.gameMode = gameMode;
        AnalyticHelper.sendEventWithMode("Menu.ModeClick", gameMode.name());
        // Passes the new mode to the view, which moves the popcorn and swaps the explanation text.
        getViewState().updateGameMode(this.gameMode);
    }

    public GameMode getCurrentMode() {
        return gameMode;
    }

    public void onContestClick() {
        // Always opens the same contest, "memes1" of type VARIANTS using "array_memes_1", in
        // CONTEST mode.
        getViewState().openContest(GuessVariantGameActivity.class, GameMode.CONTEST, new ContestData("memes1", ContestType.VARIANTS, "array_memes_1"));
    }
}
