/*
 * Looks up string resources through the application instance, so callers need no Context;
 * BaseApplication must already exist.
 */
package com.zenbefen.android.util;

import com.zenbefen.android.factory.base.BaseApplication;

public class ResourceUtils {

    public static String getString(int id) {
        return BaseApplication.getInstance().getString(id);
    }
}
