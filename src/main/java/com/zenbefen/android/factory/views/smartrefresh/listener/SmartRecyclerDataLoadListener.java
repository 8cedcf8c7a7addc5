/*
 * Called by SmartRecyclerViewLayout.startRefresh, which passes itself as smartRecycleListener and
 * true for isRefresh.
 */
package com.zenbefen.android.factory.views.smartrefresh.listener;

public interface SmartRecyclerDataLoadListener {
    void onLoadMore(SmartRecyclerListener smartRecycleListener, boolean isRefresh);
}
