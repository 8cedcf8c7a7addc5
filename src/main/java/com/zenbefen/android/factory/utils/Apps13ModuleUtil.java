/*
 * Writes and reads rows of the "recently" table in a database the caller opens and owns. The four
 * ModuleBean fields module_id, name, icon and outlink map to columns of the same names.
 */
package com.zenbefen.android.factory.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenbefen.android.factory.bean.ModuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Recently used services, newest first, each module once.
 */
public class Apps13ModuleUtil {

    public static void addRecentlyService(SQLiteDatabase fdb, ModuleBean module) {
        ContentValues values = new ContentValues();
        values.put("module_id", module.getModule_id());
        values.put("name", module.getName());
        values.put("icon", module.getIcon());
        values.put("outlink", module.getOutlink());
        // Replacing deletes the old row, so the module moves to the newest rowid.
        fdb.insertWithOnConflict("recently", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static List<ModuleBean> getRecentlyList(SQLiteDatabase fdb) {
        List<ModuleBean> list = new ArrayList<>();
        // Columns are read by index, so the order in this SELECT must match the getString indices
        // below. Descending rowid puts the most recently written row first.
        Cursor cursor = fdb.rawQuery("SELECT module_id, name, icon, outlink FROM recently ORDER BY rowid DESC", null);
        while (cursor.moveToNext()) {
            ModuleBean module = new ModuleBean();
            module.setModule_id(cursor.getString(0));
            module.setName(cursor.getString(1));
            module.setIcon(cursor.getString(2));
            module.setOutlink(cursor.getString(3));
            list.add(module);
        }
        // The cursor is closed here; the database stays open and remains the caller's to close.
        cursor.close();
        return list;
    }
}
