/*
 * Marks the sender's session as recovered in the user store, but only for events whose extra field
 * is 2 and whose status is 0. Any other combination leaves the store unchanged and logs nothing.
 */
package cn.jpush.im.android.helpers.event;

import cn.jpush.im.android.db.UserManager;
import cn.jpush.im.android.protocol.im.ImProtocol;
import cn.jpush.im.android.util.Logger;

public class SessionRecoveryTask extends SessionEventTask {
    private static final String LOG_TEXT = decode("");
    private static final String TAG = SessionRecoveryTask.class.getSimpleName();


    public SessionRecoveryTask(ImProtocol.EventNotification message) {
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
                    mask = 121;
                    break;
                case 1:
                    mask = 30;
                    break;
                case 2:
                    mask = 39;
                    break;
                case 3:
                    mask = 124;
                    break;
                default:
                    mask = 93;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    @Override
    protected final void restoreSession() {
        // Both checks must hold; for example, extra 2 with status 1, or extra 1 with status 0, is
        // ignored.
        if (2 == mMsg.getExtra() && mMsg.getStatus() == 0) {
            Logger.info(TAG, LOG_TEXT);
            // The flag is keyed by the sender uid of the event, not by the current user.
            UserManager.getInstance().setSessionRecovered(mMsg.getFromUid(), true);
        }
    }

}
