/*
 * Builds module links and starts the activity that views a link.
 */
package com.zenbefen.android.factory.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenbefen.android.util.CustomToast;

import java.util.Map;

/**
 * Opens modules. A module link is zenbefen://sign/className?params; the module that owns the sign
 * handles it.
 */
public class Go2Util {

    public static String join(String sign, String className, Map<String, String> params) {
        Uri.Builder builder = new Uri.Builder().scheme("zenbefen").authority(sign).path(className);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    /**
     * Opens outlink when it is given, else the module link.
     */
    public static void goTo(Context context, String link, String outlink, String title, Bundle extras) {
        // An outlink wins over the module link, so a module with an outlink never opens its
        // zenbefen link.
        String target = TextUtils.isEmpty(outlink) ? link : outlink;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        // When no installed activity handles the link, a short toast naming the target shows
        // instead.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CustomToast.showToast(context, "无法打开: " + target, Toast.LENGTH_SHORT);
        }
    }
}
