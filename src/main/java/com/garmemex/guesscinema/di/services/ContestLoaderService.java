/*
 * Builds the quiz levels of one contest from a string-array resource named by the contest data.
 * Each item is a semicolon-separated list of variants whose first entry is the right answer. Four
 * variants are placed in random order, and the image is a drawable named from the contest id and
 * the item's 1-based position.
 */
package com.garmemex.guesscinema.di.services;

import android.content.Context;

import com.garmemex.guesscinema.di.models.VariantsLevelModel;
import com.garmemex.guesscinema.ui.game.contest.ContestData;
import com.garmemex.utils.HintUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ContestLoaderService {
    private final Context context;

    public ContestLoaderService(Context context) {
        this.context = context;
    }

    public List<VariantsLevelModel> loadLevels(final ContestData contestData){
        final List<VariantsLevelModel> result = new ArrayList<>();
        final String contestId = contestData.getId();

        String arrayName = contestData.getArrayId();
        // Resolves the resource by name at runtime; for an unknown name getIdentifier returns 0,
        // and getStringArray then throws Resources.NotFoundException.
        int arrayId = context.getResources().getIdentifier(arrayName, "array", context.getPackageName());
        String[] levels = context.getResources().getStringArray(arrayId);

        for(int i = 0; i<levels.length; i++) {
            VariantsLevelModel model = new VariantsLevelModel();

            String [] variants = levels[i].split(";");
            ShuffleResult shuffledVariants = shuffleVariants(variants);

            // Images are numbered from 1 while model ids start at 0, so the third item of contest
            // x gets id 2 and image level_x_3.
            String imageName = "level_" + contestId + "_" + (i + 1);
            final int imageId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());

            model.setId(i);
            model.setVariants(shuffledVariants.shuffled);
            model.setRightAnswer(shuffledVariants.rightVariant);
            // The contest id is used as the level's only achievement tag.
            model.setAchievements(new String[]{contestId});
            model.setImageId(imageId);

            result.add(model);
        }
        return result;
    }

    // The first variant of a level is the right one; four distinct variants are picked at random,
    // the right one always among them.
    private ShuffleResult shuffleVariants(String[] variants) {
        String right = variants[0];
        final String[] result = new String[4];
        Random random = new Random();
        int oneIndex = HintUtils.getRandomWithExclusion(random, 0, variants.length - 1);
        result[0] = variants[oneIndex];
        // Starts at slot 0. The checks below overwrite it with the slot that holds the right text,
        // and if two slots hold that text, the later slot wins.
        int rightVariant = 0;
        if(result[0].equals(right)){ rightVariant = 0; }
        int twoIndex = HintUtils.getRandomWithExclusion(random, 0, variants.length - 1, oneIndex);
        result[1] = variants[twoIndex];
        if(result[1].equals(right)){ rightVariant = 1; }
        int threeIndex = HintUtils.getRandomWithExclusion(random, 0, variants.length - 1, oneIndex, twoIndex);
        result[2] = variants[threeIndex];
        if(result[2].equals(right)){ rightVariant = 2;}
        int fourIndex = HintUtils.getRandomWithExclusion(random, 0, variants.length - 1, oneIndex, twoIndex, threeIndex);
        result[3] = variants[fourIndex];
        if(result[3].equals(right)){ rightVariant = 3;}
        // With more than four variants the right one may not be drawn; it then takes a random slot.
        if (!Arrays.asList(result).contains(right)) {
            rightVariant = random.nextInt(4);
            result[rightVariant] = right;
        }
        return new ShuffleResult(rightVariant, result);
    }

    /**
     * Pairs the four shown variants with the index of the right one among them.
     */
    static class ShuffleResult {

        private final int rightVariant;
        private final String[] shuffled;

        public ShuffleResult(int rightVariant, String[] shuffled) {
            this.rightVariant = rightVariant;
            this.shuffled = shuffled;
        }
    }

}
