package com.zenbefen.android.factory.views.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.views.smartrefresh.listener.SmartRecyclerDataLoadListener;
import com.zenbefen.android.factory.views.smartrefresh.listener.SmartRecyclerListener;

/**
 * A RecyclerView with an optional header view at adapter position 0 and a loading indicator that
 * shows from startRefresh until showData.
 */
public class SmartRecyclerViewLayout extends FrameLayout implements SmartRecyclerListener {
    private final RecyclerView recyclerView;
    private final ProgressBar progressBar;
    private final ConcatAdapter concatAdapter = new ConcatAdapter();
    private SmartRecyclerDataLoadListener dataLoadListener;

    public SmartRecyclerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setAdapter(concatAdapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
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

    public void setAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        concatAdapter.addAdapter(adapter);
    }

    public void setHeaderView(final View headerView) {
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        concatAdapter.addAdapter(0, new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(headerView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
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
            dataLoadListener.onLoadMore(this, true);
        }
    }

    @Override
    public void showData(boolean hasMore) {
        progressBar.setVisibility(View.GONE);
    }
}
