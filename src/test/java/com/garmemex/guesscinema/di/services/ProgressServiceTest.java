package com.garmemex.guesscinema.di.services;

import static org.junit.Assert.assertEquals;

import com.garmemex.guesscinema.ui.game.GameMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgressServiceTest {
    private final ProgressService progress = new ProgressService(RuntimeEnvironment.getApplication());

    @Test
    public void saveScoreKeepsTheBestOfEachMode() {
        progress.saveScore(GameMode.LIVES, 30);
        progress.saveScore(GameMode.LIVES, 20);
        progress.saveScore(GameMode.TIMER, 5);
        assertEquals(30, progress.loadScore(GameMode.LIVES));
        assertEquals(5, progress.loadScore(GameMode.TIMER));
        progress.saveScore(GameMode.TIMER, 6);
        assertEquals(6, progress.loadScore(GameMode.TIMER));
    }

    @Test
    public void shownLevelsKeepTheLast150() {
        // Ids 0 to 150 add 151 levels. The list holds 150 and drops the oldest, so id 0 goes and
        // the rest stay in the order added.
        for (int id = 0; id <= 150; id++) progress.addShownLevel(id, GameMode.LIVES, false);
        List<ShownLevels.ShownLevel> shown = progress.loadShownLevels(GameMode.LIVES).getShownLevels();
        assertEquals(150, shown.size());
        assertEquals(1, shown.get(0).getId());
        assertEquals(150, shown.get(149).getId());
    }
}
