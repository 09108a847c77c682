/*
 * Singleton SQLite store for downloaded news detail text and locally saved comments, each keyed by
 * a contentId. Reads go through a readable handle kept in db and writes through a writable handle
 * kept in sdb. Each handle is opened lazily and stays open across calls until colse() closes and
 * clears both. Each add or update method checks for an existing row first, so adding an existing
 * ID updates it and updating a missing ID inserts it. Lookups return false or an empty string when
 * nothing matches or the query throws.
 */
package com.ralrobex.haike.engin;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralrobex.haike.App;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：下载新闻数据库
 */
public class NewsDBHelp extends SQLiteOpenHelper {

    public static final String databaseName = "news";
    public static final String TABLE_COMMMENT = "comments";
    /**
     * Cached handles: db serves queries and sdb serves inserts and updates. Each is opened on
     * first need and reused afterward.
     */
    private SQLiteDatabase db;
    private SQLiteDatabase sdb;

    /**
     * Created when the class loads, so App.getInstance() must already return a usable context by
     * the time NewsDBHelp is first touched.
     */
    private static NewsDBHelp instance = new NewsDBHelp(App.getInstance());

    private NewsDBHelp(Context context) {
        super(context, databaseName, null, 1);
    }


    public static NewsDBHelp getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // contentId has INTEGER affinity although callers bind strings. SQLite converts numeric
        // text to integers when storing it and applies the column's affinity when comparing it
        // with the bound argument. Both tables put contentId second and the text third.
        db.execSQL("CREATE TABLE  newsdb  (id INTEGER PRIMARY KEY AUTOINCREMENT,contentId INTEGER,content TEXT)");
        db.execSQL("CREATE TABLE  comments  (_id INTEGER PRIMARY KEY AUTOINCREMENT,contentId INTEGER,comment_content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 判断数据是否存在
     */
    public boolean isExist(String id) {
        Cursor cursor = null;
        boolean flag = false;
        try {
            // Lazy open: later calls reuse this readable handle until colse() clears it.
            if (db == null) {
                db = this.getReadableDatabase();
            }
            db.acquireReference();
            String sql = "SELECT * FROM newsdb WHERE contentId = ? ";
            cursor = db.rawQuery(sql, new String[] { id });
            if (cursor.moveToNext()) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return flag;
    }

    /**
     * 判断评论是否存在
     */
    public boolean isExistComment(String id) {
        Cursor cursor = null;
        boolean flag = false;
        try {
            if (db == null) {
                db = this.getReadableDatabase();
            }
            db.acquireReference();
            String sql = "SELECT * FROM comments WHERE contentId = ? ";
            cursor = db.rawQuery(sql, new String[] { id });
            if (cursor.moveToNext()) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return flag;
    }

    /**
     * Calling this twice with the same ID replaces the stored content instead of adding a second
     * row.
     */
    public void addBean(NewDetails bean) {
        if (isExist(bean.getContentId())) {
            updateBean(bean);
        } else {
            if (sdb == null) {
                sdb = this.getWritableDatabase();
            }
            ContentValues vaValues = new ContentValues();
            vaValues.put("contentId", bean.getContentId());
            vaValues.put("content", bean.getContent());
            sdb.insert("newsdb", "contentId,content ", vaValues);
        }
    }

    /**
     * 保存评论
     */
    public void saveComment(Comment bean) {
        // Insert-or-update keyed by newsId, following the same steps as addBean.
        if (isExistComment(bean.newsId)) {
            updateComment(bean);
        } else {
            if (sdb == null) {
                sdb = this.getWritableDatabase();
            }
            ContentValues vaValues = new ContentValues();
            vaValues.put("contentId", bean.newsId);
            vaValues.put("comment_content", bean.comment);
            sdb.insert("comments", "contentId,comment_content ", vaValues);
        }
    }

    /**
     * 评论更新
     */
    public void updateComment(Comment bean) {
        // updateComment and saveComment call each other. A missing ID goes to saveComment, which
        // inserts it, and an ID found there comes back here to be updated, so the recursion stops
        // after one hop.
        if (isExistComment(bean.newsId)) {
            if (sdb == null) {
                sdb = this.getWritableDatabase();
            }
            ContentValues vaValues = new ContentValues();
            vaValues.put("comment_content", bean.comment);
            // Replaces the comment text on every row with this contentId.
            sdb.update("comments", vaValues, "contentId =? ",
                    new String[] { bean.newsId });
        } else {
            saveComment(bean);
        }

    }

    /**
     * 数据更新
     */
    public void updateBean(NewDetails bean) {
        // Mirrors updateComment: an existing row has its content replaced, and a missing one is
        // handed to addBean to insert.
        if (isExist(bean.getContentId())) {
            if (sdb == null) {
                sdb = this.getWritableDatabase();
            }
            sdb.acquireReference();
            ContentValues vaValues = new ContentValues();
            vaValues.put("content", bean.getContent());
            sdb.update("newsdb", vaValues, "contentId =? ",
                    new String[] { bean.getContentId() });
        } else {
            addBean(bean);
        }

    }

    /**
     * Returns the stored detail text for an ID, or an empty string when no row matches or the
     * query throws.
     */
    public String findById(String id) {
        Cursor cursor = null;
        String content = "";
        try {
            if (db == null) {
                db = this.getReadableDatabase();
            }
            db.acquireReference();
            cursor = db.rawQuery("select * from " + "newsdb" + " where "
                    + "contentId" + " = ? ", new String[] { id });
            if (cursor.moveToNext()) {
                // select * returns id, contentId and content in that order, so index 2 is the
                // content column.
                content = cursor.getString(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return content;
    }

    /**
     * 查找评论
     */
    public String findCommentByNewsId(String newsId) {
        Cursor cursor = null;
        String content = "";
        try {
            if (db == null) {
                db = this.getReadableDatabase();
            }
            db.acquireReference();
            cursor = db.rawQuery("select * from " + "comments" + " where "
                    + "contentId" + " = ? ", new String[] { newsId });
            if (cursor.moveToNext()) {
                // The comments columns are _id, contentId and comment_content, so index 2 is the
                // comment text.
                content = cursor.getString(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return content;
    }

    /**
     * Loads every cached detail row into a new list. If the query fails partway, the rows read so
     * far are returned.
     */
    public List<NewDetails> query() {
        Cursor cursor = null;
        List<NewDetails> list = new ArrayList<>();
        try {
            if (db == null) {
                db = this.getReadableDatabase();
            }
            db.acquireReference();
            cursor = db.rawQuery("select * from " + "newsdb" + "  ",
                    new String[] {});
            while (cursor.moveToNext()) {
                NewDetails bean = new NewDetails();
                bean.setContentId(cursor.getString(1));
                bean.setContent(cursor.getString(2));
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Closes and clears both handles, so the next call reopens them. System.gc() only requests a
     * collection.
     */
    public void colse() {
        if (db != null) {
            db.close();
            db = null;
        }
        if (sdb != null) {
            sdb.close();
            sdb = null;
        }
        System.gc();
    }

}
