/*
 * Runs the levels-mode guessing game: it loads saved progress, asks the level service for the
 * level at the progress index, and pushes that level's frame, variants and score to the view. A
 * wrong tap records a mistake and the tapped variant. A right tap stores the level, awards, score
 * and advanced progress, then the view's fade-out callback either shows an ad at fixed level
 * numbers or loads the next level. Both ad callbacks also move on to the next level. A level with
 * a negative id ends the game with a result dialog whose listener opens other screens, and
 * progress is saved on pause and reloaded on each resume after the first.
 */
package com.garmemex.guesscinema.ui.game;

import com.garmemex.guesscinema.BaseApplication;
import com.garmemex.guesscinema.analytics.AnalyticHelper;
import com.garmemex.guesscinema.di.models.LevelDbModel;
import com.garmemex.guesscinema.di.models.VariantGameProgressModel;
import com.garmemex.guesscinema.di.models.VariantsLevelModel;
import com.garmemex.guesscinema.di.services.AchievementHelper;
import com.garmemex.guesscinema.di.services.DatabaseService;
import com.garmemex.guesscinema.di.services.LevelService;
import com.garmemex.guesscinema.di.services.ProgressService;
import com.garmemex.guesscinema.ui.game.result.ResultModel;
import com.garmemex.guesscinema.ui.game.result.ResultScreenFactory;
import com.garmemex.guesscinema.ui.scores.activities.ScoreActivity;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

public class GuessVariantGamePresenter extends AbstractGamePresenter {
    /**
     * One-based level numbers (id + 1) after which an ad is shown; the list must stay sorted
     * ascending because isTimeToShowAd searches it with Arrays.binarySearch.
     */
    private static final int[] LEVELS_WITH_AD = {15, 30, 45, 59, 75, 101, 115, 130, 160, 185, 209, 237, 270};
    private VariantGameProgressModel progress;
    private UserLevelInteractor userLevelInteractor = new UserLevelInteractor();

    @SuppressWarnings("all")
    @Inject
    ProgressService progressService;
    @SuppressWarnings("all")
    @Inject
    DatabaseService databaseService;
    @SuppressWarnings("all")
    @Inject
    LevelService levelService;
    @SuppressWarnings("all")
    @Inject
    ResultScreenFactory resultScreenFactory;
    @SuppressWarnings("all")
    @Inject
    AchievementHelper achievementHelper;

    private VariantsLevelModel currentLevel;
    /**
     * Lets the first onResume return early, so only later resumes reload progress and redraw the
     * level.
     */
    private boolean isFirstAttach = true;

    GuessVariantGamePresenter() {
        BaseApplication.getAppComponents().inject(this);
    }

    @Override
    protected void init() {
        progress = progressService.loadProgress();
        updateUserLevel();
    }

    private void updateUserLevel() {
        UserLevelInteractor.UserLevelModel userLevel = userLevelInteractor.getUserLevel(progress.getLevel());
        // On a level-up the bar is shown with zero progress and no level-up flag, so merely
        // loading progress never plays the level-up animation.
        if (userLevel.isLevelUp())
            getViewState().updateProgress(new UserLevelInteractor.UserLevelModel(userLevel.getTitle(), 0, false));
        else
            getViewState().updateProgress(userLevel);
    }

    @Override
    void loadNextLevel() {
        currentLevel = levelService.getLevel(progress.getLevel());
        // A negative id means there is no level for this progress index, so the game ends instead
        // of drawing a level.
        if (currentLevel.getId() < 0) {
            onGameComplete();
            return;
        }
        // The circle shows the one-based level number; progress level 4 is shown as "5".
        getViewState().updateCircleText(String.valueOf(progress.getLevel() + 1));
        getViewState().updateScore(progress.getScore());
        getViewState().updateLevelProgress(currentLevel.getId() + 1);
        getViewState().updateFrame(currentLevel.getImageId());
        getViewState().updateVariants(currentLevel.getVariants(), progress.getAttempts());
        AnalyticHelper.onLevelShown(currentLevel.getId() + 1, progress.getScore());
    }

    void onGameComplete() {
        getViewState().updateFrame(currentLevel.getImageId());
        getViewState().clearScreen();
        getViewState().showResultDialog(resultScreenFactory.providerResultScreen(ResultScreenFactory.Mode.LEVELS,
                progress.getScore(), resultListener));
    }

    private final ResultModel.ResultListener resultListener = new ResultModel.ResultListener() {
        @Override
        public void onScoreboardClick() {
            getViewState().goToScreen(ScoreActivity.class, null);
        }

        @Override
        public void onTimerModeClick() {
            getViewState().goToScreen(GuessVariantGameActivity.class, GameMode.TIMER);
        }

        @Override
        public void onLivesModeClick() {
            getViewState().goToScreen(GuessVariantGameActivity.class, GameMode.LIVES);
        }
    };

    @Override
    void onVariantClick(int variant) {
        // The tapped variant is a zero-based index while the right answer is one-based, so tapping
        // index 2 matches a right answer of 3.
        if (currentLevel.getRightAnswer() == variant + 1) {
            processRightAnswer(variant);
            AnalyticHelper.onLevelGuessed(currentLevel.getId() + 1, progress.getMistakes());
        } else
            processWrongAnswer(variant);
    }

    private void processWrongAnswer(int variant) {
        // The mistake count later sets the score for this level, and the recorded attempts are
        // passed back to updateVariants when the level is redrawn.
        progress.addMistake();
        progress.addAttempt(variant);
        getViewState().showWrongAnswer(variant);
    }

    private void processRightAnswer(int variant) {
        getViewState().showRightAnswer(variant);
        getViewState().playFadeOutAnimation();
        // The score is computed here before the mistakes are reset below, so the animation adds
        // the amount earned for this level.
        getViewState().playScoreAnimation(progress.getScore(), calculateScore());

        // mapDbModel reads progress before the level is advanced and the mistakes are reset below,
        // so it stores the solved level with its own mistake count.
        databaseService.saveLevel(mapDbModel());
        // Awards are saved only for an answer with no mistakes.
        if (progress.getMistakes() == 0)
            progressService.saveAwards(currentLevel.getAchievements());
        ArrayList<String> newAchievements = achievementHelper.checkForAchievements(
                currentLevel.getAchievements(), progressService.getAwardsValues());
        if (newAchievements.size() > 0 && progress.getMistakes() == 0)
            getViewState().showAchievement(newAchievements.get(0));

        // The level advances before the score is added, but calculateScore still runs before
        // mistakes are reset; one mistake adds 25, for example. Saving at the end lets a restart
        // resume at the next level.
        progress.setLevel(progress.getLevel() + 1);
        getViewState().updateProgress(userLevelInteractor.getUserLevel(progress.getLevel()));
        progress.setScore(progress.getScore() + calculateScore());
        progress.setMistakes(0);
        progress.setLiked(false);
        progress.clearAttempts();
        progressService.saveProgress(progress);
    }

    protected LevelDbModel mapDbModel() {
        LevelDbModel levelDbModel = new LevelDbModel();
        levelDbModel.setLevel(progress.getLevel());
        levelDbModel.setLike(progress.isLiked() ? 1 : 0);
        levelDbModel.setMistakes(progress.getMistakes());
        // Converts the one-based right answer to an array index to store the correct title.
        levelDbModel.setName(currentLevel.getVariants()[currentLevel.getRightAnswer() - 1]);
        levelDbModel.setMode(0);
        return levelDbModel;
    }

    /**
     * The score drops with each mistake: 0 mistakes give 100, 1 gives 25, 2 give 10, and 3 or more
     * give 0.
     */
    private int calculateScore() {
        switch (progress.getMistakes()) {
            case 0:
                return 100;
            case 1:
                return 25;
            case 2:
                return 10;
            default:
                return 0;
        }
    }

    @Override
    public void onResume() {
        if (isFirstAttach) {
            isFirstAttach = false;
            return;
        }
        progress = progressService.loadProgress();
        updateUserLevel();
        loadNextLevel();
    }

    @Override
    public void onPause() {
        progressService.saveProgress(progress);
    }

    @Override
    public void onFadeOutEnd() {
        if (isTimeToShowAd())
            getViewState().showAd();
        else
            loadNextLevel();
    }

    private boolean isTimeToShowAd() {
        int currentLevel = this.currentLevel.getId();
        // currentLevel is still the solved level here because loadNextLevel has not run yet; id 14
        // gives 15, which is in the list, so an ad is shown.
        return Arrays.binarySearch(LEVELS_WITH_AD, currentLevel + 1) >= 0;
    }

    @Override
    public void onAdShown() {
        loadNextLevel();
    }

    @Override
    public void adNotLoadedYet() {
        // The game goes on to the next level even when no ad is available.
        AnalyticHelper.adNotLoaded(currentLevel.getId() + 1);
        loadNextLevel();
    }
}
