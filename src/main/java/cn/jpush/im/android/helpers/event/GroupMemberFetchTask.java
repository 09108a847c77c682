/*
 * Base for group events that need the display names of their target users: doAction asks
 * CallbackRegistry2 for the names of getToUidList and passes them to the subclass's
 * onMembersLoaded only on success. Handled records are keyed by the group id. Because execute
 * calls markHandled once doAction returns, a failed name lookup still leaves the event recorded,
 * and execute will not run it again.
 */
package cn.jpush.im.android.helpers.event;

import cn.jpush.im.android.db.EventRecordManager;
import cn.jpush.im.android.protocol.im.event.EventNotification;
import cn.jpush.im.android.util.CallbackRegistry2;
import cn.jpush.im.android.util.Logger;

import java.util.List;

public abstract class GroupMemberFetchTask extends GroupEventTask {

    private static final String tag = "";

    private static final int[] KEY = {125, 22, 74, 3, 56};

    // messages logged by the user name lookup callback
    private static final String[] resultStrings = {decode(""), decode(""), decode(""), decode("")};

    GroupMemberFetchTask(EventNotification params) {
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

    protected abstract void onMembersLoaded(List<String> members);

    @Override
    protected final boolean isHandled() {
        // With the group id as key, the same event id in two groups counts as two separate events.
        return EventRecordManager.getInstance().isEventHandled(params.getGid(), params.getEventId());
    }

    @Override
    protected final void markHandled() {
        EventRecordManager.getInstance().saveEvent(params.getGid(), params.getEventId(), params.getCtime());
    }

    @Override
    protected final void doAction() {
        CallbackRegistry2.getUserNames(params.getToUidList(), new CallbackRegistry2.GetUserNamesCallback(false) {

            @Override
            public final void gotResult(final int status, final String desc, List<String> members) {
                Logger.i(tag, resultStrings[0] + params.getToUidList() + resultStrings[1] + members + resultStrings[3] + params.getEventType());
                // A status of 0 with a null list, or any nonzero status, only logs a warning; the
                // subclass hook is skipped.
                if (status == 0 && members != null) {
                    onMembersLoaded(members);
                } else {
                    Logger.w(tag, resultStrings[2]);
                }
            }
        });
    }
}
