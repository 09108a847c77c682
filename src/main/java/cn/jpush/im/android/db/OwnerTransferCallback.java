/*
 * Transfers the owner role within one group's member table as a single transaction callback. It
 * first sets the new owner's type to group_owner and then, only if that update succeeded and an
 * old owner id above zero was given, sets the old owner back to group_member. It returns false
 * when the table is missing or either update fails.
 */
package cn.jpush.im.android.db;

import android.content.ContentValues;

import cn.jpush.im.android.api.exceptions.JMessageException;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.db.transaction.DbTransaction;
import cn.jpush.im.android.util.Logger;

final class OwnerTransferCallback implements DbManager.DbTransactionCallback {

    private static final String[] STRINGS = GroupMemberDao.decode(new String[] {
            "", "", "", ""
    }, 16, 25, 86, 12, 95);

    final long groupId;
    final long newOwnerId;
    final long oldOwnerId;

    /**
     * The three ids are fixed when the callback is created and are only read inside the
     * transaction.
     */
    OwnerTransferCallback(long groupId, long newOwnerId, long oldOwnerId) {
        this.groupId = groupId;
        this.newOwnerId = newOwnerId;
        this.oldOwnerId = oldOwnerId;
    }

    @Override
    public Object execInTransaction(DbTransaction dbTransaction) throws JMessageException {
        boolean result = false;
        String table = GroupMemberDao.getTableName(groupId);
        if (!GroupMemberDao.tableExists(table)) {
            Logger.debug(STRINGS[2], STRINGS[1]);
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(STRINGS[0], GroupMemberInfo.Type.group_owner.getValue());
        result = DbManager.update(table, values, STRINGS[3], new String[] {
                String.valueOf(newOwnerId) });

        // The old owner is demoted only after a successful promotion, so a failed promotion leaves
        // both rows unchanged; an oldOwnerId of 0 skips the demotion.
        if (result) {
            if (oldOwnerId > 0) {
                // The same ContentValues is reused, so it is cleared before the new type is put.
                values.clear();
                values.put(STRINGS[0], GroupMemberInfo.Type.group_member.getValue());
                result = DbManager.update(table, values, STRINGS[3], new String[] {
                        String.valueOf(oldOwnerId) });
            }
        }
        return result;
    }
}
