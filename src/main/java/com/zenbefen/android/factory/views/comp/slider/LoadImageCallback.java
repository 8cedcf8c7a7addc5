/*
 * Called once per page by SliderImageViewBase.setImages, with the page index and the empty page to
 * fill.
 */
package com.zenbefen.android.factory.views.comp.slider;

public interface LoadImageCallback {
    void loadImage(int position, SliderImageViewItem slideItem);
}
