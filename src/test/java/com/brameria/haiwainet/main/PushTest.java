package com.brameria.haiwainet.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.jpush.PollingReceiver;
import com.brameria.haiwainet.ui.home.activity.NewsDetailsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** The push poll (PollingReceiver, woken by its alarm) posts a notification per new message, which opens the content it names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception { server = new StubServer(); server.start(); }

    @AfterClass
    public static void stopServer() { server.stop(); }

    @Test
    public void newMessageNotificationOpensItsContent() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        new PollingReceiver().onReceive(app, new Intent());
        assertTrue(Screens.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 3, 10000));
        List<Notification> all = shadowOf(nm).getAllNotifications();
        Notification first = all.stream().filter(n -> "各国央行年末议息会议前瞻".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE))).findFirst().get();
        Intent open = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(NewsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("c1", open.getExtras().getString("id"));
        assertEquals("m1", open.getStringExtra("messageId"));
        // the next poll is set
        assertNotNull(shadowOf((android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }
}
