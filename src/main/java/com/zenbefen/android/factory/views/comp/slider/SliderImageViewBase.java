/*
 * A FrameLayout that stacks a ViewPager under a title bar. setImages builds every page up front
 * through the callback. show installs an adapter over those pages and moves to the starting page.
 * After that, each page change rewrites the title from the titles list. setImages and
 * setPageIndicator must come before show, which reads both once; titles set before show also label
 * the first page.
 */
package com.zenbefen.android.factory.views.comp.slider;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides: a pager of SliderImageViewItem pages with the current page's title over its bottom.
 */
public class SliderImageViewBase extends FrameLayout {
    private final ViewPager viewPager;
    private final TextView titleView;
    /**
     * Every page view, made once and kept; the adapter attaches and detaches these same instances
     * instead of creating new ones.
     */
    private final List<SliderImageViewItem> items = new ArrayList<>();
    /**
     * May be shorter than the page count; pages without a title show an empty bar.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Read only by show.
     */
    private int pageIndicator;

    public SliderImageViewBase(Context context) {
        super(context);
        viewPager = new ViewPager(context);
        // The pager is added first so that the title, added next, draws on top of it.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(0x66000000);
        titleView.setPadding(16, 8, 16, 8);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Keeps the title in step with swipes and with setCurrentItem calls made after show.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
    }

    public void setAttr(Context context, JSONObject module_data, int width, int height) {
        // Fixes the slider's size by replacing its layout params, overriding any params set
        // earlier.
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    /**
     * The page shown first.
     */
    public void setPageIndicator(int page) {
        pageIndicator = page;
    }

    public void setTitles(List<String> titles) {
        // The list is kept by reference, so later changes to it show at the next page change.
        this.titles = titles;
    }

    /**
     * The pages get their items through the LoadImageCallback; nothing is kept here.
     */
    public void setHeadItems(List<?> headItems) {
    }

    /**
     * Makes count pages and asks the callback to fill each.
     */
    public void setImages(int count, LoadImageCallback callback) {
        // Clearing first makes a second call replace the pages rather than append to them.
        items.clear();
        for (int i = 0; i < count; i++) {
            SliderImageViewItem item = new SliderImageViewItem(getContext());
            // The callback runs synchronously, before the page is stored; a count of 0 leaves no
            // pages.
            callback.loadImage(i, item);
            items.add(item);
        }
    }

    public void show(Context context) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The count is read from items on every call, so the adapter always reflects the
                // current list.
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Adds the stored page rather than a new view; ViewPager attaches only the pages
                // near the current one at any time.
                container.addView(items.get(position));
                return items.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Moving to the page already shown fires no page change, as with page 0 at start, so the
        // title is set directly. It comes from the clamped current item: a pageIndicator of 5 with
        // 3 pages shows page 2.
        viewPager.setCurrentItem(pageIndicator);
        showTitle(viewPager.getCurrentItem());
    }

    private void showTitle(int position) {
        // For example, 2 titles for 3 slides leaves the third slide's bar blank.
        titleView.setText(position < titles.size() ? titles.get(position) : "");
    }
}
