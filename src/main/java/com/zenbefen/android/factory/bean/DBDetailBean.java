/*
 * Holds one cached answer's raw text. Util.find creates it by reflection, so subclasses need a
 * no-argument constructor.
 */
package com.zenbefen.android.factory.bean;

/**
 * A cached answer, kept per URL.
 */
public class DBDetailBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
