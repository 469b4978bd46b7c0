/*
 * Runs the timed mode: a java.util.Timer counts down sixty seconds while random levels are shown
 * one after another. A right answer adds 10 points and saves the level; a wrong one takes away a
 * point, never going below zero. When the count reaches zero, timeOut saves the score and shows
 * the result with an ad. The countdown stops on pause and resumes on later resumes, and the result
 * listener's try-again starts a fresh round.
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

import java.util.Timer;
import java.util.TimerTask;

public class GuessDuringTimePresenter extends AbstractGamePresenter {

    private static final int DEFAULT_SEC_WAITING_TIME = 60;
    LevelService levelService;
    ResultScreenFactory resultScreenFactory;
    ProgressService progressService;
    DatabaseService databaseService;
    /**
     * Seconds remaining; decremented on the Timer thread and read in onResume and timeOut.
     */
    private long secLeft = DEFAULT_SEC_WAITING_TIME;
    private Timer timer;
    private VariantsLevelModel currentLevel;

    /**
     * Volatile because the Timer thread sets it and onResume reads it; true once a tick has run
     * since the last start or pause.
     */
    private volatile boolean isRunning = false;
    /**
     * init already starts the countdown on the first attach, so the first onResume must not start
     * a second one.
     */
    private boolean isFirstAttach = true;

    private int score = 0;

    public GuessDuringTimePresenter() {
        BaseApplication.getAppComponents().inject(this);
    }

    @Override
    protected void init() {
        secLeft = DEFAULT_SEC_WAITING_TIME;
        startTimer(0);
    }

    private void startTimer(long delay) {
        // Cancelling the old Timer before creating a new one keeps a single countdown alive.
        if (timer != null) timer.cancel();
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                isRunning = true;
                // Ticks run on the Timer thread, after the delay and then every 1000 ms. A new
                // minute starts with no delay, so its first tick shows 0:59 at once.
                secLeft--;
                // At zero the timer cancels itself, and timeOut then runs on the Timer thread.
                if (secLeft == 0) {
                    isRunning = false;
                    timer.cancel();
                    timeOut();
                } else {
                    // Formats as m:ss, e.g. 65 seconds left gives 1:05 and 9 gives 0:09.
                    int min = (int) (secLeft / 60);
                    int sec = (int) (secLeft % 60);
                    String text = min+":"+(sec >= 10 ? sec : "0" + sec);
                    GuessVariantGameView guessVariantGameView = getViewState();
                    // The view can be detached between ticks, so the update is skipped when it is
                    // null.
                    if (guessVariantGameView != null)
                        guessVariantGameView.updateTimer(text);
                }
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, delay, 1000);
    }

    private void timeOut() {
        // The best score is read before the new score is saved, so the result screen compares
        // against the old best.
        int bestScore = progressService.loadScore(GameMode.TIMER);
        getViewState().clearScreen();
        BaseResultModel baseResultModel =
                resultScreenFactory.providerResultScreen(ResultScreenFactory.Mode.TIMER, score, bestScore, resultListener);
        progressService.saveScore(GameMode.TIMER, score);
        getViewState().showResultWithAd(baseResultModel);
    }

    @Override
    void loadNextLevel() {
        currentLevel = levelService.getRandomLevel();
        // Four flags, all false, one per answer button.
        getViewState().updateVariants(currentLevel.getVariants(), new boolean[4]);
        // The extra image is used only when the level asks for it and its id is nonzero; otherwise
        // the main image is shown.
        getViewState().updateFrame(currentLevel.isUseExtra() && currentLevel.getExtraImageId() != 0 ?
                currentLevel.getExtraImageId() : currentLevel.getImageId());
        getViewState().updateScore(score);
        progressService.addShownLevel(currentLevel.getId(), GameMode.TIMER, currentLevel.isUseExtra());
    }

    @Override
    void onVariantClick(int variant) {
        // variant is a zero-based button index while getRightAnswer is one-based, hence the +1.
        if (currentLevel.getRightAnswer() == variant + 1) {
            getViewState().showRightAnswer(variant);
            score += 10;
            databaseService.saveLevel(mapDbModel());
        } else {
            getViewState().showWrongAnswer(variant);
            score--;
            score = Math.max(score, 0);
        }
        progressService.saveShownLevel(GameMode.TIMER);
        getViewState().updateScore(score);
        getViewState().playFadeOutAnimation();
    }

    protected LevelDbModel mapDbModel() {
        LevelDbModel dbModel = new LevelDbModel();
        dbModel.setLevel(currentLevel.getId());
        dbModel.setLike(0);
        dbModel.setMistakes(0);
        // Converts the one-based right answer back to an array index to store its text.
        dbModel.setName(currentLevel.getVariants()[currentLevel.getRightAnswer() - 1]);
        dbModel.setMode(2);
        return dbModel;
    }

    @Override
    public void onFadeOutEnd() {
        loadNextLevel();
    }

    @Override
    public void adNotLoadedYet() {

    }

    @Override
    public void onResume() {
        if (!isFirstAttach) {
            // Restarts only if time remains and no tick is running, which avoids a double
            // countdown. The first tick waits a full second, so resuming takes no time away.
            if (secLeft > 0 && !isRunning) startTimer(1000);
        }
        isFirstAttach = false;
    }

    @Override
    public void onPause() {
        // Clearing isRunning lets the next onResume restart the countdown from the seconds that
        // remain.
        isRunning = false;
        if (timer != null) timer.cancel();
    }

    private final ResultModel.ResultListener resultListener = new ResultModel.ResultListener() {
        @Override
        public void onTryAgainClick(boolean shouldShowRate) {
            AnalyticHelper.sendEvent("Game.Result.TryAgain", ResultScreenFactory.Mode.TIMER, "Game");
            // Resets the score and time, restarts the countdown at once, then shows a new level.
            score = 0;
            secLeft = DEFAULT_SEC_WAITING_TIME;
            startTimer(0);
            loadNextLevel();
        }

        @Override
        public void onScoreboardClick() {
            AnalyticHelper.sendEvent("Game.Result.Scoreboard", ResultScreenFactory.Mode.TIMER, "Game");
            getViewState().goToScreen(ScoreActivity.class, null);
        }

        @Override
        public void onMenuClick() {
            AnalyticHelper.sendEvent("Game.Result.Menu", ResultScreenFactory.Mode.TIMER, "Game");
            getViewState().goToMenu();
        }
    };

    @Override
    public void onAdShown() {

    }
}
