package com.garmemex.guesscinema.utils;

import android.content.Context;

public class DimentionsUtils {

    /**
     * Density-independent pixels to pixels for the context's screen, e.g. 4 dp at density 2 is 8.
     */
    public static float convertDpToPixel(float dp, Context context) {
        // The result is not rounded, so round it before using it as whole pixels.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
