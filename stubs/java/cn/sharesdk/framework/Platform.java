// Stand-in for MobTech ShareSDK (not served by any registry): only the members this app calls.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * A sign-in/share platform whose client app is not installed: isClientValid() is false and every
 * action ends in onError from the main looper, so nothing is signed in or shared.
 */
public class Platform {
    public static final int ACTION_AUTHORIZING = 1, ACTION_USER_INFOR = 8, SHARE = 9;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean sso = true;

    Platform(String name) { this.name = name; }

    public String getName() { return name; }
    public PlatformDb getDb() { return db; }
    public boolean isClientValid() { return false; }
    public boolean isAuthValid() { return db.getToken() != null; }
    public void removeAccount(boolean removeCookie) { db.values.clear(); }
    public void SSOSetting(boolean disable) { sso = !disable; }
    public PlatformActionListener getPlatformActionListener() { return listener; }
    public void setPlatformActionListener(PlatformActionListener listener) { this.listener = listener; }
    public void authorize() { fail(listener, ACTION_AUTHORIZING); }
    public void showUser(String account) { fail(listener, ACTION_USER_INFOR); }

    void fail(final PlatformActionListener l, final int action) {
        if (l == null) return;
        MAIN.post(new Runnable() {
            public void run() { l.onError(Platform.this, action, new Throwable(name + " client is not available")); }
        });
    }
}
