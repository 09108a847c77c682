/*
 * Handles removal of group members after their names are fetched: the removed ids are deleted from
 * the group, a new owner parsed from the description is stored if nonzero, and two group columns
 * are reset to 0 when the current user was removed. It then finds or creates the group
 * conversation and posts a group_member_removed message unless the gate skips it.
 */
package cn.jpush.im.android.helpers.event;

import android.content.ContentValues;

import cn.jpush.im.android.IMConfig;
import cn.jpush.im.android.api.content.EventNotificationContent.EventNotificationType;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.common.MessageNotifier;
import cn.jpush.im.android.db.ConversationManager;
import cn.jpush.im.android.db.GroupManager;
import cn.jpush.im.android.db.GroupQuery;
import cn.jpush.im.android.internal.InternalConversation;
import cn.jpush.im.android.internal.InternalEventNotification;
import cn.jpush.im.android.protocol.im.event.EventNotification;
import cn.jpush.im.android.util.Logger;
import cn.jpush.im.android.util.StringUtils2;

import java.util.List;

public class GroupMemberRemoveHandler extends GroupMemberFetchTask {

    private static final int[] KEY = {115, 25, 117, 6, 62};

    private static final String tag = GroupMemberRemoveHandler.class.getSimpleName();

    private static final String[] strings = {decode(""), decode(""), decode(""), decode(""), decode("")};

    public GroupMemberRemoveHandler(EventNotification params) {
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
    protected final void onMembersLoaded(List<String> members) {
        // The sender is passed as the changer, and the UTF-8 description as the new owner id text.
        notifyMemberRemoved(params.getFromUid(), params.getGid(), params.getEventId(), params.getToUidList(), members, params.getCtime(), params.getDescription().toStringUtf8());
    }

    private synchronized void notifyMemberRemoved(final long changerId, final long gid, final long msgId,
                                                  final List<Long> removedIds, final List<String> removedNames, final long time, final String newOwnerIdString) {
        GroupManager gm = GroupManager.getInstance();
        gm.removeMembers(gid, removedIds);
        // A value of 0 from the parse means no owner change.
        long newGroupOnwerId = StringUtils2.toLong(newOwnerIdString);
        //处理新群主
        if (newGroupOnwerId != 0) {
            gm.updateOwner(gid, newGroupOnwerId);
        }
        boolean isOptMe = removedIds.contains(IMConfig.getUserId());
        // Read before the reset, so it keeps the value stored before this event.
        int count = GroupQuery.getInt(gid, strings[0]);
        if (isOptMe) {
            // the current user is affected: reset the stored group fields
            ContentValues cv = new ContentValues();
            cv.put(strings[0], 0);
            cv.put(strings[2], 0);
            gm.updateGroupInfo(gid, cv);
        }
        InternalConversation c =
                ConversationManager.getInstance().getOrCreateGroupConversation(gid);
        // Retries with the plain lookup when getOrCreateGroupConversation returned null and either
        // count is 0 or the current user was removed.
        if (c == null && (count == 0 || isOptMe)) {
            c = ConversationManager.getInstance().getGroupConversation(gid);
        }
        // Cases: if the current user was removed, it posts; count 0 posts; count 4 with only other
        // users removed logs and returns, with the member removal already saved.
        if (c == null || (count != 0 && !isOptMe)) {
            Logger.d(tag, strings[4]);
            return;
        }
        InternalEventNotification content =
                InternalEventNotification.create(gid, changerId, EventNotificationType.group_member_removed,
                        removedIds, removedNames, null);
        // A null result from create posts nothing, though the removal and owner updates remain.
        if (content != null) {
            Message imMsg = c.createEventMessage(content, "", strings[3], "", time, msgId, "");
            MessageNotifier.getInstance();
            MessageNotifier.postMessageEvent(0, strings[1], imMsg);
        }
    }
}
