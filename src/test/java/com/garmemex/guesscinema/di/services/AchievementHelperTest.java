package com.garmemex.guesscinema.di.services;

import com.garmemex.guesscinema.di.models.AchievementModel;
import com.garmemex.guesscinema.ui.achievement.AwardEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AchievementHelperTest {

    private final AchievementHelper helper = new AchievementHelper(RuntimeEnvironment.getApplication());

    @Test
    public void awardsValuesHoldOneCounterPerSharedTagAndUnlockAtTheCondition() {
        ProgressService progress = new ProgressService(RuntimeEnvironment.getApplication());
        // saveAwards adds one for each occurrence, so comedy goes from 24 to 25 and the repeated
        // leo counts 2.
        progress.saveAward("comedy", 24);
        progress.saveAwards(new String[]{"comedy", "leo", "leo"});
        HashMap<String, Integer> values = progress.getAwardsValues();
        // Untouched tags are included at 0, one entry per tag.
        assertEquals(10, values.size());
        assertEquals(25, (int) values.get("comedy"));
        assertEquals(2, (int) values.get("leo"));
        assertEquals(0, (int) values.get("timer_mode"));

        // Drama is set below any value that unlocks it, so it must stay locked.
        values.put("drama", 9);
        List<AchievementModel> list = helper.getAchievementList(values);
        // Each list item sits at its AwardEnum ordinal, which the checks below rely on.
        assertEquals(AwardEnum.values().length, list.size());
        boolean[] unlocked = new boolean[list.size()];
        for (int i = 0; i < unlocked.length; i++) unlocked[i] = list.get(i).isUnlock();
        boolean[] expected = new boolean[unlocked.length];
        expected[AwardEnum.COMEDY_ROOKIE.ordinal()] = true;
        expected[AwardEnum.COMEDY_EXPERT.ordinal()] = true;
        assertEquals(Arrays.toString(expected), Arrays.toString(unlocked));
        assertEquals("Угадайте 25 комедий", list.get(AwardEnum.COMEDY_EXPERT.ordinal()).getDescription());
    }

    @Test
    public void checkReportsOnlyTheExactThresholdAndSkipsUnknownTags() {
        HashMap<String, Integer> values = new HashMap<>();
        values.put("comedy", 25);
        values.put("drama", 11);
        values.put("leo", 5);
        values.put("scoreboard", 1);
        // Only a value that equals a threshold exactly is reported: drama at 11 gives nothing, the
        // unknown tag is skipped, and the order follows the tags array.
        assertEquals(Arrays.asList("Угадайте 25 комедий", "Угадайте 5 фильмов с Леонардо Ди Каприо",
                        "Попадите в таблицу рекордов"),
                helper.checkForAchievements(new String[]{"comedy", "drama", "unknown", "leo", "scoreboard"}, values));
    }
}
