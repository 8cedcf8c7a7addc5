/*
 * Gives every caller the same instance, whose request hands the URL and the success and error
 * listeners straight to HGLNet.get.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;

import com.zenbefen.android.util.HGLNet;

public class DataRequestUtil {
    private static final DataRequestUtil instance = new DataRequestUtil();

    public static DataRequestUtil getInstance(Context context) {
        return instance;
    }

    public void request(String url, HGLNet.SuccessResponseListener success, HGLNet.ErrorResponseListener error) {
        HGLNet.get(url, success, error);
    }
}
