/*
 * Stores and reads chat user profiles in a local SQLite table, turning UserDetail objects into
 * ContentValues and cursor rows back into UserDetail objects. Every column and table name comes
 * from the static strings table, which the static block builds once at class load. Writes either
 * go through DbManager's synchronous calls or are chained as Task continuations. Each successful
 * insert or update then calls notifyUserChanged, which queries the row again and pushes the new
 * name, avatar and target info into single conversations, then fires the user-info callback. Rows
 * are keyed by user id, or by the pair of user name and app key.
 */
package cn.jpush.im.android.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.model.UserDetail;
import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.util.ApiUtils;
import cn.jpush.im.android.util.CallbackRegistry2;
import cn.jpush.im.android.util.Logger;
import cn.jpush.im.android.util.StringUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 用户 数据访问对象
 * 负责 新增，更改，查询用户信息
 */
public final class UserDao {

    /**
     * Column names, table name, log tags and SQL fragments used by every method below; the entries
     * are addressed by index, so reordering the table would break every query.
     */
    private static final String[] strings;

    static {
        // Decodes the XOR-encoded string table
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "",
        };
        // Each character is XORed with one of five key values chosen by its position modulo 5, and
        // each result is interned, so equal entries share one String instance.
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int keyIndex = i % 5;
                chars[i] = (char) (chars[i] ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 13 : 19 : 38 : 98 : 90));
            }
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }

    /**
     * Reads the given int column from the first row only and returns 0 when the cursor is null,
     * empty or has no first row. The cursor is closed on every non-null path, including when
     * getInt throws.
     */
    private static int queryInt(Cursor cursor, String column) {
        int i = 0;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.moveToNext()) {
                    i = cursor.getInt(cursor.getColumnIndex(column));
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return i;
    }

    /**
     * Queries one column of the user table; strings[21] is appended to the caller's column to form
     * the selection. The result is 0 when no row matches.
     */
    private static int queryIntWhere(String selection, String[] selectionArgs, String column) {
        int i = queryInt(DbManager.query(strings[6], new String[]{
                column
        }, selection + strings[21], selectionArgs, null, null), column);
        return i;
    }

    /**
     * Uses the SQLiteDatabase handed in rather than DbManager, with SQLiteDatabase.query(table,
     * columns, selection, args, groupBy, having, orderBy). It returns 0 when the SDK is not
     * initialized or no row matches the user name, and otherwise the id of the first row.
     */
    static long queryIdByName(SQLiteDatabase sqlitedatabase, String userName) {
        long id = 0L;
        if (!ApiUtils.checkSdkInitialized(strings[7])) {
            return 0L;
        }

        Cursor cursor = sqlitedatabase.query(strings[6], (new String[]{
                strings[0]
        }), StringUtils2.joinEntries((new String[]{
                strings[2]
        })), (new String[]{
                userName
        }), null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.moveToNext()) {
                    id = cursor.getLong(cursor.getColumnIndex(strings[0]));
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return id;
    }

    /**
     * Matches on both user name and app key, so the same user name under another app key yields a
     * different id or 0.
     */
    static long queryIdByNameAndAppKey(String userName, String appKey) {
        if (!ApiUtils.checkSdkInitialized(strings[8])) {
            return 0L;
        }

        Cursor cursor = DbManager.query(strings[6], (new String[]{
                strings[0]
        }), StringUtils2.joinEntries((new String[]{
                strings[2], strings[3]
        })), (new String[]{
                userName, appKey
        }), null, null);
        long id = cursorToId(cursor);
        return id;
    }

    /**
     * Columns that are always written include id, name, nickname, profile fields, app key, star,
     * address, mTime and extras. The three flags gate the blacklist, no-disturb and friend
     * columns, so a partial update leaves the stored values of those columns untouched. The friend
     * flag is stored as 1 or 0, and cursorToUser treats only 1 as a friend.
     */
    private static ContentValues toContentValues(final UserDetail userDetail, boolean blacklist, boolean noDisturb, boolean friendInfo) {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put(strings[0], Long.valueOf(userDetail.getUserID()));
        contentvalues.put(strings[2], userDetail.getUserName());
        contentvalues.put(strings[18], userDetail.getNickname());
        contentvalues.put(strings[26], userDetail.getSignature());
        contentvalues.put(strings[23], userDetail.getGenderString());
        contentvalues.put(strings[29], userDetail.getBirthdayString());
        contentvalues.put(strings[27], userDetail.getRegion());
        contentvalues.put(strings[31], userDetail.getAvatar());
        contentvalues.put(strings[3], userDetail.getAppKey());
        contentvalues.put(strings[25], Integer.valueOf(userDetail.getStar()));
        contentvalues.put(strings[30], userDetail.getAddress());
        contentvalues.put(strings[33], Integer.valueOf(userDetail.getmTime()));
        contentvalues.put(strings[32], userDetail.getExtrasString());
        if (blacklist) {
            contentvalues.put(strings[10], Integer.valueOf(userDetail.getBlacklist()));
        }

        if (noDisturb) {
            contentvalues.put(strings[1], Integer.valueOf(userDetail.getNoDisturb()));
        }

        if (friendInfo) {
            contentvalues.put(strings[24], Integer.valueOf(userDetail.isFriend() ? 1 : 0));
            contentvalues.put(strings[11], userDetail.getNotename());
            contentvalues.put(strings[9], userDetail.getNoteText());
        }

        return contentvalues;
    }

    /**
     * Updates the row whose id column equals userId. The result is false without touching the
     * database when the SDK is not initialized.
     */
    static Task<Boolean> updateById(final ContentValues values, final long userId) {
        if (!ApiUtils.checkSdkInitialized(strings[5])) {
            return Task.forResult(Boolean.valueOf(false));
        } else {
            return DbManager.updateAsync(strings[6], values, StringUtils2.joinEntries((new String[]{
                    strings[0]
            })), (new String[]{
                    String.valueOf(userId)
            })).c(new Continuation() {

                @Override
                public final Object then(Task task) throws Exception {
                    // On success the user is fetched again through UserManager, so listeners see
                    // the current object together with only the columns that were written.
                    boolean updated = (Boolean) task.getResult();
                    if (updated) {
                        notifyUserChanged(UserManager.getInstance().getUser(userId), values);
                    }
                    return updated;
                }

            });
        }
    }

    /**
     * Looks the user up by user name and app key, then updates the stored row or inserts a new one.
     */
    public static Task<Boolean> insertOrUpdateUser(final UserDetail userDetail) {
        // Returned both for a null argument and for an uninitialized SDK.
        Boolean failed = false;
        if (userDetail == null) {
            Logger.error(strings[17], strings[40]);
            return Task.forResult(failed);
        }
        // Sets the Gender enum from the gender string before any write, so the in-memory object
        // agrees with the stored string.
        resolveGender(userDetail);
        final String userName = userDetail.getUserName();
        final String appKey = userDetail.getAppKey();
        return (!ApiUtils.checkSdkInitialized(strings[38]) ? Task.forResult(failed)
                : DbManager.rawQueryAsync((new StringBuilder()).append(strings[39]).append(StringUtils2.joinEntries((new String[]{
                strings[2], strings[3]
        }))).toString(), new String[]{
                userName, appKey
        }).c(new Continuation() {

            @Override
            public final Object then(Task task) throws Exception {
                // isExist closes the cursor and yields true only when the count column of the row
                // is above 0.
                return isExist((Cursor) task.getResult());
            }
        })).d(new Continuation() {

            @Override
            public final Object then(Task task) throws Exception {
                if ((Boolean) task.getResult()) {
                    // An existing row gets a full update with all optional column groups and with
                    // change notification.
                    return updateUserAsync(userDetail, true, true, true, true);
                }
                return insertUser(userDetail).c(new Continuation() {

                    @Override
                    public final Object then(Task insertTask) throws Exception {
                        // insertUser yields the new row id, so any positive id counts as success.
                        return (Long) insertTask.getResult() > 0L;
                    }
                });
            }
        });
    }

    /**
     * A null or empty collection and an uninitialized SDK all give false without a query. The
     * selection is built from the ids themselves, so no selection arguments are passed.
     */
    static Task<Boolean> updateByIds(final Collection<Long> userIds, final ContentValues values) {
        if (ApiUtils.checkSdkInitialized(strings[5]) && userIds != null && !userIds.isEmpty()) {
            String selection = StringUtils2.joinIds(strings[0], userIds);
            return DbManager.updateAsync(strings[6], values, selection, null).c(new Continuation() {

                @Override
                public final Object then(Task task) throws Exception {
                    // Notification runs once per id and only when the batch update reports
                    // success; ids whose user UserManager cannot resolve are skipped by
                    // notifyUserChanged's null check.
                    if ((Boolean) task.getResult()) {
                        for (Long userId : userIds) {
                            notifyUserChanged(UserManager.getInstance().getUser(userId), values);
                        }
                    }
                    return (Boolean) task.getResult();
                }
            });
        }
        return Task.forResult(Boolean.valueOf(false));
    }

    /**
     * Returns null when the SDK is not initialized or no row has this id.
     */
    protected static UserDetail getUserById(long userId) {
        String idColumn = strings[0];
        String[] columns = (new String[]{
                idColumn
        });
        String selection = StringUtils2.joinEntries(columns);
        String[] selectionArgs = new String[1];
        selectionArgs[0] = String.valueOf(userId);
        UserDetail userDetail;
        if (ApiUtils.checkSdkInitialized(strings[38])) {
            userDetail = cursorToFirstUser(DbManager.query(strings[6], null, selection, selectionArgs, null, null));
        } else {
            userDetail = null;
        }
        return userDetail;
    }

    /**
     * Null means the SDK is not initialized, while an empty list means no rows matched the fixed
     * selection strings[19].
     */
    static List<UserInfo> getAllUsers() {
        if (!ApiUtils.checkSdkInitialized(strings[20])) {
            return null;
        }
        return cursorToUsers(DbManager.query(strings[6], null, strings[19], null, null, null));
    }

    /**
     * Puts each row into the map under its user id, replacing any object already stored there for
     * that id.
     */
    private static void fillUsers(final Cursor cursor, final Map<Long, UserDetail> userDetails) {
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    UserDetail userDetail = cursorToUser(cursor);
                    userDetails.put(userDetail.getUserID(), userDetail);
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        userDetails.values();
    }

    /**
     * The map's keys are the ids to load, and on return their values are objects read from the
     * table. Ids with no row keep whatever value the caller put in the map.
     */
    static void loadUsersById(final Map<Long, UserDetail> userDetails) {
        if (!ApiUtils.checkSdkInitialized(strings[34])) {
            return;
        }

        final String selection = StringUtils2.joinIds(strings[0], userDetails.keySet());
        final String sql;
        // When the joined id selection is empty nothing is queried and the map is left unchanged.
        if (TextUtils.isEmpty(selection)) {
            Logger.debug(strings[17], strings[37]);
            sql = null;
        } else {
            sql = (new StringBuilder()).append(strings[36]).append(selection).toString();
        }
        if (sql == null) {
            Logger.info(strings[17], strings[35]);
            return;
        }
        fillUsers(DbManager.rawQuery(sql, (String[]) null), userDetails);
    }

    /**
     * Synchronous counterpart of insertOrUpdateUser. The result is true when an existing row was
     * updated or a new row got a positive id, and false for a null user or a failed write.
     */
    static boolean isExistOrSave(final UserDetail userDetail, final boolean containsNoNullFields, final boolean blacklist, final boolean notDisturb, final boolean containsFriendInfo) {
        boolean updateConversation = false;
        if (userDetail == null) {
            Logger.error(strings[17], strings[41]);
            return false;
        }
        resolveGender(userDetail);
        final String userName = userDetail.getUserName();
        final String appKey = userDetail.getAppKey();

        // A false result here, including an uninitialized SDK, leads to the insert branch.
        final boolean isExist = ApiUtils.checkSdkInitialized(strings[38])
                && isExist(DbManager.rawQuery((new StringBuilder()).append(strings[39]).append(StringUtils2.joinEntries((new String[]{
                strings[2], strings[3]
        }))).toString(), new String[]{
                userName, appKey
        }));
        if (isExist) {
            if (ApiUtils.checkSdkInitialized(strings[5]) && userDetail != null) {
                final ContentValues values = toContentValues(userDetail, blacklist, notDisturb, containsFriendInfo);
                updateConversation = DbManager.update(strings[6], values, StringUtils2.joinEntries(new String[]{
                        strings[2], strings[3]
                }), new String[]{
                        userDetail.getUserName(), userDetail.getAppKey()
                });
                // On the update path, listeners are told only when the caller says the object has
                // no null fields. Otherwise null fields written into the row would be pushed into
                // conversations as well.
                if (updateConversation && containsNoNullFields) {
                    notifyUserChanged(userDetail, values);
                }
            }
        } else {
            // New rows are always written with every optional column group, and the insert always
            // notifies listeners.
            final ContentValues contentValues = toContentValues(userDetail, true, true, true);
            final long result = DbManager.insert(strings[6], contentValues);
            if (result > 0L) {
                notifyUserChanged(userDetail, contentValues);
            }
            if (result > 0L) {
                updateConversation = true;
            }
        }
        return updateConversation;
    }

    /**
     * Writes every column group. The continuation notifies listeners only for a positive row id
     * and hands the insert task back as its result.
     */
    protected static Task<Long> insertUser(final UserDetail userDetail) {
        final ContentValues values = toContentValues(userDetail, true, true, true);
        return DbManager.insertAsync(strings[6], values).d(new Continuation() {
            @Override
            public final Object then(Task task) throws Exception {
                if (((Long) task.getResult()).longValue() > 0L) {
                    notifyUserChanged(userDetail, values);
                }

                return task;
            }
        });
    }

    /**
     * Rows are matched by user name and app key, not by id. The flags choose which optional column
     * groups are overwritten, and containsNoNullFields decides whether listeners are notified
     * after a successful update.
     */
    protected static Task<Boolean> updateUserAsync(final UserDetail userDetail, final boolean containsNoNullFields, final boolean blacklist, final boolean nodisturb, final boolean containsFriendInfo) {
        if (!ApiUtils.checkSdkInitialized(strings[5]) || userDetail == null) {
            return Task.forResult(Boolean.valueOf(false));
        }
        final ContentValues values = toContentValues(userDetail, blacklist, nodisturb, containsFriendInfo);
        return DbManager.updateAsync(strings[6], values, (
                StringUtils2.joinEntries(new String[]{
                        strings[2], strings[3]
                })), (new String[]{
                userDetail.getUserName(), userDetail.getAppKey()
        })).c(new Continuation() {
            @Override
            public final Object then(Task task) throws Exception {
                final boolean updateConversation = ((Boolean) task.getResult()).booleanValue();
                if (updateConversation && containsNoNullFields) {
                    notifyUserChanged(userDetail, values);
                }
                return updateConversation;
            }
        });

    }

    /**
     * Builds a UserDetail from the cursor's current row without moving the cursor. Callers
     * position it first.
     */
    private static UserDetail cursorToUser(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        UserDetail userDetail = new UserDetail();
        userDetail.setUserID(cursor.getLong(cursor.getColumnIndex(strings[0])));
        userDetail.setUserName(cursor.getString(cursor.getColumnIndex(strings[2])));
        userDetail.setNickname(cursor.getString(cursor.getColumnIndex(strings[18])));
        userDetail.setNotename(cursor.getString(cursor.getColumnIndex(strings[11])));
        userDetail.setNoteText(cursor.getString(cursor.getColumnIndex(strings[9])));
        userDetail.setSignature(cursor.getString(cursor.getColumnIndex(strings[26])));
        userDetail.setBirthdayString(cursor.getString(cursor.getColumnIndex(strings[29])));
        userDetail.setRegion(cursor.getString(cursor.getColumnIndex(strings[27])));
        userDetail.setAddress(cursor.getString(cursor.getColumnIndex(strings[30])));
        userDetail.setStar(cursor.getInt(cursor.getColumnIndex(strings[25])));
        userDetail.setBlacklist(cursor.getInt(cursor.getColumnIndex(strings[10])));
        userDetail.setNoDisturb(cursor.getInt(cursor.getColumnIndex(strings[1])));
        final String gender = cursor.getString(cursor.getColumnIndex(strings[23]));
        boolean containsFriendInfo = false;
        // Only a stored value of exactly 1 marks the user as a friend, and any other value maps to
        // false.
        if (cursor.getInt(cursor.getColumnIndex(strings[24])) == 1) {
            containsFriendInfo = true;
        }
        userDetail.setFriend(containsFriendInfo);
        userDetail.setExtrasString(cursor.getString(cursor.getColumnIndex(strings[32])));
        userDetail.setGenderString(gender);
        // Runs after the gender string is set, so the enum follows the stored string.
        resolveGender(userDetail);
        userDetail.setAvatar(cursor.getString(cursor.getColumnIndex(strings[31])));
        userDetail.setmTime(cursor.getInt(cursor.getColumnIndex(strings[33])));
        String appKey = cursor.getString(cursor.getColumnIndex(strings[3]));
        // For example, a row with an empty app key for user name "bob" is returned with the
        // current app key. An async update then writes that key into every row whose user name is
        // "bob". The returned object carries the key even when the write-back is skipped because
        // the SDK is not initialized or the name is null.
        if (TextUtils.isEmpty(appKey)) {
            // rows without an app key belong to the current app; store it back
            userDetail.setAppKey(JCoreInterface.getAppKey());
            final String userName = userDetail.getUserName();
            if (ApiUtils.checkSdkInitialized(strings[28])) {
                if (userName != null) {
                    final ContentValues values = new ContentValues();
                    values.put(strings[3], JCoreInterface.getAppKey());
                    DbManager.updateAsync(strings[6], values, StringUtils2.joinEntries(new String[]{
                            strings[2]
                    }), new String[]{
                            userName
                    });
                    return userDetail;
                }
                Logger.warn(strings[17], strings[22]);
            }
            Task.forResult(Boolean.valueOf(false));
        } else {
            userDetail.setAppKey(appKey);
        }
        return userDetail;
    }

    /**
     * String counterpart of queryInt. It returns "" when there is no first row, and null when the
     * column itself is SQL NULL, since Cursor.getString returns null there.
     */
    private static String readString(Cursor cursor, String column) {
        String value = "";
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.moveToNext()) {
                    value = cursor.getString(cursor.getColumnIndex(column));
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return value;
    }

    private static String queryStringWhere(String selection, String[] selectionArgs, String column) {
        String value = readString(DbManager.query(strings[6], new String[]{
                column
        }, selection + strings[21], selectionArgs, null, null), column);
        return value;
    }

    /**
     * Runs after a write to the user's row, so the lookups below see the new values. The
     * ContentValues tell which columns changed. A null user returns at once, and in that case no
     * conversation update and no callback happen.
     */
    private static void notifyUserChanged(UserDetail userDetail, ContentValues values) {
        if (userDetail == null) {
            return;
        }
        String userName = userDetail.getUserName();
        String appKey = userDetail.getAppKey();
        long userId = userDetail.getUserID();

        // strings[11] is the note-name column written by toContentValues. A key absent from values
        // gives null here, while a key present with an empty value gives an empty string, and the
        // branches below treat these two cases differently.
        String nickname = values.getAsString(strings[18]);
        String conversationName = values.getAsString(strings[11]);
        boolean nameChanged = false;
        if (TextUtils.isEmpty(conversationName)) {
            // For example, values with nickname "Ann" and no note name, where the stored note name
            // is empty, rename the conversation to "Ann". If a note name is stored, the nickname
            // is dropped and no rename happens.
            if (!TextUtils.isEmpty(nickname)) {
                // a new nickname is shown only while no note name is stored
                if (TextUtils.isEmpty(queryStringWhere(strings[0], new String[]{
                        String.valueOf(userId)
                }, strings[11]))) {
                    Logger.debug(strings[17], strings[15]);
                    nameChanged = true;
                } else {
                    nickname = null;
                }
                conversationName = nickname;
            } else if (conversationName != null) {
                // the note name was cleared, fall back to the stored nickname
                conversationName = queryStringWhere(strings[0], new String[]{
                        String.valueOf(userId)
                }, strings[18]);
                if (!TextUtils.isEmpty(conversationName)) {
                    Logger.debug(strings[17], strings[16]);
                    nameChanged = true;
                } else {
                    conversationName = null;
                }
            } else {
                conversationName = null;
            }
        } else {
            // A non-empty note name in values always becomes the conversation name.
            Logger.debug(strings[17], strings[14]);
            nameChanged = true;
        }

        if (nameChanged) {
            Logger.debug(strings[17], (new StringBuilder()).append(strings[12]).append(conversationName).toString());
            ConversationManager.getInstance().updateConversationName(ConversationType.single, userName, appKey, conversationName);
        }

        // The conversation extra is set to the avatar file's absolute path whenever the user
        // object holds an avatar file, whether or not the avatar column changed.
        if (userDetail.getAvatarFile() != null) {
            Logger.debug(strings[17], (new StringBuilder()).append(strings[13]).append(userDetail.getAvatarFile()).toString());
            ConversationManager.getInstance().updateConversationExtra(ConversationType.single, userName, appKey, userDetail.getAvatarFile().getAbsolutePath());
        }

        ConversationManager.getInstance().updateTargetInfo(userName, appKey, values);

        // Only writes that include the no-disturb column, that is calls with that flag set,
        // trigger the no-disturb refresh.
        if (values.containsKey(strings[1])) {
            ImConfig.onNoDisturbChanged();
        }

        CallbackRegistry2.notifyUserInfoChanged(userName, appKey, userId);
    }

    /**
     * Null means the SDK is not initialized. A two-element array of nulls means no row has this
     * id; otherwise index 0 is the user name and index 1 the app key.
     */
    static String[] getUserNameAndAppKey(long userId) {
        String[] userNameAndAppKey;
        if (!ApiUtils.checkSdkInitialized(strings[42])) {
            userNameAndAppKey = null;
        } else {
            String[] selectionArgs = new String[1];
            selectionArgs[0] = String.valueOf(userId);
            String[] columns = (new String[]{
                    strings[2], strings[3]
            });
            String selection = StringUtils2.joinEntries((new String[]{
                    strings[0]
            }));
            Cursor cursor = DbManager.query(strings[6], columns, selection, selectionArgs, null, null);
            userNameAndAppKey = cursorToNameAndAppKey(cursor);
        }
        return userNameAndAppKey;
    }

    /**
     * 0 when no row has this id. This path does not check SDK initialization itself.
     */
    static int getBlacklist(long userId) {
        int i = queryIntWhere(strings[0], (new String[]{
                String.valueOf(userId)
        }), strings[10]);
        return i;
    }

    /**
     * Every row overwrites the previous result, so with several matching rows the last one is
     * returned. The result is null when there are no rows.
     */
    private static UserDetail cursorToFirstUser(Cursor cursor) {
        UserDetail userDetail = null;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    userDetail = cursorToUser(cursor);
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return userDetail;
    }

    /**
     * Maps the gender string onto the Gender enum, tried in order unknown, male, female. A string
     * that matches none of the comparisons leaves the previous enum value in place.
     */
    private static void resolveGender(final UserDetail userDetail) {
        final String gender = userDetail.getGenderString();
        if (gender.equals("")) {
            userDetail.setGender(UserInfo.Gender.unknown);
        } else if (gender.equals("")) {
            userDetail.setGender(UserInfo.Gender.male);
        } else if (gender.equals("")) {
            userDetail.setGender(UserInfo.Gender.female);
        }
    }

    /**
     * Same lookup as getBlacklist for the no-disturb column, also 0 when no row exists.
     */
    static int getNoDisturb(long userId) {
        int i = queryIntWhere(strings[0], (new String[]{
                String.valueOf(userId)
        }), strings[1]);

        return i;
    }

    /**
     * Reads the count column strings[4] from the result of the existence query; the last row read
     * decides. A null or empty cursor means the user does not exist.
     */
    private static boolean isExist(Cursor cursor) {
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }

            return false;
        }
        int quantity = 0;
        try {
            while (cursor.moveToNext()) {
                quantity = cursor.getInt(cursor.getColumnIndex(strings[4]));
            }

        } finally {
            cursor.close();
        }
        return quantity > 0;
    }

    /**
     * Returns the raw stored friend column, which toContentValues writes as 1 or 0, and 0 when no
     * row exists.
     */
    static int getFriendFlag(long userId) {
        int i = queryIntWhere(strings[0], (new String[]{
                String.valueOf(userId)
        }), strings[24]);
        return i;
    }

    /**
     * Only the first row is read. The cursor is closed on every non-null path.
     */
    private static String[] cursorToNameAndAppKey(Cursor cursor) {
        String[] userNameAndAppKey = new String[2];
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.moveToNext()) {
                    userNameAndAppKey[0] = cursor.getString(cursor.getColumnIndex(strings[2]));
                    userNameAndAppKey[1] = cursor.getString(cursor.getColumnIndex(strings[3]));
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return userNameAndAppKey;
    }

    /**
     * Same first-row rule as queryInt, reading the id column as a long, with 0 meaning no match.
     */
    private static long cursorToId(Cursor cursor) {
        long id = 0L;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.moveToNext()) {
                    id = cursor.getLong(cursor.getColumnIndex(strings[0]));
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return id;
    }

    /**
     * "" when no row has this id, or null when the note-name column is SQL NULL.
     */
    static String getNoteName(long userId) {
        String noteName = queryStringWhere(strings[0], (new String[]{
                String.valueOf(userId)
        }), strings[11]);
        return noteName;
    }

    /**
     * Same lookup as getNoteName for the note-text column.
     */
    static String getNoteText(long userId) {
        String noteText = queryStringWhere(strings[0], (new String[]{
                String.valueOf(userId)
        }), strings[9]);
        return noteText;
    }

    /**
     * Never returns null. A null or empty cursor gives an empty list, and each row becomes one
     * UserDetail in cursor order.
     */
    private static List<UserInfo> cursorToUsers(Cursor cursor) {
        List<UserInfo> list = new ArrayList<UserInfo>();
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    list.add(cursorToUser(cursor));
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return list;
    }
}
