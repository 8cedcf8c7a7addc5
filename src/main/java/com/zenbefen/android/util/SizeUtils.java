/*
 * Converts dp sizes to pixels using the system display metrics, so no Context is needed.
 */
package com.zenbefen.android.util;

import android.content.res.Resources;

public class SizeUtils {

    /**
     * Pixels for a size in dp on this screen, rounded. Example: 45dp at density 3 gives 135.
     */
    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; 44.5dp at
        // density 1 gives 45.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
