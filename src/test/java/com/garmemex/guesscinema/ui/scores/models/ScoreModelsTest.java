package com.garmemex.guesscinema.ui.scores.models;

import com.garmemex.guesscinema.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScoreModelsTest {

    @Test
    public void badgeBandsByPlace() {
        ScoreBadgeFactory factory = new ScoreBadgeFactory(RuntimeEnvironment.getApplication().getResources());
        // Places 1–3 get medals. Places up to 10, 50 and 100 get the "Top" bands in green.
        // Anything above 100, or a non-positive place, gets no text and colour id 0.
        Object[][] cases = {
                {1, "1 место", R.color.gold}, {2, "2 место", R.color.silver}, {3, "3 место", R.color.bronze},
                {4, "Топ 10", R.color.green}, {10, "Топ 10", R.color.green}, {11, "Топ 50", R.color.green},
                {50, "Топ 50", R.color.green}, {51, "Топ 100", R.color.green}, {100, "Топ 100", R.color.green},
                {101, "", 0}, {Integer.MIN_VALUE + 1, "", 0}};
        for (Object[] c : cases) {
            ScoreBadge badge = factory.create((int) c[0]);
            assertEquals("place " + c[0], c[1], badge.getText());
            assertEquals("place " + c[0], c[2], badge.getColorId());
        }
    }

    @Test
    public void converterReadsLevelsLivesTimerAndZeroesShortOrNullRecords() {
        ScoreModelConverter converter = new ScoreModelConverter();
        converter.setUser("ME");
        // The record holds "levels lives timer"; the sum is 5+3+2=10. isUser is true because the
        // key equals setUser's name.
        Score good = converter.convert("ME", "5 3 2");
        assertEquals(5, good.getLevelsModeScore());
        assertEquals(3, good.getLivesModeScore());
        assertEquals(2, good.getTimerModeScore());
        assertEquals(10, good.getSumScore());
        assertTrue(good.isUser());
        // A record with fewer than three fields, the text "null" or null gives all zeros.
        for (Object record : new Object[]{"5 3", "null", null}) {
            Score empty = converter.convert("OTHER", record);
            assertEquals(0, empty.getLevelsModeScore() + empty.getLivesModeScore()
                    + empty.getTimerModeScore() + empty.getSumScore());
            assertFalse(empty.isUser());
        }
        // A null key gives an empty name.
        assertEquals("", converter.convert(null, "1 1 1").getName());
    }

    @Test
    public void comparatorsRankHighestFirstAndBreakTiesByName() {
        // A and B tie, so every comparator orders them by name ascending, after the higher C.
        Score b = new Score("B", 5, 5, 5, 15, false);
        Score a = new Score("A", 5, 5, 5, 15, false);
        Score top = new Score("C", 9, 9, 9, 27, false);
        for (Comparator<Score> comparator : Arrays.asList(Score.commonComparator,
                Score.livesComparator, Score.levelsComparator, Score.timerComparator)) {
            List<Score> list = new ArrayList<>(Arrays.asList(b, a, top));
            list.sort(comparator);
            assertEquals(Arrays.asList(top, a, b), list);
        }
    }
}
