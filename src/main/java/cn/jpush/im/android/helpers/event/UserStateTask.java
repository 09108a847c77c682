/*
 * Turns a user-state event into events on the default bus. A nonzero sender uid is treated as a
 * logout: logout events are posted and the client logs out. A zero sender uid means the account
 * was disabled (extra 1) or deleted (any other extra). In that case the conversation store and
 * session registry are cleared without calling logout.
 */
package cn.jpush.im.android.helpers.event;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.event.UserDeletedEvent;
import cn.jpush.im.android.api.event.UserLogoutEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.helpers.ConversationStore;
import cn.jpush.im.android.helpers.SessionRegistry;
import cn.jpush.im.android.protocol.im.ImProtocol;
import cn.jpush.im.android.util.Logger;

public class UserStateTask extends UserEventTask {
    private static final String[] STRINGS = {decode(""), decode("")};
    private static final String TAG = UserStateTask.class.getSimpleName();

    public UserStateTask(ImProtocol.EventNotification message) {
        super(message);
    }

    // Decodes an obfuscated string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 111;
                    break;
                case 1:
                    mask = 122;
                    break;
                case 2:
                    mask = 94;
                    break;
                case 3:
                    mask = 89;
                    break;
                default:
                    mask = 4;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    @Override
    protected final void doAction() {
        // Captured first, so every event posted below carries the same profile.
        UserInfo myInfo = JMessageClient.getMyInfo();

        if (0 != mMsg.getFromUid()) {
            Logger.d(TAG, STRINGS[0]);
            EventBus.getDefault().post(new UserLogoutEvent(myInfo));
            EventBus.getDefault().post(new LoginStateChangeEvent(myInfo, LoginStateChangeEvent.Reason.user_logout));
            // Called after both posts, so subscribers receive the events before logout.
            JMessageClient.logout();
        } else {
            Logger.d(TAG, STRINGS[1]);
            // Extra 1 posts only the disabled reason. Any other value, such as 0 or 2, posts a
            // UserDeletedEvent followed by the deleted reason.
            if (mMsg.getExtra() == 1) {
                EventBus.getDefault().post(new LoginStateChangeEvent(myInfo, LoginStateChangeEvent.Reason.user_disabled));
            } else {
                EventBus.getDefault().post(new UserDeletedEvent(myInfo));
                EventBus.getDefault().post(new LoginStateChangeEvent(myInfo, LoginStateChangeEvent.Reason.user_deleted));
            }
            // Runs in both sub-cases, and only after the events have been posted.
            ConversationStore.clear();
            SessionRegistry.clear();
        }
    }
}
