package com.vzan.utils;

/**
 * String helpers.
 */
public class StringUtils {

    /** True for null or only whitespace. */
    public static boolean isEmpty(String s) {
        // Whitespace-only counts as empty, unlike TextUtils.isEmpty.
        return s == null || s.trim().isEmpty();
    }
}
