/*
 * Stores conversation records in one table through DbManager and rebuilds Conversation2 or
 * ChatRoomConversation objects from its rows. Rows are matched by a where clause from
 * buildWhereClause and arguments from buildWhereArgs: type and target id for group and chat room,
 * plus target app key for other types, so the two helpers must change together.
 * getOrCreateConversation checks ConversationManager under a shared lock, builds a new object,
 * fills its title and avatar through resolveTitle, then inserts or updates its row either
 * synchronously or through a Task chain. Every table, column and log text is read from the strings
 * array set up in the static initializer.
 */
package cn.jpush.im.android.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.internal.ChatMessage;
import cn.jpush.im.android.internal.ChatRoomConversation;
import cn.jpush.im.android.internal.Conversation2;
import cn.jpush.im.android.internal.GroupDetail;
import cn.jpush.im.android.db.table.TableSql;
import cn.jpush.im.android.util.ApiUtils;
import cn.jpush.im.android.util.FileUtils;
import cn.jpush.im.android.util.Logger;
import cn.jpush.im.android.util.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 保存对话相关
 */

public final class ConversationDao {
    /**
     * Guards the ConversationManager lookup and the build-and-persist block in
     * getOrCreateConversation, so concurrent callers run the existence check and the insert one at
     * a time.
     */
    private static final Object lock = new Object();
    /**
     * The where clause is appended after strings[33] only when non-empty, so an empty clause
     * counts the whole table; whereArgs must supply one value per placeholder in the clause.
     */
    public static int countRows(String whereClause, String[] whereArgs) {
        String sql = strings[32];
        if(!TextUtils.isEmpty(whereClause)) {
            sql += strings[33] + whereClause;
        }

        Cursor cursor = DbManager.rawQuery(sql, whereArgs);
        return readCount(cursor);
    }

    /**
     * Gives 0 for a null or empty cursor and closes the cursor on every path, including when
     * reading throws.
     */
    static int readCount(Cursor cursor) {
        int count = 0;
        if(cursor !=null && cursor.getCount() > 0) {
            try {
                // Each row overwrites count, so with several rows the last one wins; a single-row
                // count query simply yields its value.
                while(cursor.moveToNext()) {
                    count = cursor.getInt(cursor.getColumnIndex(strings[3]));
                }
            } finally {
                cursor.close();
            }
        } else {
            if(cursor != null) {
                cursor.close();
            }
            count = 0;
        }
        Logger.debug(strings[2], strings[4] + count);
        return count;
    }

    /**
     * Maps a conversation onto one table row for both insert and update.
     */
    private static ContentValues toContentValues(Conversation2 conv){
        ContentValues values = new ContentValues();
        values.put(strings[42], conv.getId());
        values.put(strings[10], conv.getType().toString());
        values.put(strings[9], conv.getTargetId());
        values.put(strings[15], conv.getUnReadMsgCnt());
        values.put(strings[30], conv.getKey());
        values.put(strings[31], conv.getTitle());
        values.put(strings[11], conv.getTargetAppKey());
        values.put(strings[39], conv.getCreateTime());
        values.put(strings[1], conv.getExtra());
        // The avatar path is written only when the file exists on disk; otherwise the column is
        // left out of the values entirely.
        File file = conv.getAvatarFile();
        if(file != null && file.exists()) {
            values.put(strings[0], file.getAbsolutePath());
        }
        // Only text messages keep their text here; every other content type stores an empty
        // string, while the type and the message's create time are still saved.
        ChatMessage latestMessage = (ChatMessage)conv.getLatestMessage();
        if(latestMessage != null) {
            values.put(strings[36], latestMessage.getContentType().toString());
            if(latestMessage.getContentType().compareTo(ContentType.text) == 0) {
                TextContent content = (TextContent)latestMessage.getContent();
                values.put(strings[37], content.getText());
            } else {
                values.put(strings[37], "");
            }
            values.put(strings[43], latestMessage.getCreateTime());
        } else {
            values.put(strings[36], ContentType.text.toString());
            values.put(strings[37], "");
            values.put(strings[43], conv.getLastMsgDate());
        }
        return values;
    }

    /**
     * Resolves to false without touching the database when the SDK is not initialized or targetId
     * is null; otherwise runs an asynchronous update on rows matched by type, target id and,
     * outside group and chat room, app key.
     */
    protected static Task<Boolean> updateValues(ConversationType type, String targetId, String appKey, final ContentValues values){
        if(!ApiUtils.checkSdkInitialized(strings[44])) {
            return Task.forResult(false);
        }
        if(targetId == null) {
            Logger.warn(strings[2], strings[45] + type + strings[6] + targetId);
            return Task.forResult(false);
        }
        String whereClause = buildWhereClause(type);
        String[] whereArgs = buildWhereArgs(type, targetId, appKey);
        return DbManager.updateAsync(strings[5], values, whereClause, whereArgs);
    }

    /**
     * Text messages contribute getText and prompt messages getPromptText; any other type leaves
     * the empty default.
     */
    protected static Task<Boolean> updateLatestMessage(ConversationType type, String targetId, String targetAppKey, Message msg) {
        ContentValues values = new ContentValues();
        String lastMsgText = "";
        if(msg != null) {
            values.put(strings[36], msg.getContentType().toString());
            if(ContentType.text == msg.getContentType()) {
                TextContent textContent = (TextContent)msg.getContent();
                lastMsgText = textContent.getText();
            } else if(ContentType.prompt == msg.getContentType()) {
                PromptContent promptContent = (PromptContent)msg.getContent();
                lastMsgText = promptContent.getPromptText();
            }
            values.put(strings[37], lastMsgText);
            values.put(strings[43], msg.getCreateTime());
        } else {
            values.put(strings[36], ContentType.text.toString());
            values.put(strings[37], lastMsgText);
        }
        return updateValues(type, targetId, targetAppKey, values);
    }

    /**
     * Uses the current server time as the last message date, no explicit name, and the
     * asynchronous persistence path.
     */
    protected static Conversation2 getOrCreate(ConversationType type, String targetId, String targetAppKey){
        return getOrCreateConversation(type, targetId, targetAppKey, (String)null, ApiUtils.getCurrentServerTime(), true);
    }

    /**
     * Returns null on a failed SDK/user check or missing type or target id; returns an existing
     * managed conversation untouched; otherwise builds, titles and persists a new one and returns
     * it.
     */
    protected static Conversation2 getOrCreateConversation(ConversationType type, String targetId, String targetAppKey, String conversationName, long lastMsgDate, boolean isLocal) {
        if(!ApiUtils.checkSdkAndUserId(strings[60], null)) {
            return null;
        }
        // A null type or empty targetId skips all work and falls through to the log-and-null
        // branch at the end.
        if(type != null && !TextUtils.isEmpty(targetId)) {
            if(type == ConversationType.group || type== ConversationType.chatroom) {
                // Group and chat room ids must parse as a long, because resolveTitle parses the
                // group id; for example "abc" is logged and rejected with null.
                try {
                    Long.parseLong(targetId);
                } catch (NumberFormatException e) {
                    Logger.error(strings[2], strings[55], e);
                    return null;
                }
            }
            // A single conversation without an app key takes the local app key, so its key,
            // display id and row match later lookups made with that key.
            if (ConversationType.single == type && TextUtils.isEmpty(targetAppKey)) {
                targetAppKey = JCoreInterface.getAppKey();
            }
            Conversation2 conv = null;
            synchronized (lock) {
                // A non-null result means the conversation is already known and is returned
                // without any database write.
                conv = ConversationManager.getInstance().getOrCreateConversation(type, targetId, targetAppKey);
                if (conv == null) {
                    // currentCid and cid are computed identically, so key and display id share the
                    // same hash and differ only by prefix.
                    if (type == ConversationType.single || type == ConversationType.group) {
                        conv = new Conversation2();
                        conv.setType(type);
                        conv.setTargetId(targetId);
                        conv.setLastMsgDate(lastMsgDate);
                        conv.setTargetAppKey(targetAppKey);
                        String currentCid = buildConversationId(conv.getTargetId(), conv.getTargetAppKey());
                        String cid = buildConversationId(conv.getTargetId(), conv.getTargetAppKey());
                        conv.setKey(strings[57] + currentCid);
                        conv.setDisplayId(strings[34] + cid);
                        Logger.debug(strings[2], strings[50] + conv.getDisplayId());
                        // Runs two SQL statements, one built from the key and one from TableSql
                        // for the display id, before the conversation row itself is written.
                        String ddl = strings[53] + conv.getKey() + strings[51];
                        DbManager.execSql(ddl);
                        String sql = TableSql.build(conv.getDisplayId());
                        DbManager.execSql(sql);
                    }

                    // Chat room conversations get no key, display id or app key here and no extra
                    // SQL statements.
                    if (type == ConversationType.chatroom) {
                        conv = new ChatRoomConversation();
                        conv.setType(type);
                        conv.setTargetId(targetId);
                        conv.setLastMsgDate(lastMsgDate);
                    }

                    resolveTitle(conv, conversationName);
                    // The local path persists asynchronously and returns before the write
                    // finishes; the other path blocks on countRows and the write.
                    if (isLocal) {
                        final ContentValues values = toContentValues(conv);
                        ConversationType type1 = conv.getType();
                        String targetId1 = conv.getTargetId();
                        String targetAppKey1 = conv.getTargetAppKey();
                        Task<Boolean> existsTask;

                        // When the SDK is not initialized the existence result is false, which
                        // leads to an insert below.
                        if (!ApiUtils.checkSdkInitialized(strings[58])) {
                            existsTask = Task.forResult(false);
                        } else if (type1 != null && targetId1 != null) {
                            String whereClause1 = buildWhereClause(type1);
                            String[] whereArgs1 = buildWhereArgs(type1, targetId1, targetAppKey1);
                            // Same count query as countRows, run off the calling thread and turned
                            // into a boolean through two continuations.
                            String sqlExists = strings[32];
                            if (!TextUtils.isEmpty(whereClause1)) {
                                sqlExists = sqlExists + strings[33] + whereClause1;
                            }
                            existsTask = DbManager.rawQueryAsync(sqlExists, whereArgs1).continueWith(new Continuation<Cursor, Integer>() {
                                public Integer then(Task<Cursor> task) throws Exception {
                                    return Integer.valueOf(ConversationDao.readCount((Cursor) task.getResult()));
                                }
                            }).continueWith(new Continuation<Integer, Boolean>() {
                                public Boolean then(Task<Integer> task) throws Exception {
                                    return Boolean.valueOf(((Integer) task.getResult()).intValue() > 0);
                                }
                            });
                        } else {
                            Logger.warn(strings[2], strings[54] + type1 + strings[29] + targetId1 + strings[25] + targetAppKey1);
                            existsTask = Task.forResult(false);
                        }
                        // the existence result decides between updating and inserting the row
                        final Conversation2 newConversation = conv;
                        // onResult fires once the existence check finishes; an existing row is
                        // updated by id, otherwise a new row is inserted.
                        existsTask.onResult(new Continuation<Boolean, Void>() {
                            public Void then(Task<Boolean> task) throws Exception {
                                if (task.getResult().booleanValue()) {
                                    DbManager.updateAsync(strings[5], values, strings[56], new String[]{newConversation.getId()});
                                } else {
                                    DbManager.insert(strings[5], values);
                                }
                                return null;
                            }
                        });
                    } else {
                        // Synchronous counterpart of the branch above; the same existence rules
                        // decide between updateSync and insert.
                        boolean isExists = false;
                        ContentValues values = toContentValues(conv);
                        ConversationType type1 = conv.getType();
                        String targetId1 = conv.getTargetId();
                        String targetAppKey1 = conv.getTargetAppKey();

                        if (!ApiUtils.checkSdkInitialized(strings[49])) {
                            isExists = false;
                        } else if (type1 != null && targetId1 != null) {
                            int e1 = countRows(buildWhereClause(type1), buildWhereArgs(type1, targetId1, targetAppKey1));
                            isExists = e1 > 0;
                        } else {
                            isExists = false;
                            Logger.warn(strings[2], strings[59] + type1 + strings[29] + targetId1 + strings[25] + targetAppKey1);
                        }
                        if (isExists) {
                            // 如果当前会话已经存在，刷新会话
                            DbManager.updateSync(strings[5], values, strings[56], new String[]{conv.getId()});
                        } else {
                            // 如果当前会话不存在，插入会话
                            DbManager.insert(strings[5], values);
                        }
                    }
                }
            }
            return conv;
        } else {
            Logger.info(strings[2], strings[52] + type + strings[29] + targetId);
            return null;
        }
    }

    /**
     * Reads only the column that toContentValues fills from getKey, one value per row, regardless
     * of conversation type.
     */
    public static List<String> listTargetIds() {
        Cursor cursor = DbManager.query(strings[5], new String[]{strings[30]}, (String)null, (String[])null, (String)null, (String)null);
        return readTargetIds(cursor);
    }

    /**
     * A null cursor yields an empty list; an empty cursor is closed and also yields an empty list;
     * a failure while reading closes the cursor and rethrows.
     */
    private static List<String> readTargetIds(Cursor cursor) {
        List<String> ids = new ArrayList<>();
        if(cursor != null && cursor.getCount() > 0) {
            try {
                while(cursor.moveToNext()) {
                    String conversationKey = cursor.getString(cursor.getColumnIndex(strings[30]));
                    ids.add(conversationKey);
                }
            } catch (Throwable e) {
                cursor.close();
                throw e;
            }
        } else if(cursor == null) {
            return ids;
        }

        cursor.close();
        return ids;
    }

    /**
     * Reads every row, passing strings[28] as a query argument, and appends the built
     * conversations to the caller's list, which is also returned.
     */
    protected static <T extends Conversation> List<T> loadAll(List<T> conversationList) {
        Cursor cursor = DbManager.query(strings[5], (String[])null, (String)null, (String[])null, strings[28], (String)null);
        return fillList(cursor, conversationList);
    }

    /**
     * The cast to T is unchecked: each element is a Conversation2 or ChatRoomConversation, so a
     * list whose T does not accept those fails only when its elements are later used.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Conversation> List<T> fillList(Cursor cursor, List<T> conversationList) {
        if(cursor != null && cursor.getCount() > 0) {
            try {
                while(cursor.moveToNext()) {
                    Conversation conv = readConversation(cursor);
                    conversationList.add((T) conv);
                }
            } catch (Throwable e) {
                cursor.close();
                throw e;
            }
        } else if(cursor == null) {
            return conversationList;
        }

        cursor.close();
        return conversationList;
    }

    /**
     * Column order here must match the value order in buildWhereArgs; group and chat room rows
     * omit the app key column.
     */
    private static String buildWhereClause(ConversationType type) {
        String whereClause;
        if(ConversationType.group != type && ConversationType.chatroom != type) {
            whereClause = StringUtils2.joinEntries(new String[]{strings[10], strings[9], strings[11]});
        } else {
            whereClause = StringUtils2.joinEntries(new String[]{strings[10], strings[9]});
        }

        return whereClause;
    }

    /**
     * type.toString() matches what toContentValues stores for the type column; type must be
     * non-null or this throws.
     */
    private static String[] buildWhereArgs(ConversationType type, String targetId, String targetAppKey) {
        String[] whereArgs;
        if(ConversationType.group != type && ConversationType.chatroom != type) {
            whereArgs = new String[]{type.toString(), targetId, targetAppKey};
        } else {
            whereArgs = new String[]{type.toString(), targetId};
        }

        return whereArgs;
    }

    /**
     * Performs no SDK-initialized check, unlike updateValues and findConversation.
     */
    protected static int getUnreadCount(ConversationType type, String targetId, String targetAppKey) {
        String whereClause = buildWhereClause(type);
        String[] whereArgs = buildWhereArgs(type, targetId, targetAppKey);
        Cursor cursor = DbManager.query(strings[5], new String[]{strings[15]}, whereClause, whereArgs, (String)null, (String)null);
        return readUnreadCount(cursor);
    }

    /**
     * Same cursor rules as readCount: last matching row wins, and null or empty input gives 0.
     */
    private static int readUnreadCount(Cursor cursor) {
        int count = 0;
        if(cursor != null && cursor.getCount() > 0) {
            try {
                while(cursor.moveToNext()) {
                    count = cursor.getInt(cursor.getColumnIndex(strings[15]));
                }
            } catch (Throwable e) {
                cursor.close();
                throw e;
            }
        } else {
            if(cursor == null) {
                return count;
            } else {
                count = 0;
            }
        }
        cursor.close();
        return count;
    }

    /**
     * Synchronous, unlike the Task-returning updaters; the boolean is whatever saveValues and
     * updateSync report.
     */
    protected static boolean updateExtra(ConversationType type, String targetId, String appKey, String extra) {
        ContentValues values = new ContentValues();
        values.put(strings[1], extra);
        return saveValues(type, targetId, appKey, values);
    }


    /**
     * Writes 0 into the column that toContentValues fills from getUnReadMsgCnt.
     */
    protected static Task<Boolean> clearUnread(ConversationType type, String targetId, String targetAppKey) {
        ContentValues values = new ContentValues();
        values.put(strings[15], 0);
        return updateValues(type, targetId, targetAppKey, values);
    }

    protected static Task<Boolean> updateTitle(ConversationType type, String targetId, String appKey,final String title) {
        ContentValues values = new ContentValues();
        values.put(strings[31], title);
        return updateValues(type, targetId, appKey, values);
    }

    /**
     * Stores the given path string as is, without checking that the file exists, unlike
     * toContentValues.
     */
    protected static Task<Boolean> updateAvatar(ConversationType type, String targetId, String appKey, String file){
        ContentValues values = new ContentValues();
        values.put(strings[0], file);
        return updateValues(type, targetId, appKey, values);
    }

    /**
     * Reads only the first row even when several match; returns null when nothing matches.
     */
    private static Conversation2 findFirst(Cursor cursor) {
        Conversation2 conv = null;
        if(cursor != null && cursor.getCount() > 0) {
            try {
                if(cursor.moveToFirst()) {
                    conv = readConversation(cursor);
                }
            } catch (Throwable e) {
                cursor.close();
                throw e;
            }
        } else if(cursor == null) {
            return conv;
        }

        cursor.close();
        return conv;
    }

    /**
     * Null type or target id is logged and rejected before the SDK check; a match is built from
     * the first row returned.
     */
    protected static Conversation2 findConversation(ConversationType type, String targetId, String targetAppKey) {
        if(type != null && targetId != null) {
            String whereClause = buildWhereClause(type);
            String[] whereArgs = buildWhereArgs(type, targetId, targetAppKey);
            if(!ApiUtils.checkSdkInitialized(strings[26])) {
                return null;
            } else {
                Cursor cursor = DbManager.query(strings[5], (String[])null
                        , whereClause, whereArgs, strings[28], (String)null);
                return findFirst(cursor);
            }
        } else {
            Logger.warn(strings[2], strings[27] + type + strings[29] + targetId + strings[25] + targetAppKey);
            return null;
        }
    }


    /**
     * The type column must hold a ConversationType name, since valueOf throws
     * IllegalArgumentException for anything else; the same holds for the last content type column.
     */
    private static Conversation2 readConversation(Cursor cursor) {
        if(cursor == null) {
            return null;
        }
        String target_id = cursor.getString(cursor.getColumnIndex(strings[9]));
        ConversationType type = ConversationType.valueOf(cursor.getString(cursor.getColumnIndex(strings[10])));
        Conversation2 conv = null;
        String title = null;
        if(type == ConversationType.single || type == ConversationType.group) {
            conv = new Conversation2();
        } else if(type == ConversationType.chatroom) {
            conv = new ChatRoomConversation();
            title = cursor.getString(cursor.getColumnIndex(strings[31]));
        }

        conv.setId(cursor.getString(cursor.getColumnIndex(strings[42])));
        conv.setTargetId(target_id);
        conv.setType(type);
        conv.setLastContentType(ContentType.valueOf(cursor.getString(cursor.getColumnIndex(strings[36]))));
        conv.setLastMsgText(cursor.getString(cursor.getColumnIndex(strings[37])));
        conv.setLastMsgDate(cursor.getLong(cursor.getColumnIndex(strings[43])));
        conv.setUnReadMsgCnt(cursor.getInt(cursor.getColumnIndex(strings[15])));
        conv.setKey(cursor.getString(cursor.getColumnIndex(strings[30])));
        conv.setExtra(cursor.getString(cursor.getColumnIndex(strings[1])));
        String targetAppKey = cursor.getString(cursor.getColumnIndex(strings[11]));
        // A single conversation stored without an app key gets the local app key in memory, and
        // its row is backfilled asynchronously, matched only by type and target id because the
        // stored key is empty.
        if(TextUtils.isEmpty(targetAppKey) && type == ConversationType.single) {
            String appKey = JCoreInterface.getAppKey();
            conv.setTargetAppKey(appKey);
            if(ApiUtils.checkSdkInitialized(strings[38])) {
                if(target_id != null) {
                    ContentValues values = new ContentValues();
                    values.put(strings[11], JCoreInterface.getAppKey());
                    String whereClause = StringUtils2.joinEntries(new String[]{strings[10], strings[9]});
                    DbManager.updateAsync(strings[5], values, whereClause, new String[]{ConversationType.single.toString(), target_id});
                } else {
                    Logger.warn(strings[2], strings[35]);
                    Task.forResult(false);
                }
            } else {
                Task.forResult(false);
            }
        } else {
            conv.setTargetAppKey(targetAppKey);
        }
        resolveTitle(conv, title);
        // The display id is rebuilt with the same hash and prefix as at creation, so a
        // conversation keeps one display id across reloads.
        String displayId = buildConversationId(conv.getTargetId(), conv.getTargetAppKey());
        conv.setDisplayId(strings[34] + displayId);
        conv.setCreateTime(cursor.getLong(cursor.getColumnIndex(strings[39])));
        Logger.debug(strings[2], strings[41] + conv.getDisplayId());
        Logger.debug(strings[2], strings[40] + conv);
        return conv;
    }

    /**
     * Fills the title and, when the file exists, the avatar path, from the passed title or from
     * user, group or target data.
     */
    private static void resolveTitle(Conversation2 conv, String title) {
        ConversationType type = conv.getType();
        String targetId = conv.getTargetId();
        String targetAppKey = conv.getTargetAppKey();
        File avatarFile = null;
        // Single precedence: explicit title, then note name, then nickname, then target id; the
        // avatar comes from the user info when it is found.
        if(ConversationType.single == type) {
            UserInfo info = UserManager.getInstance().getUserInfo(targetId, targetAppKey);
            if(info != null) {
                avatarFile = info.getAvatarFile();
                if(!TextUtils.isEmpty(title)) {
                    Logger.debug(strings[2], strings[17] + title);
                    conv.setTitle(title);
                } else {
                    if(!TextUtils.isEmpty(info.getNotename())) {
                        Logger.debug(strings[2], strings[22] + info.getNotename());
                        title = info.getNotename();
                        conv.setTitle(title);
                    } else if(!TextUtils.isEmpty(info.getNickname())) {
                        Logger.debug(strings[2], strings[23] + info.getNickname());
                        title = info.getNickname();
                        conv.setTitle(title);
                    } else {
                        Logger.debug(strings[2], strings[19]);
                        conv.setTitle(targetId);
                    }
                }
            } else if(!TextUtils.isEmpty(title)) {
                Logger.debug(strings[2], strings[17] + title);
                conv.setTitle(title);
            } else {
                Logger.debug(strings[2], strings[16]);
                conv.setTitle(targetId);
            }
        } else if(ConversationType.group == type) {
            // A non-numeric group id throws NumberFormatException here; getOrCreateConversation
            // rejects such ids before calling this.
            long gId = Long.parseLong(conv.getTargetId());
            GroupDetail group = GroupManager.getInstance().getGroupDetail(gId);
            if(group != null) {
                avatarFile = group.getAvatarFile();
            }
            if(!TextUtils.isEmpty(title)) {
                Logger.debug(strings[2], strings[17] + title);
                conv.setTitle(title);
            } else if(group != null && !TextUtils.isEmpty(group.getGroupName())) {
                Logger.debug(strings[2], strings[18] + group.getGroupName());
                title = String.valueOf(group.getGroupName());
                conv.setTitle(title);
            } else if(group == null) {
                Logger.debug(strings[2], strings[21]);
                conv.setTitle(targetId);
            } else {
                Logger.debug(strings[2], strings[20]);
                title = group.getDisplayName(title);
                conv.setTitle(title);
            }
        } else if(ConversationType.chatroom == type) {
            if(TextUtils.isEmpty(title)) {
                conv.setTitle(targetId);
            } else {
                Logger.debug(strings[2], strings[17] + title);
                conv.setTitle(title);
            }
        }

        if(avatarFile != null && avatarFile.exists()) {
            Logger.debug(strings[2], strings[24] + avatarFile.getAbsolutePath());
            conv.setAvatarPath(avatarFile.getAbsolutePath());
        }

    }

    /**
     * Synchronous variant of updateValues with the same guards, returning the updateSync result
     * directly.
     */
    protected static boolean saveValues(ConversationType type, String targetId, String targetAppKey, ContentValues values){
        if(!ApiUtils.checkSdkInitialized(strings[13])) {
            return false;
        }
        if(targetId == null) {
            Logger.warn(strings[2], strings[12] + type + strings[6] + targetId);
            return false;
        }
        Logger.debug(strings[2], strings[14] + values);
        String whereClause = buildWhereClause(type);
        String[] whereArgs = buildWhereArgs(type, targetId, targetAppKey);
        return DbManager.updateSync(strings[5], values, whereClause, whereArgs);
    }

    /**
     * Deletes asynchronously; only when the delete reports success and a table name is given are
     * that table's messages and the conversation's files cleared, and the chained task then yields
     * true.
     */
    static Task<Boolean> removeConversation(final ConversationType type, final String targetId, final String targetAppKey, final String tableName) {
        if(type != null && targetId != null) {
            String whereClause = buildWhereClause(type);
            final String[] whereArgs = buildWhereArgs(type, targetId, targetAppKey);
            return DbManager.deleteAsync(strings[5], whereClause, whereArgs).continueWith(new Continuation<Boolean, Boolean>() {
                @Override
                public Boolean then(Task<Boolean> task) throws Exception {
                    if(task.getResult().booleanValue() && tableName != null) {
                        MessageDao.clearMessages(tableName);
                        FileUtils.clearConversationFiles(type, targetId, targetAppKey);
                    }

                    return true;
                }
            });
        } else {
            Logger.warn(strings[2], strings[8] + type + strings[6] + targetId + strings[7] + targetAppKey);
            return Task.forResult(false);
        }
    }
    /**
     * Hashes the concatenation of id and app key: id "a" with app key "b" gives "ab".hashCode() =
     * 97*31+98 = 3105, so the result is "3105".
     */
    public static String buildConversationId(String id, String appKey) {
        Logger.debug(strings[2], strings[48] + id + strings[46] + appKey);
        Logger.debug(strings[2], strings[47] + String.valueOf(Math.abs((id + appKey).hashCode())));
        // Concatenation makes ("ab", "") and ("a", "b") give the same id, and a null app key is
        // concatenated as "null"; Math.abs of Integer.MIN_VALUE stays negative.
        return String.valueOf(Math.abs((id + appKey).hashCode()));
    }

    /**
     * Indexed table, column, query and log texts used by every method; set once when the class is
     * loaded, before any method runs.
     */
    private static final String[] strings;

    static {
        // each entry is XOR-decoded with a rolling five-value key
        String[] strs = new String[]{
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            ""
        };
        for (int index = 0; index < strs.length; index++) {
            char[] chars = strs[index].toCharArray();
            int position = 0;
            do {
                int key;
                // The key depends only on the character position modulo five, so positions 0, 5,
                // 10 share one key and the cycle repeats along each entry.
                switch (position % 5) {
                    case 0:
                        key = 69;
                        break;
                    case 1:
                        key = 97;
                        break;
                    case 2:
                        key = 58;
                        break;
                    case 3:
                        key = 25;
                        break;
                    default:
                        key = 84;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            } while (position < chars.length);
            // Interning makes equal entries share one String instance.
            strs[index] = new String(chars).intern();
        }
        strings = strs;

    }
}
