/*
 * Loads a remote image into an ImageView with Picasso and shows a placeholder drawable until it
 * arrives. The two shorter overloads fill in defaults and hand everything to the six-argument
 * version.
 */
package com.zenbefen.android.factory.util.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zenbefen.android.factory.modappsstyle13.R;

public class ImageLoaderUtil {
    /**
     * The default placeholder, used by the overload that takes only a size.
     */
    public static final int loading_400 = R.drawable.loading_400;

    public static void loadingImg(Context context, String url, ImageView imageView, int placeholder) {
        // Width and height of 0 skip the resize step, so the image is not cropped.
        loadingImg(context, url, imageView, placeholder, 0, 0);
    }

    public static void loadingImg(Context context, String url, ImageView imageView, int width, int height) {
        // The placeholder is fixed to loading_400, and only the size is chosen by the caller.
        loadingImg(context, url, imageView, loading_400, width, height);
    }

    /**
     * Shows the placeholder, then the image at url, cropped to width x height when both are set.
     */
    public static void loadingImg(Context context, String url, ImageView imageView, int placeholder, int width, int height) {
        // An empty url is passed on as null rather than requested as it is.
        RequestCreator request = Picasso.with(context).load(TextUtils.isEmpty(url) ? null : url).placeholder(placeholder);
        if (width > 0 && height > 0) {
            // Both sizes must be positive, e.g. 300 by 0 skips the crop; centerCrop is chained
            // only after resize because Picasso needs a target size to crop to.
            request.resize(width, height).centerCrop();
        }
        request.into(imageView);
    }
}
