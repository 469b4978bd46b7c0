package com.garmemex.guesscinema.di.services;

import android.content.Context;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.di.models.VariantsLevelModel;
import com.garmemex.guesscinema.ui.achievement.AwardEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LevelServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * getLevels and getLevel are exercised here with null as the second argument.
     */
    private final LevelService service = new LevelService(app, null);

    @Test
    public void parsesEveryLevelRowAndEachAwardCanBeEarned() {
        VariantsLevelModel[] levels = service.getLevels(R.array.levels);
        // 313 rows, so the ids run from 0 to 312.
        assertEquals(313, levels.length);
        VariantsLevelModel level = levels[1];
        assertArrayEquals(new String[]{"Мистер и миссис Смит", "К звёздам", "Семь", "Семь лет в Тибете"}, level.getVariants());
        // The levels array is 1-based, so 1 points at the first variant, "Мистер и миссис Смит".
        assertEquals(1, level.getRightAnswer());
        assertArrayEquals(new String[]{"boevik", "bred"}, level.getAchievements());
        assertEquals(R.drawable.level1, level.getImageId());

        List<String> levelTags = Arrays.asList("comedy", "boevik", "drama", "leo", "bred", "willis", "tarantino");
        Map<String, Integer> counts = new HashMap<>();
        for (int i = 0; i < levels.length; i++) {
            assertEquals(i, levels[i].getId());
            assertTrue("row " + i, levels[i].getRightAnswer() >= 1 && levels[i].getRightAnswer() <= 4);
            assertEquals("row " + i, 4, Arrays.stream(levels[i].getVariants()).filter(v -> v != null && !v.isEmpty()).distinct().count());
            // Level drawables use the 0-based row index, unlike contest drawables.
            assertEquals("row " + i, app.getResources().getIdentifier("level" + i, "drawable", app.getPackageName()), levels[i].getImageId());
            assertNotEquals(0, levels[i].getImageId());
            for (String tag : levels[i].getAchievements()) {
                assertTrue("row " + i + " " + tag, levelTags.contains(tag));
                counts.merge(tag, 1, Integer::sum);
            }
        }
        // Each award tied to a level tag must be reachable: at least as many levels carry the tag
        // as its condition asks.
        for (AwardEnum award : AwardEnum.values())
            if (levelTags.contains(award.getTag()))
                assertTrue(award.name(), counts.getOrDefault(award.getTag(), 0) >= award.getCondition());
    }

    @Test
    public void getLevelPastTheEndGivesTheEndMarker() {
        assertEquals(312, service.getLevel(312).getId());
        // Any index past the end gives one shared end marker with id -1, the futurecontinued frame
        // and four variants.
        VariantsLevelModel end = service.getLevel(313);
        assertEquals(-1, end.getId());
        assertEquals(R.drawable.futurecontinued, end.getImageId());
        assertEquals(4, end.getVariants().length);
        assertSame(end, service.getLevel(1000));
    }
}
