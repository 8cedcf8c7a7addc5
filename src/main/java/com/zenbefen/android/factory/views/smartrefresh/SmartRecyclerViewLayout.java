/*
 * Wraps a RecyclerView whose adapter is always the internal headerAdapter. That adapter puts the
 * optional header at position 0 and shifts the caller's rows down by headerCount. A centred
 * ProgressBar sits over the list. startRefresh shows it and asks the SmartRecyclerDataLoadListener
 * for data, passing this layout so the listener can call showData, which hides it. The layout
 * manager and background go straight to the inner list.
 */
package com.zenbefen.android.factory.views.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.views.smartrefresh.listener.SmartRecyclerDataLoadListener;
import com.zenbefen.android.factory.views.smartrefresh.listener.SmartRecyclerListener;

/**
 * A RecyclerView with an optional header view at adapter position 0 and a loading indicator that
 * shows from startRefresh until showData.
 */
public class SmartRecyclerViewLayout extends FrameLayout implements SmartRecyclerListener {
    /**
     * Only the header uses this view type; the wrapped adapter's own types pass through unchanged,
     * so that adapter must not return this value.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private final RecyclerView recyclerView;
    private final ProgressBar progressBar;
    private View headerView;
    /**
     * Null until setAdapter is called; getItemCount counts it as no rows.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    // The header, if any, at position 0, then the adapter's rows.
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> headerAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            // With a header, position 3 maps to the wrapped adapter's position 2. Without a
            // header, positions pass through unchanged.
            return headerView != null && position == 0 ? TYPE_HEADER : adapter.getItemViewType(position - headerCount());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the single
            // header view.
            return viewType == TYPE_HEADER ? new RecyclerView.ViewHolder(headerView) {
            } : adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The header is already built, so there is nothing to bind for it.
            if (getItemViewType(position) != TYPE_HEADER) {
                adapter.onBindViewHolder(holder, position - headerCount());
            }
        }

        @Override
        public int getItemCount() {
            // For example, a header plus 3 rows gives 4.
            return headerCount() + (adapter == null ? 0 : adapter.getItemCount());
        }
    };
    private SmartRecyclerDataLoadListener dataLoadListener;

    public SmartRecyclerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // The wrapper is set once here; setAdapter only changes which adapter it delegates to,
        // never the RecyclerView's adapter.
        recyclerView.setAdapter(headerAdapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        // Hidden until startRefresh is called.
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setViewBackGround(int color) {
        recyclerView.setBackgroundColor(color);
    }

    private int headerCount() {
        // The header counts as one row whenever it is set.
        return headerView == null ? 0 : 1;
    }

    public void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        this.adapter = adapter;
        // A new observer is added on every call. Only whole-data changes are forwarded, each as a
        // full refresh of the wrapper.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headerAdapter.notifyDataSetChanged();
            }
        });
        // Refreshes at once, so the new adapter's rows show even if that adapter never notifies.
        headerAdapter.notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        // RecyclerView children need RecyclerView.LayoutParams; the header takes the full width
        // and its own height.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.headerView = headerView;
        // Adding or swapping the header shifts every row by one, so the whole list is refreshed.
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * This list has no pull gestures; the switches are accepted and change nothing.
     */
    public void setPullRefreshEnable(boolean enable) {
    }

    public void setPullLoadEnable(boolean enable) {
    }

    public void setSmartRecycleDataLoadListener(SmartRecyclerDataLoadListener listener) {
        dataLoadListener = listener;
    }

    public void startRefresh() {
        progressBar.setVisibility(View.VISIBLE);
        if (dataLoadListener != null) {
            // Passes itself as the SmartRecyclerListener and true for isRefresh. With no listener
            // set, the indicator stays visible until something calls showData.
            dataLoadListener.onLoadMore(this, true);
        }
    }

    @Override
    public void showData(boolean hasMore) {
        // Called without a prior startRefresh, this only hides an indicator that is already
        // hidden.
        progressBar.setVisibility(View.GONE);
    }
}
