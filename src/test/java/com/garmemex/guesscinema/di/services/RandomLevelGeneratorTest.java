package com.garmemex.guesscinema.di.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garmemex.guesscinema.ui.game.GameMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RandomLevelGeneratorTest {

    @Test
    public void noLevelRepeatsUntilAllWereShownThenBothHistoriesClear() {
        ProgressService progress = new ProgressService(RuntimeEnvironment.getApplication());
        RandomLevelGenerator generator = new RandomLevelGenerator(progress);
        Set<Integer> seen = new HashSet<>();
        // Shown levels alternate between LIVES and TIMER, so the generator must treat both
        // histories as one. Twenty draws from 20 levels are all new and below 20.
        for (int i = 0; i < 20; i++) {
            int id = generator.getBestRandomLevel(20).getId();
            assertTrue(id < 20 && seen.add(id));
            progress.addShownLevel(id, i % 2 == 0 ? GameMode.LIVES : GameMode.TIMER, false);
        }
        // Once all 20 have been shown, the next draw repeats one and both histories are emptied.
        assertTrue(seen.contains(generator.getBestRandomLevel(20).getId()));
        assertEquals(0, progress.loadShownLevels(GameMode.LIVES).getShownLevels().size());
        assertEquals(0, progress.loadShownLevels(GameMode.TIMER).getShownLevels().size());
    }
}
