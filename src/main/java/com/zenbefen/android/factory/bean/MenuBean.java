/*
 * Plain holder for one menu, set and read only through its accessors.
 */
package com.zenbefen.android.factory.bean;

/**
 * A section's tab: its name, its colour (#RRGGBB) and how many modules it has.
 */
public class MenuBean {
    private String name;
    /**
     * Kept as the raw string; nothing here checks that it is a valid colour.
     */
    private String lmsz;
    /**
     * Stays 0 until set.
     */
    private int childCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLmsz() {
        return lmsz;
    }

    public void setLmsz(String lmsz) {
        this.lmsz = lmsz;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }
}
