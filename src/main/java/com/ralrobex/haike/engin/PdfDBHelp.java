/*
 * Stores records in an SQLite table named pdfdb through one lazily created instance bound to the
 * App context. Reads go through a cached readable handle db and writes through a cached writable
 * handle sdb; each is opened on first use and dropped by close(). addPdf and updateBean both check
 * isExist first and pass the call to each other, so either one inserts a new row or updates the
 * row with the same time. Rows are mapped to PdfDAO by column position.
 */
package com.ralrobex.haike.engin;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralrobex.haike.App;

import java.util.ArrayList;
import java.util.List;

public class PdfDBHelp extends SQLiteOpenHelper {
	public static final String databaseName = "about_news";// 数据库名称
	private static PdfDBHelp instance;
	private SQLiteDatabase db;
	private SQLiteDatabase sdb;

	/**
	 * Builds the instance on the first call and returns that same object on every later call.
	 */
	public static PdfDBHelp getInstance() {
		if (null == instance) {
			instance = new PdfDBHelp();
		}
		return instance;
	}

	private PdfDBHelp() {
		super(App.getInstance(), databaseName, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {// 创建数据
		// This column order sets the cursor indexes used in findBy and query: id is 0, time 1,
		// content 2, directory 3, isdown 4.
		db.execSQL("create table pdfdb (id integer primary key autoincrement,time VARCHAR(10),content text, directory text,isdown integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 不操作
	}

	/**
	 * 按时间查询
	 * 
	 * @param time
	 * @return 第一条匹配记录，没有则为 null
	 */
	public PdfDAO findBy(String time) {
		if (null == db) {
			db = getReadableDatabase();
		}
		db.acquireReference();
		PdfDAO dao = null;
		Cursor cursor = db.rawQuery("select * from pdfdb where time = ?", new String[] { time });
		// Only the first row with this time is read; any later rows with the same time are
		// ignored.
		if (cursor.moveToNext()) {
			dao = new PdfDAO();
			dao.setTime(cursor.getString(1));
			dao.setContent(cursor.getString(2));
			dao.setMulu(cursor.getString(3));
			// Reads true only when the stored value is exactly 1, which matches the 1 or 0 written
			// by addPdf and updateBean.
			dao.setIsDown(cursor.getInt(4) == 1 ? true : false);
		}
		cursor.close();
		return dao;
	}

	public boolean isExist(String time) {
		if (null == db) {
			db = getReadableDatabase();
		}
		db.acquireReference();
		Cursor cursor = db.rawQuery("select * from pdfdb where time = ?", new String[] { time });
		if (cursor.moveToNext()) {
			String temp = cursor.getString(1);
			if (temp.equalsIgnoreCase(time)) {
				cursor.close();
				return true;
			}
		}
		cursor.close();
		return false;
	}

	public void addPdf(PdfDAO bean) {
		// An existing time goes to an update instead of a new row. Adding time "a" twice leaves
		// one row that holds the second call's values.
		if (isExist(bean.getTime())) {
			updateBean(bean);
		} else {
			if (null == sdb) {
				sdb = getWritableDatabase();
			}
			sdb.acquireReference();
			ContentValues values = new ContentValues();
			values.put("time", bean.getTime());
			values.put("content", bean.getContent());
			values.put("directory", bean.getMulu());
			values.put("isdown", bean.isDown() ? 1 : 0);
			sdb.insert("pdfdb", "time ,content , directory ,isdown", values);
		}
	}

	public void updateBean(PdfDAO bean) {
		if (isExist(bean.getTime())) {
			if (null == sdb) {
				sdb = getWritableDatabase();
			}
			sdb.acquireReference();
			ContentValues values = new ContentValues();
			// time is not put here because it is the key the update matches on.
			values.put("content", bean.getContent());
			values.put("directory", bean.getMulu());
			values.put("isdown", bean.isDown() ? 1 : 0);
			sdb.update("pdfdb", values, "time = ?", new String[] { bean.getTime() });
		} else {
			// addPdf checks isExist again, finds no row and inserts, so the two methods do not
			// call each other back and forth.
			addPdf(bean);
		}
	}

	/**
	 * 查询全部记录
	 * 
	 * @return 没有记录时为 null
	 */
	public List<PdfDAO> query() {
		if (null == db) {
			db = getReadableDatabase();
		}
		db.acquireReference();
		// Stays null, not an empty list, when the table has no rows, so callers must check for
		// null.
		List<PdfDAO> list = null;
		Cursor cursor = db.rawQuery("select * from pdfdb", new String[] {});
		while (cursor.moveToNext()) {
			if (null == list) {
				list = new ArrayList<PdfDAO>();
			}
			PdfDAO dao = new PdfDAO();
			dao.setTime(cursor.getString(1));
			dao.setContent(cursor.getString(2));
			dao.setMulu(cursor.getString(3));
			dao.setIsDown(cursor.getInt(4) == 1 ? true : false);
			list.add(dao);
		}
		cursor.close();
		return list;
	}

	@Override
	public void close() {
		// Both handles are set to null so the next read or write opens a new one.
		if (null != db) {
			db.close();
			db = null;
		}
		if (null != sdb) {
			sdb.close();
			sdb = null;
		}
		System.gc();
	}
}
