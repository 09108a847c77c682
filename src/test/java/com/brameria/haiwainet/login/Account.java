package com.brameria.haiwainet.login;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.TokenBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.main.activity.GsonUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** What the login and mine tests share: the server stand-in, a signed-out start, signing in as a seeded user, starting a screen. */
public abstract class Account extends WithServer {

    /** utilcode's SPUtils (behind UserData) needs its Utils.init, which the library's own provider does on a device. */
    @Before
    public void signedOut() throws Exception {
        // ButterKnife's click listeners take one click per frame, re-enabled by a runnable that a test may end before
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        Utils.init(RuntimeEnvironment.getApplication());
        UserData.setNowToken(null);
        UserData.setUgcLoginInfo(null);
        UserData.setUserInfo(null);
    }

    /** Signs in as the seeded user as a login leaves it: a session on the server; token, login info and user saved. */
    public static void signIn(String mediaId) {
        String token = "t-" + mediaId;
        synchronized (server) {
            if (!server.data.has("sessions")) server.data.add("sessions", new JsonObject());
            server.data.getAsJsonObject("sessions").addProperty(token, mediaId);
        }
        JsonObject u = null;
        for (com.google.gson.JsonElement e : server.list("users")) if (mediaId.equals(e.getAsJsonObject().get("mediaId").getAsString())) u = e.getAsJsonObject();
        UserData.setNowToken(GsonUtils.parse("{\"token\":\"" + token + "\"}", TokenBean.class));
        UserData.setUgcToken(UserData.getNowToken());
        UserData.setUgcLoginInfo(GsonUtils.parse(u.toString(), LoginBean.class));
        UserData.setUserInfo(GsonUtils.parse(u.toString(), UserBean.class));
    }

    /** Whether the screen comes to show the text; the clock moves on a frame each time, so that lists lay out their rows. */
    public static boolean shows(Activity a, String text) {
        return Screens.waitFor(() -> { org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            return Screens.tree(a.getWindow().getDecorView()).contains(text); }, 10000);
    }

    /** The next screen that the app started through ARouter (which starts it from its own thread pool, via the main thread). */
    public static Intent started() {
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Screens.waitFor(() -> app.peekNextStartedActivity() != null, 10000);
        return app.getNextStartedActivity();
    }

    public static boolean requested(String path) {
        return Screens.waitFor(() -> { synchronized (server) { return server.log.stream().anyMatch(l -> l.contains(path)); } }, 10000);
    }
}
