package com.garmemex.utils;

import org.junit.Test;

import java.util.Random;

import static org.junit.Assert.*;

public class HintUtilsTest {

    private static void check(int start, int end, int... exclude) {
        // The fixed seed makes the 3000 draws repeatable.
        Random random = new Random(7);
        // The array is indexed by value, so start must be 0 or more.
        int[] seen = new int[end + 1];
        int draws = 3000;
        for (int i = 0; i < draws; i++) {
            int value = HintUtils.getRandomWithExclusion(random, start, end, exclude);
            assertTrue(value + " out of range", value >= start && value <= end);
            seen[value]++;
        }
        for (int excluded : exclude) {
            assertEquals("excluded " + excluded, 0, seen[excluded]);
            // -1 marks excluded values so that the evenness check skips them.
            seen[excluded] = -1;
        }
        // For example, (0,9) without 7, 3 and 2 leaves 7 values: 3000/7=428, with a tolerance
        // under 107.
        int expected = draws / (end - start + 1 - exclude.length);
        for (int value = start; value <= end; value++)
            if (seen[value] >= 0)
                assertTrue("value " + value + " drawn " + seen[value], Math.abs(seen[value] - expected) < expected / 4);
    }

    @Test
    public void neverGivesAnExcludedValueAndCoversTheRestEvenly() {
        check(0, 9, 7, 3, 2);
        check(3, 8, 8, 3);
        check(0, 3);
    }
}
