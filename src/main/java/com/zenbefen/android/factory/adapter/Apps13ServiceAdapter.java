/*
 * Flattens service sections into one RecyclerView list of three row kinds: menus, section title
 * and module. appendData builds the flat rows list, and getItemViewType classifies each entry by
 * its class and by whether it carries menus. onCreateViewHolder builds a bare LinearLayout whose
 * children depend on the kind, and onBindViewHolder fills those children by index. Module taps go
 * through the static openModule, which the grid adapter shares. Menu taps go to the listener set
 * in setExtraParams.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.zenbefen.android.factory.bean.LifeModuleBean;
import com.zenbefen.android.factory.bean.MenuBean;
import com.zenbefen.android.factory.bean.ModuleBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.utils.Apps13ModuleUtil;
import com.zenbefen.android.library.EventUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The service list. A section that carries the menu list is the row of menus; any other section
 * gives a title row followed by one row per module.
 */
public class Apps13ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_MENUS = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_MODULE = 2;

    private final Context mContext;
    private final SQLiteDatabase fdb;
    // LifeModuleBean for menus and title rows, ModuleBean for module rows.
    private final List<Object> rows = new ArrayList<>();
    private OnCompletionListener onCompletionListener;

    public interface OnCompletionListener {
        void onComplement(int index);
    }

    public Apps13ServiceAdapter(Context context, SQLiteDatabase fdb) {
        this.mContext = context;
        this.fdb = fdb;
    }

    public void clearData() {
        rows.clear();
        notifyDataSetChanged();
    }

    public void appendData(List<LifeModuleBean> sections) {
        for (LifeModuleBean section : sections) {
            rows.add(section);
            // A section with a menu list adds only itself, even if it also has modules. A section
            // with neither list gives a title row with nothing under it. For example, sections
            // [menus, A with 2 modules] give rows [menus, A, m1, m2].
            if (section.getMenuBeanList() == null && section.getModules() != null) {
                rows.addAll(section.getModules());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The listener hears the index of a tapped menu. The rows already follow appListType: the
     * menus row is only there when it is on.
     */
    public void setExtraParams(boolean appListType, OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /**
     * A module tap: kept as recently used, announced, counted, then opened.
     */
    static void openModule(Context context, SQLiteDatabase fdb, ModuleBean module) {
        // The module is recorded and the event posted before navigation. Both happen even when
        // goTo finds no app for the link and only shows a toast.
        Apps13ModuleUtil.addRecentlyService(fdb, module);
        EventUtil.getInstance().post("ModAppsStyle13", "service_add_recently", true);
        MobclickAgent.onEvent(context, module.getModule_id());
        Go2Util.goTo(context, Go2Util.join(module.getModule_id(), "", null), module.getOutlink(), "", null);
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        if (row instanceof ModuleBean) {
            return TYPE_MODULE;
        }
        // Every non-module row is a LifeModuleBean. A non-null menu list marks the menus row even
        // when that list is empty.
        return ((LifeModuleBean) row).getMenuBeanList() != null ? TYPE_MENUS : TYPE_TITLE;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(mContext);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        int padding = Util.dip2px(10);
        row.setPadding(padding, padding, padding, padding);
        // Module rows get a 33dp icon first, so the name is child 1 there but child 0 in title
        // rows. onBindViewHolder relies on these indexes.
        if (viewType == TYPE_MODULE) {
            row.addView(new ImageView(mContext), new LinearLayout.LayoutParams(Util.dip2px(33), Util.dip2px(33)));
        }
        if (viewType != TYPE_MENUS) {
            TextView name = new TextView(mContext);
            name.setTextColor(0xFF333333);
            name.setPadding(padding, 0, 0, 0);
            name.setTypeface(viewType == TYPE_TITLE ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            row.addView(name);
        }
        // An empty anonymous holder is enough because binding looks up children from itemView each
        // time.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        Object item = rows.get(position);
        if (item instanceof ModuleBean) {
            final ModuleBean module = (ModuleBean) item;
            ImageLoaderUtil.loadingImg(mContext, module.getIcon(), (ImageView) row.getChildAt(0), Util.dip2px(33), Util.dip2px(33));
            ((TextView) row.getChildAt(1)).setText(module.getName());
            // The listener is replaced on every bind so a recycled row opens the module now at its
            // position.
            row.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View view) {
                    openModule(mContext, fdb, module);
                }
            });
        } else if (getItemViewType(position) == TYPE_TITLE) {
            ((TextView) row.getChildAt(0)).setText(((LifeModuleBean) item).getName());
        } else {
            // A recycled menus row still holds the previous bind's menu views, so they are cleared
            // before rebuilding. Zero width with weight 1 gives each menu an equal share, for
            // example a quarter each for four menus.
            row.removeAllViews();
            List<MenuBean> menus = ((LifeModuleBean) item).getMenuBeanList();
            for (int i = 0; i < menus.size(); i++) {
                // Copying the loop index to a final local lets each click report its own menu
                // position to onComplement.
                final int index = i;
                TextView menu = new TextView(mContext);
                menu.setText(menus.get(i).getName());
                menu.setTextColor(0xFF333333);
                menu.setGravity(Gravity.CENTER);
                menu.setOnClickListener(new OnClickEffectiveListener() {
                    @Override
                    public void onClickEffective(View view) {
                        if (onCompletionListener != null) {
                            onCompletionListener.onComplement(index);
                        }
                    }
                });
                row.addView(menu, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }
}
