/*
 * Runs the lives mode: random levels are shown until three wrong answers use up the lives. A right
 * answer adds 10 points and saves the level. When lives reach zero, the player may get one
 * rewarded-video offer for an extra life, if the score is close enough to the best and an ad is
 * loaded. Otherwise, or if no reward is earned, the session ends and the result is shown, with an
 * ad on every second finish. Try-again from the result restores a full session.
 */
package com.garmemex.guesscinema.ui.game;

import com.garmemex.guesscinema.BaseApplication;
import com.garmemex.guesscinema.analytics.AnalyticHelper;
import com.garmemex.guesscinema.di.models.LevelDbModel;
import com.garmemex.guesscinema.di.models.VariantsLevelModel;
import com.garmemex.guesscinema.di.services.DatabaseService;
import com.garmemex.guesscinema.di.services.LevelService;
import com.garmemex.guesscinema.di.services.ProgressService;
import com.garmemex.guesscinema.ui.game.result.BaseResultModel;
import com.garmemex.guesscinema.ui.game.result.ResultModel;
import com.garmemex.guesscinema.ui.game.result.ResultScreenFactory;
import com.garmemex.guesscinema.ui.scores.activities.ScoreActivity;

public class GuessLivesPresenter extends AbstractGamePresenter {
    LevelService levelService;
    ProgressService progressService;
    ResultScreenFactory resultScreenFactory;
    DatabaseService databaseService;

    private int lives = 3;
    private int score = 0;
    /**
     * True until the player accepts the reward offer, which limits each session to one extra life.
     */
    private boolean hasSaveChance = true;
    private VariantsLevelModel currentLevel;

    /**
     * Set by onRewarded and consumed in onRewardVideoClosed, where it decides between an extra
     * life and ending the game.
     */
    private boolean userEarnedReward = false;

    GuessLivesPresenter() {
        BaseApplication.getAppComponents().inject(this);
    }

    protected LevelDbModel mapDbModel() {
        LevelDbModel dbModel = new LevelDbModel();
        dbModel.setLevel(currentLevel.getId());
        dbModel.setLike(0);
        dbModel.setMistakes(0);
        // Converts the one-based right answer back to an array index to store its text.
        dbModel.setName(currentLevel.getVariants()[currentLevel.getRightAnswer() - 1]);
        dbModel.setMode(1);
        return dbModel;
    }

    @Override
    protected void init() {
        getViewState().updateCircleText(String.valueOf(lives));
    }

    @Override
    void loadNextLevel() {
        currentLevel = levelService.getRandomLevel();
        int extraLevelId = currentLevel.getExtraImageId();
        getViewState().updateScore(score);
        // The extra image is used only when the level asks for it and its id is nonzero; otherwise
        // the main image is shown.
        getViewState().updateFrame(currentLevel.isUseExtra() && extraLevelId != 0 ?
                extraLevelId : currentLevel.getImageId());
        getViewState().updateVariants(currentLevel.getVariants(), new boolean[4]);
        progressService.addShownLevel(currentLevel.getId(), GameMode.LIVES,
                currentLevel.isUseExtra());
    }

    @Override
    void onVariantClick(int variant) {
        // variant is zero-based while getRightAnswer is one-based, hence the +1.
        if (currentLevel.getRightAnswer() == variant + 1) {
            getViewState().showRightAnswer(variant);
            score += 10;
            databaseService.saveLevel(mapDbModel());
        } else {
            getViewState().showWrongAnswer(variant);
            lives--;
            if (lives == 0) {
                int bestScore = progressService.loadScore(GameMode.LIVES);
                if (canShowRewardOffer(score, bestScore)) {
                    final boolean isAdLoaded = getViewState().rewardAdLoaded();
                    if (isAdLoaded) {
                        // The offer appears once per session; losing all lives a second time ends
                        // the game even when an ad is ready.
                        if (hasSaveChance) {
                            AnalyticHelper.sendEventWithParam("ExtraLife.TryShown", "ExtraLife.CantShow",
                                    "score_" + score + "_best_" + bestScore);
                            // Passes whether the current score already beats the stored best.
                            getViewState().showRewardOffer(score > bestScore);
                        } else {
                            AnalyticHelper.sendEventWithParam("ExtraLife.CantShow", "ExtraLife.CantShow",
                                    "AlreadyUsed");
                            finishGameSession();
                        }
                    } else {
                        AnalyticHelper.sendEventWithParam("ExtraLife.CantShow", "ExtraLife.CantShow",
                                "adNotLoaded");
                        finishGameSession();
                    }
                } else {
                    finishGameSession();
                }
                // Returning here skips advancing to the next level; play continues only through
                // onRewardVideoClosed.
                return;
            }
        }
        progressService.saveShownLevel(GameMode.LIVES);
        getViewState().updateScore(score);
        getViewState().updateCircleText(String.valueOf(lives));
        getViewState().playFadeOutAnimation();
    }

    /**
     * Rules in order: a zero score or zero best refuses; a score of 250 or more allows regardless
     * of the ratio; otherwise the score must be at least 70% of the best. E.g. 70 against 100
     * gives 0.7, allowed, and 60 against 100 gives 0.6, refused. Each refusal logs its reason; an
     * empty reason logs scoreLessThan_70%.
     */
    static boolean canShowRewardOffer(int score, int bestScore) {
        String errorStr = "";
        boolean result = true;

        if (score == 0) {
            errorStr = "zeroScore";
            result = false;
        } else if (bestScore == 0) {
            errorStr = "zeroBestScore";
            result = false;
        } else if (score >= 250) {
            errorStr = "scoreMoreValue_250";
        } else if ((score * 1f / bestScore) < 0.7f) {
            result = false;
        }
        if (!result) {
            AnalyticHelper.sendEventWithParam("ExtraLife.CantShow", "ExtraLife.CantShow",
                    "".equals(errorStr) ? "scoreLessThan_70%" : errorStr);
        }
        return result;
    }

    private void finishGameSession() {
        // The best score is read before this session's score is saved, so the result compares
        // against the old best.
        int bestScore = progressService.loadScore(GameMode.LIVES);
        getViewState().updateScore(score);
        getViewState().clearScreen();
        progressService.saveScore(GameMode.LIVES, score);
        BaseResultModel result = resultScreenFactory.providerResultScreen(ResultScreenFactory.Mode.LIVES, score, bestScore,
                resultListener);

        // The counter is incremented first, so the ad shows when the new count is even, e.g. 2 or
        // 4; odd counts show the plain dialog.
        progressService.incAdCounter();
        int adCounter = progressService.adCounter();
        if (adCounter > 0 && adCounter % 2 == 0) {
            AnalyticHelper.sendEventWithMode("Game.ShowAd", ResultScreenFactory.Mode.LIVES.getAlias());
            getViewState().showResultWithAd(result);
            progressService.resetGameCounter();
        } else {
            getViewState().showResultDialog(result);
        }
    }

    @Override
    void onRewarded() {
        userEarnedReward = true;
    }

    public void onRewardVideoClosed() {
        GuessVariantGameView viewState = getViewState();
        // The video can close after the view is gone; then only an event is logged and the game
        // state is left unchanged.
        if (viewState == null) {
            AnalyticHelper.sendEventWithParam("ExtraLife.RewardedVideoClosed", "withReward",
                    String.valueOf(userEarnedReward), "uiIsActive", "false");
            return;
        }
        // An earned reward adds one life and continues as after a normal answer; the flag is
        // cleared so it counts only once.
        if (userEarnedReward) {
            userEarnedReward = false;
            lives++;
            progressService.saveShownLevel(GameMode.LIVES);
            viewState.updateScore(score);
            viewState.updateCircleText(String.valueOf(lives));
            viewState.playFadeOutAnimation();
        } else {
            finishGameSession();
        }
    }

    @Override
    public void onApproveRewardOffer() {
        // Cleared before the video plays, so the offer cannot return this session even if the
        // video is not watched to the end.
        hasSaveChance = false;
        getViewState().showRewardedVideoAd();
    }

    @Override
    public void onFadeOutEnd() {
        loadNextLevel();
    }

    @Override
    public void adNotLoadedYet() {

    }

    @Override
    public void onAdShown() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    private final ResultModel.ResultListener resultListener = new ResultModel.ResultListener() {
        @Override
        public void onTryAgainClick(boolean shouldShowRate) {
            AnalyticHelper.sendEvent("Game.Result.TryAgain", ResultScreenFactory.Mode.LIVES, "Game");
            // Restores score, three lives and the extra-life chance before loading a new level;
            // the rate flow, when requested, starts afterwards.
            score = 0;
            lives = 3;
            getViewState().updateCircleText(String.valueOf(lives));
            hasSaveChance = true;
            loadNextLevel();
            if (shouldShowRate) {
                AnalyticHelper.sendEvent("RateDialog.TryToShow", "Lives.TryAgain");
                getViewState().startRateFlow();
            }
        }

        @Override
        public void onScoreboardClick() {
            AnalyticHelper.sendEvent("Game.Result.Scoreboard", ResultScreenFactory.Mode.LIVES, "Game");
            getViewState().goToScreen(ScoreActivity.class, null);
        }

        @Override
        public void onMenuClick() {
            AnalyticHelper.sendEvent("Game.Result.Menu", ResultScreenFactory.Mode.LIVES, "Game");
            getViewState().goToMenu();
        }

        @Override
        public void onRateClick() {

        }
    };
}
