/*
 * Mixed helpers for size conversion, text-view drawable sizing, connectivity and version checks,
 * and a small cache in the app database. find and save share the cache table and key each row by
 * the bean class's simple name and the URL. The same class must therefore be used to read what was
 * saved.
 */
package com.zenbefen.android.factory.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.bean.DBDetailBean;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SizeUtils;

public class Util {

    public static int dip2px(float dp) {
        return SizeUtils.dp2px(dp);
    }

    public static int toDip(float dp) {
        return SizeUtils.dp2px(dp);
    }

    /**
     * A size given for a 320px-wide screen, scaled to this screen's width.
     */
    public static int parseSize320(int size) {
        // Integer arithmetic multiplies before dividing. For example, 100 on a 1080px-wide screen
        // gives 100*1080/320 = 337.
        return size * Variable.WIDTH / 320;
    }

    /**
     * Sizes the text view's compound drawable at index (0 left, 1 top, 2 right, 3 bottom) to
     * size x size, with padding between it and the text.
     */
    public static void setCompoundDrawables(TextView textView, int padding, int size, int index) {
        Drawable[] drawables = textView.getCompoundDrawables();
        // Only the chosen drawable is resized. All four are passed back because
        // setCompoundDrawables replaces every side, and a side with no drawable stays empty.
        if (drawables[index] != null) {
            drawables[index].setBounds(0, 0, size, size);
        }
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        textView.setCompoundDrawablePadding(padding);
    }

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Having no active network counts as not connected.
        return info != null && info.isConnected();
    }

    public static boolean isEmpty(String text) {
        // Whitespace-only text counts as empty here, unlike TextUtils.isEmpty.
        return text == null || text.trim().length() == 0;
    }

    public static void setText(TextView textView, String text) {
        textView.setText(text);
    }

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static Handler getHandler(Context context) {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * The copy of a URL's answer saved as the given bean class, or null.
     */
    public static Object find(SQLiteDatabase fdb, Class<? extends DBDetailBean> beanClass, String url) {
        // The type column holds the bean class's simple name. A DBListBean copy and a DBDetailBean
        // copy of the same URL are therefore separate rows.
        Cursor cursor = fdb.rawQuery("SELECT data FROM cache WHERE type = ? AND url = ?", new String[]{beanClass.getSimpleName(), url});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Any failure, including a class without an accessible no-argument constructor, gives
            // null just like a missing row. The cursor is closed in every case.
            DBDetailBean bean = beanClass.newInstance();
            bean.setData(cursor.getString(0));
            return bean;
        } catch (Exception e) {
            return null;
        } finally {
            cursor.close();
        }
    }

    public static void save(SQLiteDatabase fdb, Class<? extends DBDetailBean> beanClass, String data, String url) {
        ContentValues values = new ContentValues();
        values.put("type", beanClass.getSimpleName());
        values.put("url", url);
        values.put("data", data);
        // Since (type, url) is the table's key, CONFLICT_REPLACE swaps the older copy for this
        // one.
        fdb.insertWithOnConflict("cache", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
