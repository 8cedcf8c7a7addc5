/*
 * Converts flag strings into booleans with one fixed rule, so callers need no null check first.
 */
package com.zenbefen.android.util;

public class ConvertUtils {

    /**
     * "1" and "true" (any case) are true; anything else, null included, is false.
     */
    public static boolean toBoolean(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
