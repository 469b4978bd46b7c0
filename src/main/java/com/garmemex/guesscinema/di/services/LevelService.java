/*
 * Reads the levels string array lazily on first use and serves levels by index or at random. Each
 * item splits on semicolons into four variants, the right-answer index and an '='-separated
 * achievement list. Images are drawables named after the zero-based index. An index past the end
 * gets a shared marker with id -1.
 */
package com.garmemex.guesscinema.di.services;

import android.content.Context;

import com.garmemex.guesscinema.R;
import com.garmemex.guesscinema.di.models.VariantsLevelModel;

import java.util.Arrays;

import timber.log.Timber;

public class LevelService {
    private Context context;
    private VariantsLevelModel[] levels;
    private final RandomLevelGenerator levelGenerator;
    /**
     * Static and shared by every instance; each constructor call rewrites the same values.
     */
    private static final VariantsLevelModel END_VARIANT = new VariantsLevelModel();

    public LevelService(Context context, RandomLevelGenerator levelGenerator) {
        END_VARIANT.setId(-1);
        END_VARIANT.setImageId(R.drawable.futurecontinued);
        END_VARIANT.setVariants(new String[]{});
        this.context = context;
        this.levelGenerator = levelGenerator;
        // Four empty strings replace the empty array set above, so the marker has four variants
        // like a real level.
        END_VARIANT.setVariants(new String[]{"", "", "", ""});
    }

    public VariantsLevelModel[] getLevels(int arrayId) {
        String[] levelArray = context.getResources().getStringArray(arrayId);
        VariantsLevelModel[] listOfLevels = new VariantsLevelModel[levelArray.length];
        try {
            for (int i = 0; i < levelArray.length; i++) {
                String[] level = levelArray[i].split(";");
                VariantsLevelModel model = new VariantsLevelModel();
                model.setId(i);
                int imageId = context.getResources().getIdentifier("level" + i, "drawable", context.getPackageName());
                int extraImageId = context.getResources().getIdentifier("level" + i + "_2", "drawable", context.getPackageName());
                model.setImageId(imageId);
                model.setExtraImageId(extraImageId);
                // copyOf pads with null when an item has fewer than four fields.
                model.setVariants(Arrays.copyOf(level, 4));
                model.setRightAnswer(Integer.parseInt(level[4]));
                model.setAchievements(level[5].split("="));
                listOfLevels[i] = model;
            }
        } catch(IndexOutOfBoundsException e) {
            Timber.e(e);
        }
        return listOfLevels;
    }

    public VariantsLevelModel getLevel(int levelId) {
        if (levelId < getLevels().length) {
            return getLevels()[levelId];
        } else {
            return END_VARIANT;
        }
    }

    private VariantsLevelModel[] getLevels() {
        // Cached on first call, so later calls return the same model objects.
        if (levels == null) {
            levels = getLevels(R.array.levels);
        }
        return levels;
    }

    public VariantsLevelModel getRandomLevel(){
        int levelsCount = getLevels().length;
        ShownLevels.ShownLevel bestRandomLevel = levelGenerator.getBestRandomLevel(levelsCount);
        int id = bestRandomLevel.getId();
        VariantsLevelModel level = getLevels()[id];
        // Frame index 1 keeps the main image, and any other value switches to the extra one. This
        // mutates the cached model, so every later holder of it sees the change.
        level.setUseExtra(bestRandomLevel.getFrameIndex() != 1);
        return level;
    }
}
