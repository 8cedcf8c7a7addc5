/*
 * Writes error-level messages to the platform log under one fixed tag.
 */
package com.zenbefen.android.library.baidumap.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "baidumap";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
