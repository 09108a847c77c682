/*
 * Applies a group mute or unmute event once the base task supplies member names. The event's mode
 * updates the stored mute flag for the listed users. A group conversation is then found or
 * created, and an event message is posted to listeners. Creation and posting happen only when the
 * stored member state for the group is 0 or the current user is among the affected uids; otherwise
 * a debug line is logged. The handler is synchronized, so two calls on the same task instance do
 * not interleave.
 */
package cn.jpush.im.android.helpers.event;

import cn.jpush.im.android.DbManager;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.common.MessageNotifier;
import cn.jpush.im.android.db.ConversationManager;
import cn.jpush.im.android.db.GroupManager;
import cn.jpush.im.android.db.GroupMemberStore;
import cn.jpush.im.android.internal.GroupEventContent;
import cn.jpush.im.android.internal.InternalConversation;
import cn.jpush.im.android.protocol.im.ImProtocol;
import cn.jpush.im.android.util.Logger;

import java.util.List;

public class GroupSilenceTask extends UserNameResolvingTask {
    private static final String[] STRINGS = {decode(""), decode(""), decode(""), decode("")};
    private static final String TAG = GroupSilenceTask.class.getSimpleName();

    public GroupSilenceTask(ImProtocol.EventNotification message) {
        super(message);
    }

    // Decodes an obfuscated string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int mask;
            // The key repeats every five positions, so index 7 takes the mask of case 2 and index
            // 5 reuses case 0.
            switch (index % 5) {
                case 0:
                    mask = 87;
                    break;
                case 1:
                    mask = 82;
                    break;
                case 2:
                    mask = 1;
                    break;
                case 3:
                    mask = 42;
                    break;
                default:
                    mask = 121;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        // Interning returns the pooled instance, so equal results share a single String object.
        return new String(chars).intern();
    }

    private synchronized void notifyGroupSilence(long secret, long desId, long msgId, List<Long> uids, List<String> silencedMembers, long msgTime, int silence) {
        Boolean state = null;
        // Mode 1 sets the mute flag and mode 2 clears it. Any other value leaves state null, so
        // the store is untouched and the event type handed to create below is also null.
        if (silence == 1) {   // 设置群成员为禁言状态
            state = true;
        } else if (silence == 2) { // 解除群成员禁言状态
            state = false;
        }

        if (state != null) {
            GroupManager.getInstance().updateSilenceState(desId, uids, state);
        }

        // True when the current user is one of the affected uids. For example, silence 2 with uids
        // [myUid] shows the event even when the stored member state is nonzero.
        boolean silenceCancel = uids.contains(DbManager.getMyUid());
        InternalConversation conversation = ConversationManager.getInstance().getGroupConversation(desId);
        int groupMemeberState = GroupMemberStore.getMemberState(desId, STRINGS[2]);

        // Mirrors the condition of the posting block below, so creation only happens in cases
        // where posting is also allowed.
        if (conversation == null && ((groupMemeberState == 0) || silenceCancel)) {
            conversation = ConversationManager.getInstance().createGroupConversation(desId);
        }

        if (conversation != null && ((groupMemeberState == 0) || silenceCancel)) {
            GroupEventContent eventNotification = GroupEventContent.create(desId, secret,
                    silence == 1 ? EventNotificationContent.EventNotificationType.group_member_keep_silence
                            : silence == 2 ? EventNotificationContent.EventNotificationType.group_member_keep_silence_cancel : null,
                    uids, silencedMembers, null);
            // A null result from create skips posting without reaching the log in the else branch.
            if (eventNotification != null) {
                Message groupMessage = conversation.createEventMessage(eventNotification, "", STRINGS[1], "", msgTime, msgId, "");
                MessageNotifier.getInstance().postMessageEvent(0, STRINGS[0], groupMessage);
            }
        } else {
            Logger.d(TAG, STRINGS[3]);
        }
    }

    @Override
    protected final void onMembersLoaded(List<String> names) {
        // Maps the notification onto the handler: the sender uid goes in as secret, the event id
        // as message id, the target uid list as the affected users and the extra field as the mute
        // mode.
        notifyGroupSilence(mMsg.getFromUid(), mMsg.getGroupId(), mMsg.getEventId(), mMsg.getToUidList(), names, mMsg.getCtime(), mMsg.getExtra());
    }
}
