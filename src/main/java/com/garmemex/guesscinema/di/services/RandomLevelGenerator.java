/*
 * Picks the next level id so that ids already in the lives or timer history are avoided until
 * every id has been used. It reads both histories from ProgressService, keeps the ids from 0 to
 * totalCount minus one that neither holds, and picks one at random; once none remain it clears
 * both histories so later calls start over.
 */
package com.garmemex.guesscinema.di.services;

import com.garmemex.guesscinema.analytics.AnalyticHelper;
import com.garmemex.guesscinema.ui.game.GameMode;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Generates random level based on already shown levels
 */
public class RandomLevelGenerator {

    private final ProgressService progressService;

    public RandomLevelGenerator(ProgressService progressService) {
        this.progressService = progressService;
    }

    ShownLevels.ShownLevel getBestRandomLevel(int totalCount) {
        // LinkedHashSet, together with ShownLevel equality by id, drops an id present in both
        // histories while keeping first-seen order.
        Set<ShownLevels.ShownLevel> shownLevels = new LinkedHashSet<>();
        List<ShownLevels.ShownLevel> livesMode = progressService.loadShownLevels(GameMode.LIVES).getShownLevels();
        List<ShownLevels.ShownLevel> timerMode = progressService.loadShownLevels(GameMode.TIMER).getShownLevels();
        int maxIt = Math.max(livesMode.size(), timerMode.size());
        for (int i = 0; i < maxIt; i++) {
            if (livesMode.size() > i) {
                shownLevels.add(livesMode.get(i));
            }
            if (timerMode.size() > i) {
                shownLevels.add(timerMode.get(i));
            }
        }
        // Example: totalCount 5 with shown ids 0, 2 and 4 leaves candidates [1, 3].
        Set<Integer> all = new TreeSet<>();
        for (int i = 0; i < totalCount; i++) {
            all.add(i);
        }
        List<Integer> hasShown = new ArrayList<>();
        for (ShownLevels.ShownLevel shownLevel : shownLevels) {
            hasShown.add(shownLevel.getId());
        }
        all.removeAll(hasShown);
        List<Integer> candidates = new ArrayList<>(all);
        if (candidates.size() == 0) { //have shown all levels
            AnalyticHelper.sendEvent("AllLevelsShown");
            progressService.clearShownLevels(GameMode.LIVES);
            progressService.clearShownLevels(GameMode.TIMER);
            // Reuses a previously shown id; since both histories were just cleared, later calls
            // choose from the full range again.
            int random = hasShown.get((int) (Math.random() * hasShown.size()));
            // Math.random() exceeds 0.75 about a quarter of the time, so frame index 1 is chosen
            // about 25% and 2 about 75% of the time.
            int frameIndex = Math.random() > 0.75 ? 1 : 2;
            return new ShownLevels.ShownLevel(random, frameIndex);
        } else {
            int random = candidates.get((int) (Math.random() * candidates.size()));
            int frameIndex = Math.random() > 0.75 ? 1 : 2;
            return new ShownLevels.ShownLevel(random, frameIndex);
        }
    }
}
