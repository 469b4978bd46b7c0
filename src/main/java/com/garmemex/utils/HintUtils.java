package com.garmemex.utils;

import java.util.Arrays;
import java.util.Random;

public class HintUtils {

    /**
     * Uniform over [start, end] without the excluded values, which must be distinct and inside
     * the range; they may come in any order. The draw is made over the remaining count and then
     * stepped past each excluded value at or below it.
     */
    public static int getRandomWithExclusion(Random random, int start, int end, int... exclude) {
        // Sorting a copy leaves the caller's array in its order.
        int[] sorted = exclude.clone();
        Arrays.sort(sorted);
        // The bound is the count of allowed values; when every value is excluded it is 0 and
        // nextInt throws. Example: start 1, end 5, exclude {4, 2} draws 0..2, and 1, 2, 3 step to
        // 1, 3, 5.
        int result = start + random.nextInt(end - start + 1 - sorted.length);
        for (int excluded : sorted) {
            // Ascending order lets one step land on the next excluded value, which the next pass
            // then steps past.
            if (result < excluded) {
                break;
            }
            result++;
        }
        return result;
    }
}
