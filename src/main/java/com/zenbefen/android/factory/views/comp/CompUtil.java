/*
 * Gives a new SliderImageViewBase for the context; callers then configure it through setAttr,
 * setImages, setTitles and show.
 */
package com.zenbefen.android.factory.views.comp;

import android.content.Context;

import com.zenbefen.android.factory.views.comp.slider.SliderImageViewBase;

import org.json.JSONObject;

public class CompUtil {

    public static SliderImageViewBase getSliderImage(Context context, JSONObject module_data) {
        return new SliderImageViewBase(context);
    }
}
