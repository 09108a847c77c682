/*
 * Stores and reads the members of one group in a table of their own, whose name is built from the
 * group id. Most public methods follow one path: getTableName, then tableExists, then a query,
 * update or delete through DbManager. The private read helpers turn a cursor into a map, a set or
 * an owner id, and close it. saveMembers runs inside a DbManager transaction; it creates the table
 * when needed and then inserts or updates each member. All SQL text, column keys and log arguments
 * come by position from the decoded STRINGS array.
 */
package cn.jpush.im.android.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import cn.jpush.im.android.api.exceptions.JMessageException;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.db.table.TableSql;
import cn.jpush.im.android.db.transaction.DbTransaction;
import cn.jpush.im.android.model.GroupMember;
import cn.jpush.im.android.util.ApiUtils;
import cn.jpush.im.android.util.Logger;
import cn.jpush.im.android.util.StringUtils2;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class GroupMemberDao {

    /**
     * Shared constants, read by index: as ContentValues keys, as SQL prefixes joined to table
     * names, and as log and SDK-check arguments. Every lookup depends on position, so reordering
     * the entries changes the meaning of each index.
     */
    private static final String[] STRINGS = decode(new String[] {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", ""
    }, 61, 61, 119, 53, 106);

    /**
     * Used only by saveMembers: index 0 is the column that filters its update, and index 1 is the
     * message of the exception it throws.
     */
    private static final String[] SAVE_MEMBERS_STRINGS = decode(new String[] {
            "", ""
    }, 31, 105, 113, 122, 7);

    /**
     * Undoes the XOR masking of string constants; the mask repeats every five characters.
     */
    static String[] decode(String[] encoded, int mask0, int mask1, int mask2, int mask3, int mask4) {
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                // The mask is chosen by character position modulo five; for example, j = 7 gives 7
                // % 5 = 2, so mask2 is used.
                switch (j % 5) {
                    case 0:
                        mask = mask0;
                        break;
                    case 1:
                        mask = mask1;
                        break;
                    case 2:
                        mask = mask2;
                        break;
                    case 3:
                        mask = mask3;
                        break;
                    default:
                        mask = mask4;
                        break;
                }
                chars[j] = (char) (chars[j] ^ mask);
            }
            // Interning makes equal decoded strings share a single instance.
            decoded[i] = new String(chars).intern();
        }
        return decoded;
    }

    /**
     * The five keys written here are the same ones readMembers reads back, so the two methods must
     * change together.
     */
    public static ContentValues toContentValues(GroupMember member) {
        ContentValues values = new ContentValues();
        values.put(STRINGS[5], member.getUserId());
        values.put(STRINGS[16], member.getMemberType());
        values.put(STRINGS[14], member.isKeepSilence());
        values.put(STRINGS[15], member.getNickName());
        values.put(STRINGS[17], member.getGroupId());
        return values;
    }

    /**
     * Returns false when the table is missing, the cursor is null or the query returns no rows.
     * Otherwise only the first row is read, and a value above zero means true. The cursor is
     * closed on every path, and before an exception is rethrown.
     */
    public static boolean isMemberSilenced(long groupId) {
        String table = getTableName(groupId);
        if (!tableExists(table)) {
            return false;
        }

        Cursor cursor = DbManager.rawQuery(STRINGS[19] + table, null);
        if (cursor != null && cursor.getCount() > 0) {
            boolean isSilenced = false;
            try {
                if (cursor.moveToNext()) {
                    isSilenced = cursor
                            .getInt(cursor.getColumnIndex(STRINGS[20])) > 0;
                }
            } catch (Throwable e) {
                cursor.close();
                throw e;
            }
            cursor.close();
            return isSilenced;
        } else {
            if (cursor == null) {
                return false;
            }
        }
        cursor.close();
        return false;
    }

    /**
     * Adds a suffix to the same query and returns true only when the first row holds exactly 0. A
     * missing table also gives false, so false does not mean the member is silenced.
     */
    public static boolean isNotSilenced(long groupId) {
        String table = getTableName(groupId);
        if (!tableExists(table)) {
            return false;
        }

        Cursor cursor = DbManager.rawQuery(STRINGS[19] + table + STRINGS[21], null);
        if (cursor != null && cursor.getCount() > 0) {
            boolean isSilenced = false;
            try {
                if (cursor.moveToNext()) {
                    isSilenced = cursor
                            .getInt(cursor.getColumnIndex(STRINGS[20])) == 0;
                }
            } catch (Throwable e) {
                cursor.close();
                throw e;
            }
            cursor.close();
            return isSilenced;
        } else {
            if (cursor == null) {
                return false;
            }
        }
        cursor.close();
        return false;
    }

    /**
     * Returns null, not an empty map, when the SDK is not initialized or the table is missing. An
     * existing table with no rows gives an empty map.
     */
    public static Map<Long, GroupMember> getMembers(long groupId) {
        if (!ApiUtils.checkSdkInitialized(STRINGS[9])) {
            return null;
        }

        String table = getTableName(groupId);
        if (!tableExists(table)) {
            Logger.warning(STRINGS[1], STRINGS[10]);
            return null;
        }
        Cursor cursor = DbManager.query(table, null, null, null, null, null);
        return readMembers(cursor);
    }

    /**
     * LinkedHashMap keeps the cursor's row order. If a user id repeats, the later row replaces the
     * earlier one. keepSilence is true only when the stored int is exactly 1.
     */
    private static Map<Long, GroupMember> readMembers(Cursor cursor) {
        Map<Long, GroupMember> members = new LinkedHashMap<Long, GroupMember>();
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor == null) {
                return members;
            }
        } else {
            try {
                while (cursor.moveToNext()) {
                    GroupMember member = null;
                    if (cursor != null) {
                        long userId = cursor.getLong(cursor.getColumnIndex(STRINGS[5]));
                        long groupId = cursor.getLong(cursor.getColumnIndex(STRINGS[17]));
                        member = new GroupMember(userId, groupId);
                        int memberType = cursor.getInt(cursor.getColumnIndex(STRINGS[16]));
                        boolean keepSilence = cursor.getInt(cursor.getColumnIndex(STRINGS[14])) == 1;
                        String nickName = cursor.getString(cursor.getColumnIndex(STRINGS[15]));
                        member.setMemberType(memberType);
                        member.setKeepSilence(keepSilence);
                        member.setNickName(nickName);
                    }
                    members.put(member.getUserId(), member);
                }
            } catch (Throwable e) {
                cursor.close();
                throw e;
            }
        }
        // Also reached for a cursor with no rows, so that cursor is closed too.
        cursor.close();
        return members;
    }

    /**
     * 更新组内成员昵称。
     *
     * @param groupId  群组Id。
     * @param userId   发生群名修改的成员Id。
     */
    public static boolean updateNickName(long groupId, long userId, String nickName) {
        // Returns false without writing when the table is missing. Otherwise it returns
        // DbManager.update's result, with the user id bound to the where clause that joinEntries
        // builds.
        String table = getTableName(groupId);
        if (!tableExists(table)) {
            Logger.warning(STRINGS[1], STRINGS[18]);
            return false;
        }

        ContentValues values = new ContentValues();
        values.put(STRINGS[15], nickName);
        return DbManager.update(table, values, StringUtils2.joinEntries(new String[] { STRINGS[5] }),
                new String[] { String.valueOf(userId) });
    }

    /**
     * A null collection makes the callback return null, which becomes false below. The table is
     * created only for a non-empty collection, so an empty collection returns true without
     * touching the database. For each member, an existence query decides between insert and
     * update. An insert that returns 0 or less, or an update that reports false, throws
     * JMessageException out of the callback to runInTransaction.
     */
    public static boolean saveMembers(final long groupId, final Collection<GroupMember> members) {
        Boolean result = DbManager.runInTransaction(new DbManager.DbTransactionCallback() {
            @Override
            public Object execInTransaction(DbTransaction dbTransaction) throws JMessageException {
                if (members == null) {
                    return null;
                }
                String table = getTableName(groupId);
                if (!tableExists(table) && !members.isEmpty()) {
                    DbManager.execSql(TableSql.createTable(table));
                }
                for (GroupMember member : members) {
                    ContentValues values = toContentValues(member);
                    // One lookup per member, filtered by user id; only whether any row comes back
                    // matters.
                    Cursor c = DbManager.query(table, new String[] { STRINGS[25] },
                            StringUtils2.joinEntries(new String[] { STRINGS[5] }),
                            new String[] { String.valueOf(member.getUserId()) }, null, null
                    );
                    boolean isExist = false;
                    if (c != null && c.getCount() > 0) {
                        isExist = true;
                    }
                    // The cursor is closed before the write, whether or not a row was found.
                    if (c != null) {
                        c.close();
                    }

                    if (!isExist) {
                        if (DbManager.insert(table, values) <= 0) {
                            throw new JMessageException(SAVE_MEMBERS_STRINGS[1]);
                        }
                    } else {
                        if (!DbManager.update(table, values,
                                StringUtils2.joinEntries(new String[] { SAVE_MEMBERS_STRINGS[0] }),
                                new String[] { String.valueOf(member.getUserId()) })) {
                            throw new JMessageException(SAVE_MEMBERS_STRINGS[1]);
                        }
                    }
                }
                return true;
            }
        });
        // A null result, such as the one for a null collection, is reported as false rather than
        // unboxed.
        if (result == null) {
            return false;
        }
        return result;
    }

    public static boolean updateMembers(long groupId, Collection<Long> memberIds,
            ContentValues values) {
        // Null or empty id lists are rejected before the SDK check, so that case logs an error and
        // never reaches the database.
        if (memberIds == null || memberIds.isEmpty()) {
            Logger.error(STRINGS[1], STRINGS[7]);
            return false;
        }

        if (!ApiUtils.checkSdkInitialized(STRINGS[6])) {
            return false;
        }
        String table = getTableName(groupId);
        if (!tableExists(table)) {
            Logger.warning(STRINGS[1], STRINGS[8]);
            return false;
        }
        // joinIds puts the ids into the clause itself, which is why no selection arguments are
        // passed.
        String where = StringUtils2.joinIds(STRINGS[5], memberIds);
        return DbManager.update(table, values, where, null);
    }

    /**
     * Like getMembers, returns null when the SDK is not initialized or the table is missing, and
     * an empty set when no rows exist.
     */
    public static Set<Long> getMemberIds(long groupId) {
        if (!ApiUtils.checkSdkInitialized(STRINGS[13])) {
            return null;
        }

        String table = getTableName(groupId);
        if (!tableExists(table)) {
            Logger.warning(STRINGS[1], STRINGS[12]);
            return null;
        }
        Cursor cursor = DbManager
                .rawQuery(STRINGS[3] + table, null);
        return readMemberIds(cursor);
    }

    private static Set<Long> readMemberIds(Cursor cursor) {
        // LinkedHashSet keeps row order and drops repeated ids.
        Set<Long> members = new LinkedHashSet<Long>();
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor == null) {
                return members;
            }
        } else {
            try {
                while (cursor.moveToNext()) {
                    members.add(cursor.getLong(
                            cursor.getColumnIndex(STRINGS[5])));
                }
            } catch (Throwable e) {
                cursor.close();
                throw e;
            }
        }
        cursor.close();
        return members;
    }

    /**
     * A missing table is logged only at debug level and returns false; otherwise rows matching the
     * joinIds clause are deleted.
     */
    public static boolean removeMembers(long groupId, Collection<Long> memberIds) {
        String table = getTableName(groupId);
        if (!tableExists(table)) {
            Logger.debug(STRINGS[1], STRINGS[23]);
            return false;
        }
        final String where = StringUtils2
                .joinIds(STRINGS[5], memberIds);
        return DbManager.delete(table, where, null);
    }

    public static boolean deleteGroupTable(long groupId) {
        String table = getTableName(groupId);
        if (!tableExists(table)) {
            Logger.debug(STRINGS[1], STRINGS[24]);
            return false;
        }
        // A null where clause deletes every row but keeps the table; dropTable removes the table
        // itself.
        return DbManager.delete(table, null, null);
    }

    /**
     * 0 is the "no owner" result for an uninitialized SDK, a missing table or no matching row. The
     * owner type value is bound as the query argument.
     */
    public static long getOwnerId(long groupId) {
        if (!ApiUtils.checkSdkInitialized(STRINGS[0])) {
            return 0;
        }

        String table = getTableName(groupId);
        if (!tableExists(table)) {
            Logger.warning(STRINGS[1], STRINGS[4]);
            return 0;
        }
        Cursor cursor = DbManager.rawQuery(STRINGS[3] + table + STRINGS[2],
                new String[] { String.valueOf(GroupMemberInfo.Type.group_owner.getValue()) }
        );
        return readOwnerId(cursor);
    }

    private static long readOwnerId(Cursor cursor) {
        long ownerId = 0;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                // Only the first matching row is used if several members carry the owner type.
                if (cursor.moveToNext()) {
                    ownerId = cursor.getLong(
                            cursor.getColumnIndex(STRINGS[5]));
                }
            } catch (Throwable e) {
                cursor.close();
                throw e;
            }
        } else if (cursor == null) {
            return ownerId;
        }
        cursor.close();
        return ownerId;
    }

    public static String getTableName(long groupId) {
        // The group id is appended in decimal; for example, group 42 gives the prefix followed by
        // "42".
        return STRINGS[26] + groupId;
    }

    /**
     * An empty name gives false without a query; otherwise the table exists exactly when the
     * lookup returns at least one row.
     */
    static boolean tableExists(String table) {
        if (TextUtils.isEmpty(table)) {
            return false;
        }

        boolean result = false;
        Cursor cursor = DbManager.rawQuery(STRINGS[11] + table + "", null);
        if (cursor != null && cursor.getCount() > 0) {
            result = true;
        } else if (cursor == null) {
            return result;
        }
        cursor.close();
        return result;
    }

    public static void dropTable(long groupId) {
        String table = getTableName(groupId);
        // Does nothing when the table is absent.
        if (tableExists(table)) {
            DbManager.execSql(STRINGS[22] + table);
        }
    }

}
