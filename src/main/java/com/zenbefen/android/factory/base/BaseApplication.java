/*
 * Sets up process-wide state at launch. It reads assets/configure.json into ConfigureUtils.config,
 * stores screen width, main colour and city name in Variable, and opens the app database with its
 * two tables. Other code reads this state through getInstance and static fields.
 */
package com.zenbefen.android.factory.base;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.variable.Variable;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    /**
     * Cached answers (cache) and recently used services (recently).
     */
    public SQLiteDatabase fdb;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            InputStream in = getAssets().open("configure.json");
            // The \\A delimiter makes next() return the whole stream as one token. A missing,
            // empty or malformed file stops the app with IllegalStateException.
            ConfigureUtils.config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
        } catch (Exception e) {
            throw new IllegalStateException("configure.json missing or invalid", e);
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Variable.WIDTH = metrics.widthPixels;
        // A main_color value that is not a colour string throws from Color.parseColor, outside the
        // try.
        Variable.MAIN_COLOR = Color.parseColor(ConfigureUtils.config.optString("main_color", "#1E88E5"));
        Variable.CITY_NAME = ConfigureUtils.config.optString("city_name");
        fdb = openOrCreateDatabase("fdb.db", MODE_PRIVATE, null);
        // The cache table has one row per (type, url) pair, so Util.save replaces the old copy.
        // The recently table keys on module_id.
        fdb.execSQL("CREATE TABLE IF NOT EXISTS cache (type TEXT, url TEXT, data TEXT, PRIMARY KEY (type, url))");
        fdb.execSQL("CREATE TABLE IF NOT EXISTS recently (module_id TEXT PRIMARY KEY, name TEXT, icon TEXT, outlink TEXT)");
    }
}
