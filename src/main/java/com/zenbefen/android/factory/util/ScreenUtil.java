/*
 * Reads the status bar height from the platform's dimension resource.
 */
package com.zenbefen.android.factory.util;

import android.app.Activity;

public class ScreenUtil {

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 where the platform defines no such resource.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
