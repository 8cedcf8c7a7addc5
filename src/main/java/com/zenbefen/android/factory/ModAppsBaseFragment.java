/*
 * Base for module pages. onCreate resolves the fragment's "sign" argument to its block in the
 * shared configuration and to that block's "api" entry, and picks up the app-wide database and
 * request helper. onCreateView then stacks the subclass's content and a blank action bar in one
 * FrameLayout. initActionBar must run before getContentView and before the bar's height is read,
 * because actionBar is null until it does. Subclasses supply getContentView and may override
 * isBelowActionBar and onEventMainThread.
 */
package com.zenbefen.android.factory;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.ScreenUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.CustomToast;

import org.json.JSONObject;

/**
 * A module page: the module's configuration (argument "sign") and an action bar over or above
 * the content that the subclass builds.
 */
public abstract class ModAppsBaseFragment extends Fragment {
    protected Context mContext;
    protected View mContentView;
    protected JSONObject module_data;
    protected JSONObject api_data;
    protected SQLiteDatabase fdb;
    protected DataRequestUtil mDataRequestUtil;
    protected View actionBar;

    protected abstract View getContentView(LayoutInflater inflater);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // With no arguments or no sign, module_data and api_data both stay null, and subclasses
        // reading them must allow for that. ConfigureUtils.getUrl already returns "" for a null
        // api_data.
        String sign = getArguments() == null ? null : getArguments().getString("sign");
        module_data = sign == null ? null : ConfigureUtils.config.optJSONObject(sign);
        api_data = module_data == null ? null : module_data.optJSONObject("api");
        fdb = BaseApplication.getInstance().fdb;
        mDataRequestUtil = DataRequestUtil.getInstance(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout page = new FrameLayout(mContext);
        initActionBar();
        View content = getContentView(inflater);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (isBelowActionBar()) {
            // The margin is the bar's fixed pixel height from initActionBar. For example, a 72px
            // status bar plus 45dp at density 3 (135px) gives a 207px top margin.
            params.topMargin = actionBar.getLayoutParams().height;
        }
        // The bar is added after the content so it is drawn on top when the content runs under it.
        page.addView(content, params);
        page.addView(actionBar);
        return page;
    }

    /**
     * The bar's place: the status bar's height plus 45dp. A page draws its own title in it.
     */
    public void initActionBar() {
        actionBar = new View(mContext);
        actionBar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.getStatusBarHeight(getActivity()) + Util.dip2px(45)));
    }

    public void onEventMainThread(EventBean event) {
    }

    /**
     * True puts the content below the bar, false lets it run under the bar.
     */
    protected boolean isBelowActionBar() {
        return true;
    }

    public void showToast(String text) {
        CustomToast.showToast(mContext, text, Toast.LENGTH_SHORT);
    }
}
