/*
 * Applies a group keeper change once the target users' names have been loaded by
 * GroupMemberFetchTask. The subtype sets the stored member type of the targets. After that, a
 * group conversation is fetched or created, and an integer group column together with whether the
 * current user is a target decides if a keeper-added or keeper-removed event message is posted
 * through MessageNotifier. The member type update is kept even when no message is posted.
 */
package cn.jpush.im.android.helpers.event;

import cn.jpush.im.android.IMConfig;
import cn.jpush.im.android.api.content.EventNotificationContent.EventNotificationType;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.common.MessageNotifier;
import cn.jpush.im.android.db.ConversationManager;
import cn.jpush.im.android.db.GroupManager;
import cn.jpush.im.android.db.GroupQuery;
import cn.jpush.im.android.internal.InternalConversation;
import cn.jpush.im.android.internal.InternalEventNotification;
import cn.jpush.im.android.protocol.im.event.EventNotification;
import cn.jpush.im.android.util.Logger;

import java.util.List;

public class GroupKeeperChangeHandler extends GroupMemberFetchTask {

    private static final int[] KEY = {105, 86, 66, 32, 21};

    private static final String tag = GroupKeeperChangeHandler.class.getSimpleName();

    private static final String[] strings = {decode(""), decode(""), decode(""), decode("")};

    public GroupKeeperChangeHandler(EventNotification params) {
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
        // The sender becomes the changer id and the event id becomes the message id of the posted
        // message.
        notifyKeeperChanged(params.getFromUid(), params.getGid(), params.getEventId(), params.getToUidList(), members, params.getCtime(), params.getSubType());
    }

    /*
     * 通知新加管理员 or remove 管理员
     */
    private synchronized void notifyKeeperChanged(final long changeId, final long gid, final long msgId,
                                                  final List<Long> userIds, final List<String> userNames, final long time, final int type) {
        // Subtype 1 stores the targets as group_keeper and 2 as group_member; any other subtype
        // changes no member rows and gives create a null notification type.
        if (type == 1) {
            GroupManager.getInstance().updateMembersType(gid, userIds, GroupMemberInfo.Type.group_keeper.getValue());
        } else if (type == 2) {
            GroupManager.getInstance().updateMembersType(gid, userIds, GroupMemberInfo.Type.group_member.getValue());
        }
        boolean isOptMe = userIds.contains(IMConfig.getUserId());
        InternalConversation c = ConversationManager.getInstance().getOrCreateGroupConversation(gid);
        int count = GroupQuery.getInt(gid, strings[2]);
        // Retries with the plain lookup only when getOrCreateGroupConversation returned null and
        // the gate below would let the message through.
        if (c == null && (count == 0 || isOptMe)) {
            c = ConversationManager.getInstance().getGroupConversation(gid);
        }
        // Cases: count 0 posts; count 3 with the current user targeted posts; count 3 without the
        // current user posts nothing, but the member types set above remain.
        if (c == null || (count != 0 && !isOptMe)) {
            Logger.d(tag, strings[1]);
            return;
        }
        EventNotificationType eventNotificationType =
                (type == 1 ? EventNotificationType.group_keeper_added
                        : (type == 2 ? EventNotificationType.group_keeper_removed : null));
        InternalEventNotification content = InternalEventNotification.create(gid, changeId, eventNotificationType, userIds, userNames, null);
        if (content != null) {
            Message imMsg = c.createEventMessage(content, "", strings[3], "", time, msgId, "");
            MessageNotifier.getInstance();
            MessageNotifier.postMessageEvent(0, strings[0], imMsg);
        }
    }
}
