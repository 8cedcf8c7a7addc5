/*
 * Implemented by SmartRecyclerViewLayout, whose showData hides its loading indicator.
 */
package com.zenbefen.android.factory.views.smartrefresh.listener;

/**
 * The list that asked for data; showData ends its loading state.
 */
public interface SmartRecyclerListener {
    void showData(boolean hasMore);
}
