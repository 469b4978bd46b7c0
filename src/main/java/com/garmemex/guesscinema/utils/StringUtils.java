package com.garmemex.guesscinema.utils;

public class StringUtils {

    /**
     * Null counts as empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * True only for a non-null string with at least one character; whitespace counts.
     */
    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * False when the first string is null, even if the second is null too.
     */
    public static boolean isNonNullAndEquals(String s1, String s2) {
        return s1 != null && s1.equals(s2);
    }
}
