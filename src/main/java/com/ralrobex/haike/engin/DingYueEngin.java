/*
 * Stores and queries subscriptions in the DBHelper table. One call adds or removes an entry, one
 * checks whether an ID is present, and one lists every entry of a given type. Each method opens
 * the writable database, does its work and closes the database in a finally block, so no
 * connection is held between calls.
 */
package com.ralrobex.haike.engin;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralrobex.haike.bean.DingYueInfo;

import java.util.ArrayList;
import java.util.List;

public class DingYueEngin {
    /**
     * One helper per engine instance; every method reopens a database through it.
     */
    private final DBHelper mDbHelper;

    public DingYueEngin(Context context) {
        mDbHelper = new DBHelper(context);
    }

    /**
     * 改变订阅状态
     *
     * @param info 订阅信息
     * @param tag  true 订阅，false 取消订阅
     */
    public void changeDyStatus(DingYueInfo info, boolean tag) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        try {
            // Subscribing always inserts without checking for an existing infoId, so subscribing
            // twice stores two rows.
            if (tag) {
                ContentValues values = new ContentValues();
                values.put("infoId", info.infoId);
                values.put("title", info.title);
                values.put("url", info.url);
                values.put("type", info.type);
                db.insert(DBHelper.TABLE_DINGYUE, null, values);
            } else {
                // Unsubscribing deletes every row with this infoId, so any duplicate rows are
                // removed together.
                db.delete(DBHelper.TABLE_DINGYUE, "infoId=?", new String[]{info.infoId});
            }
        } finally {
            db.close();
        }
    }

    /**
     * 是否已订阅这个信息
     *
     * @param id
     */
    public boolean isThisInfoHasDyed(String id) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        Cursor c = null;
        try {
            // Only whether a first row exists matters; the selected columns are never read.
            c = db.query(DBHelper.TABLE_DINGYUE, new String[]{"infoId", "title", "url"},
                    "infoId=?", new String[]{id}, null, null, null);
            if (c.moveToFirst()) {
                return true;
            } else {
                return false;
            }
        } finally {
            c.close();
            db.close();
        }
    }


    /**
     * 查找某类型的全部订阅
     *
     * @param type
     */
    public List<DingYueInfo> findAlll(int type) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        Cursor c = null;
        try {
            List<DingYueInfo> infos = new ArrayList<DingYueInfo>();
            c = db.query(DBHelper.TABLE_DINGYUE, new String[]{"infoId", "title", "url"},
                    "type=?", new String[]{String.valueOf(type)}, null, null, null);
            // The cursor starts before the first row, so this loop visits every match. An unknown
            // type yields an empty list.
            while (c.moveToNext()) {
                String infoId = c.getString(0);
                String title = c.getString(1);
                String url = c.getString(2);
                // The type comes from the argument, because the type column is not selected.
                infos.add(new DingYueInfo(infoId, title, url, type));
            }
            return infos;
        } finally {
            c.close();
            db.close();
        }
    }
}
