/*
 * Opens the local database named haike at schema version 1 and creates its single subscription
 * table the first time the database is opened.
 */
package com.ralrobex.haike.engin;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    public static final String TABLE_DINGYUE = "dingyue";


    public DBHelper(Context context) {
        super(context, "haike", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_DINGYUE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, infoId TEXT , title TEXT , url TEXT , type INTEGER );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
