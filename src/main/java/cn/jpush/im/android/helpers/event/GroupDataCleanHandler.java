/*
 * Clears stored user fields when a group event of this kind arrives: clearGroupData logs one
 * message and then, through UserManager, sets the event sender's flag to false and replaces that
 * sender's note name and note text with empty strings.
 */
package cn.jpush.im.android.helpers.event;

import cn.jpush.im.android.db.UserManager;
import cn.jpush.im.android.protocol.im.event.EventNotification;
import cn.jpush.im.android.util.Logger;

public class GroupDataCleanHandler extends DataClearTask {

    private static final int[] KEY = {114, 39, 104, 123, 96};

    private static final String tag = GroupDataCleanHandler.class.getSimpleName();

    private static final String strings = decode("");

    public GroupDataCleanHandler(EventNotification params) {
        super(params);
    }

    // string constants are stored XOR-masked with a five-value key
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ KEY[i % 5]);
        }
        return new String(chars).intern();
    }

    @Override
    protected final void clearGroupData() {
        Logger.i(tag, strings);
        // All three updates target getFromUid, the sender, not the ids in getToUidList.
        UserManager.getInstance().updateFlag(params.getFromUid(), false);
        UserManager.getInstance().updateNoteName(params.getFromUid(), "");
        UserManager.getInstance().updateNoteText(params.getFromUid(), "");
    }

}
