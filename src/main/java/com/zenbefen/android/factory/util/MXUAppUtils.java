/*
 * Adapts ImageData to ImageLoaderUtil, turning null image data into a null URL.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.widget.ImageView;

import com.zenbefen.android.factory.bean.ImageData;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;

public class MXUAppUtils {

    /**
     * Loads the image at width x height; without image data only the placeholder shows.
     */
    public static void loadImage(Context context, ImageData imageData, ImageView imageView, int width, int height, int placeholder) {
        // ImageLoaderUtil takes the placeholder before width and height, unlike the order
        // loadImage receives them.
        ImageLoaderUtil.loadingImg(context, imageData == null ? null : imageData.getUrl(), imageView, placeholder, width, height);
    }
}
