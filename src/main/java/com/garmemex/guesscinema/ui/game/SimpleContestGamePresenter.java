/*
 * Plays a fixed list of contest levels loaded from the contest data and keeps one marker per
 * level. Each marker is null until the level is answered, then true or false for the first answer
 * given. Each tap reveals the right answer, records the marker, advances the index and starts the
 * fade-out. The end of the fade-out loads the next level, or returns to the menu after the last
 * one. The ad, pause and resume callbacks do nothing.
 */
package com.garmemex.guesscinema.ui.game;

import com.garmemex.guesscinema.BaseApplication;
import com.garmemex.guesscinema.di.models.VariantsLevelModel;
import com.garmemex.guesscinema.di.services.ContestLoaderService;
import com.garmemex.guesscinema.ui.game.contest.ContestData;

import java.util.List;

import javax.inject.Inject;

public class SimpleContestGamePresenter extends AbstractGamePresenter {
    private int currentLevelIndex = 0;
    @SuppressWarnings("all")
    @Inject
    ContestLoaderService contestLoaderService;
    private List<VariantsLevelModel> levels;
    private VariantsLevelModel currentLevel;
    private final ContestData contestData;
    private Boolean[] levelsMarker;

    public SimpleContestGamePresenter(ContestData contestData) {
        this.contestData = contestData;
        BaseApplication.getAppComponents().inject(this);
    }

    @Override
    protected void init() {
        levels = contestLoaderService.loadLevels(contestData);
        // A new Boolean array starts with every entry null, which stands for an unanswered level.
        levelsMarker = new Boolean[levels.size()];
        getViewState().updateLevelsMarker(levelsMarker);
    }

    @Override
    void loadNextLevel() {
        // Past the last level the contest is over and the screen goes back to the menu.
        if (currentLevelIndex >= levels.size()) {
            getViewState().goToMenu();
            return;
        }
        currentLevel = levels.get(currentLevelIndex);
        // All four variants are drawn as untapped, since the contest keeps no attempts.
        getViewState().updateVariants(currentLevel.getVariants(), new boolean[]{false, false, false, false});
        getViewState().updateFrame(currentLevel.getImageId());
        getViewState().updateLevelsMarker(levelsMarker);
    }

    @Override
    void onVariantClick(int variant) {
        if (variant == currentLevel.getRightAnswer()) {
            // The null check keeps only the first answer recorded for a level.
            if (levelsMarker[currentLevelIndex] == null)
                levelsMarker[currentLevelIndex] = true;
        } else {
            if (levelsMarker[currentLevelIndex] == null)
                levelsMarker[currentLevelIndex] = false;
            getViewState().showWrongAnswer(variant);
        }
        getViewState().showRightAnswer(currentLevel.getRightAnswer());
        // After the last level, loadNextLevel ends the contest.
        currentLevelIndex++;
        getViewState().playFadeOutAnimation();
    }

    @Override
    public void onFadeOutEnd() {
        // The fade-out end is the only place that advances the screen to the next contest level.
        loadNextLevel();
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

    @Override
    public void adNotLoadedYet() {

    }
}
