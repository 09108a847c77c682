/*
 * Reacts to a password-change event in three steps: it logs a warning, posts a login-state change
 * with reason user_password_change on the default event bus, and then logs the client out. The
 * current user's info is read first, so the posted event carries it.
 */
package cn.jpush.im.android.helpers.event;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.protocol.im.ImProtocol;
import cn.jpush.im.android.util.Logger;

public class PasswordChangeTask extends UserEventTask {
    private static final String LOG_TEXT = decode("");
    private static final String TAG = PasswordChangeTask.class.getSimpleName();

    public PasswordChangeTask(ImProtocol.EventNotification message) {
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
                    mask = 71;
                    break;
                case 1:
                    mask = 65;
                    break;
                case 2:
                    mask = 114;
                    break;
                case 3:
                    mask = 71;
                    break;
                default:
                    mask = 46;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    @Override
    protected final void doAction() {
        // Read before logout runs, so the profile handed to subscribers belongs to the session
        // being ended.
        UserInfo myInfo = JMessageClient.getMyInfo();
        Logger.warn(TAG, LOG_TEXT);
        EventBus.getDefault().post(new LoginStateChangeEvent(myInfo, LoginStateChangeEvent.Reason.user_password_change));
        // Called after the post, so subscribers receive the reason before logout is invoked.
        JMessageClient.logout();
    }
}
