package com.garmemex.guesscinema.di.services;

import android.content.Context;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.di.models.VariantsLevelModel;
import com.garmemex.guesscinema.ui.game.contest.ContestData;
import com.garmemex.guesscinema.ui.game.contest.ContestType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ContestLoaderServiceTest {

    @Test
    public void eachLevelKnowsWhereItsRightAnswerWasShuffledTo() {
        Context app = RuntimeEnvironment.getApplication();
        // The first field of each row is the right answer.
        String[] rows = app.getResources().getStringArray(R.array.array_memes_1);
        ContestLoaderService service = new ContestLoaderService(app);
        Set<Integer> rightPlaces = new HashSet<>();
        // Twenty runs make it near certain that a working shuffle puts the right answer at each of
        // the four places at least once.
        for (int run = 0; run < 20; run++) {
            List<VariantsLevelModel> levels = service.loadLevels(new ContestData("memes1", ContestType.VARIANTS, "array_memes_1"));
            assertEquals(rows.length, levels.size());
            for (int i = 0; i < rows.length; i++) {
                String[] row = rows[i].split(";");
                VariantsLevelModel level = levels.get(i);
                assertEquals(row[0], level.getVariants()[level.getRightAnswer()]);
                // The set comparison checks that the variants were only reordered, with nothing
                // dropped or added.
                assertEquals(new HashSet<>(Arrays.asList(row)), new HashSet<>(Arrays.asList(level.getVariants())));
                // The drawable is named after the contest id and the 1-based row index.
                assertEquals(app.getResources().getIdentifier("level_memes1_" + (i + 1), "drawable", app.getPackageName()), level.getImageId());
                assertNotEquals(0, level.getImageId());
                rightPlaces.add(level.getRightAnswer());
            }
        }
        assertEquals(4, rightPlaces.size());
    }

    /** The levels rows hold six fields: a contest reading them draws four of six, the right one kept. */
    @Test
    public void rowsWithMoreThanFourVariantsKeepTheRightOne() {
        Context app = RuntimeEnvironment.getApplication();
        String[] rows = app.getResources().getStringArray(R.array.levels);
        List<VariantsLevelModel> levels = new ContestLoaderService(app)
                .loadLevels(new ContestData("six", ContestType.VARIANTS, "levels"));
        for (int i = 0; i < rows.length; i++) {
            VariantsLevelModel level = levels.get(i);
            assertEquals(rows[i].split(";")[0], level.getVariants()[level.getRightAnswer()]);
            // Four distinct variants are drawn from the row, and the right one is always among
            // them.
            assertEquals(4, new HashSet<>(Arrays.asList(level.getVariants())).size());
        }
    }
}
