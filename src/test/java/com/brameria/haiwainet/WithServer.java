package com.brameria.haiwainet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.ui.login.bean.TokenBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.main.activity.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The server stand-in (stubs/server) that a test class runs against: started before its first test, stopped after its last
 * (a class whose tests each want the seed data afresh restarts it before each); and what the tests against it share:
 * signing in as a user of its seed data, starting a screen. */
public abstract class WithServer {
    public static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception { server = new StubServer(); server.start(); }

    @AfterClass
    public static void stopServer() { server.stop(); }

    /** The server's data as JSON, read while no request changes it. */
    public static String data() { synchronized (server) { return server.data.toString(); } }

    /** One part of the server's data as JSON, read while no request changes it. */
    public static String data(String name) { synchronized (server) { return String.valueOf(server.data.get(name)); } }

    /** The server's marks of one kind (likes, collections, follows...) as JSON, "" for none. */
    public static String marks(String kind) {
        synchronized (server) {
            JsonObject m = server.data.getAsJsonObject("marks");
            return m == null || !m.has(kind) ? "" : m.get(kind).toString();
        }
    }

    /** Adds a mark of the kind ("who|what") to the server's data, as the app's like, follow or view would. */
    public static void mark(String kind, String who, String what) {
        synchronized (server) {
            JsonObject marks = server.data.has("marks") ? server.data.getAsJsonObject("marks") : new JsonObject();
            server.data.add("marks", marks);
            if (!marks.has(kind)) marks.add(kind, new JsonArray());
            marks.getAsJsonArray(kind).add(who + "|" + what);
        }
    }

    /** Signs in as a login leaves it: a session on the server, the token and user saved. */
    public static void signInAs(String mediaId, String mediaType) {
        String token = "t-" + mediaId;
        synchronized (server) {
            if (!server.data.has("sessions")) server.data.add("sessions", new JsonObject());
            server.data.getAsJsonObject("sessions").addProperty(token, mediaId);
        }
        UserData.setNowToken(GsonUtils.parse("{\"token\":\"" + token + "\"}", TokenBean.class));
        UserData.setUserInfo(GsonUtils.parse("{\"mediaId\":\"" + mediaId + "\",\"mediaType\":\"" + mediaType + "\"}", UserBean.class));
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).saveIsLogin(true);
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).saveUserid(mediaId);
    }

    /** Starts a screen with the extras (or none), as the app's Intent hands them. */
    public static <T extends Activity> T start(Class<T> c, Bundle extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        if (extras != null) i.putExtras(extras);
        return Robolectric.buildActivity(c, i).setup().get();
    }
}
