/*
 * Read-only wrapper for one image URL.
 */
package com.zenbefen.android.factory.bean;

public class ImageData {
    private String url;

    public ImageData(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
