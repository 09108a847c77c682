package com.brameria.haiwainet.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.ui.login.bean.TokenBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.main.activity.GsonUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** What the social tests share: the server stand-in, signing in as a seeded user, starting a screen. */
public abstract class Social {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception { server = new StubServer(); server.start(); }

    @AfterClass
    public static void stopServer() { server.stop(); }

    /** Signs in as the seeded user, as a login leaves it: a session on the server, token and user saved. */
    static void signIn(String mediaId) {
        String token = "t-" + mediaId;
        if (!server.data.has("sessions")) server.data.add("sessions", new com.google.gson.JsonObject());
        server.data.getAsJsonObject("sessions").addProperty(token, mediaId);
        UserData.setNowToken(GsonUtils.parse("{\"token\":\"" + token + "\"}", TokenBean.class));
        UserData.setUserInfo(GsonUtils.parse("{\"mediaId\":\"" + mediaId + "\",\"mediaType\":\"ugc\"}", UserBean.class));
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).saveIsLogin(true);
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).saveUserid(mediaId);
    }

    static <T extends Activity> T start(Class<T> c, Bundle extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        if (extras != null) i.putExtras(extras);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Waits until the screen shows the text; fails with what it shows and what the server was asked. */
    static boolean shows(Activity a, String text) {
        if (Screens.waitFor(() -> Screens.tree(a.getWindow().getDecorView()).contains(text), 10000)) return true;
        synchronized (server) { throw new AssertionError(text + " not in\n" + Screens.tree(a.getWindow().getDecorView()) + server.log); }
    }

    static String data() { synchronized (server) { return server.data.toString(); } }

    static boolean requested(String path, long millis) {
        return Screens.waitFor(() -> { synchronized (server) { return server.log.stream().anyMatch(l -> l.contains(path)); } }, millis);
    }
}
