/*
 * Backs a grid of module cells. appendData adds modules to the list. getView reuses a passed-in
 * cell or builds a vertical icon-over-name cell, then binds the module at that position. Taps go
 * to Apps13ServiceAdapter.openModule with the same database, so grid and list record and open
 * modules the same way.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.ModuleBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The recently used services: icon over name, a tap opens the module.
 */
public class Apps13ServiceGridAdapter extends BaseAdapter {
    private final Context mContext;
    private final SQLiteDatabase fdb;
    private final List<ModuleBean> modules = new ArrayList<>();

    public Apps13ServiceGridAdapter(Context context, SQLiteDatabase fdb) {
        this.mContext = context;
        this.fdb = fdb;
    }

    /**
     * New modules are added to those already held, so passing the same modules again shows them
     * twice.
     */
    public void appendData(List<ModuleBean> data) {
        modules.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modules.size();
    }

    @Override
    public Object getItem(int position) {
        return modules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is always a cell built below, so the cast holds, with the icon as child 0
        // and the name as child 1.
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            cell = new LinearLayout(mContext);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, Util.dip2px(6), 0, Util.dip2px(6));
            cell.addView(new ImageView(mContext), new LinearLayout.LayoutParams(Util.dip2px(33), Util.dip2px(33)));
            TextView name = new TextView(mContext);
            name.setTextColor(0xFF333333);
            cell.addView(name);
        }
        final ModuleBean module = modules.get(position);
        ImageLoaderUtil.loadingImg(mContext, module.getIcon(), (ImageView) cell.getChildAt(0), Util.dip2px(33), Util.dip2px(33));
        ((TextView) cell.getChildAt(1)).setText(module.getName());
        // The click listener is set on every call, not only at creation, because a reused cell
        // would otherwise open the module it showed before.
        cell.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                Apps13ServiceAdapter.openModule(mContext, fdb, module);
            }
        });
        return cell;
    }
}
