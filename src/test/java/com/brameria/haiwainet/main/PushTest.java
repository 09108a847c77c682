/*
 * Exercises the app's push paths against the stub server. PollingReceiver pulls new messages and
 * posts notifications, the push SDK's broadcasts reach the app's receiver, and WebViewActivity
 * loads outside links and exposes its webkit bridge. The notification tests grant
 * POST_NOTIFICATIONS first, then read each posted notification's PendingIntent back to see which
 * screen and extras it opens. The poll cursor lives in SharedPrefHelper, which outlives each
 * test's application, so the @After method resets it to 0.
 */
package com.brameria.haiwainet.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.jpush.PollingReceiver;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.ui.home.activity.NewsDetailsActivity;
import com.brameria.haiwainet.ui.nearbyNew.WebViewActivity;
import com.ralrobex.haike.activity.NewsActivity;
import com.ralrobex.haike.bean.NewsInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import com.google.gson.JsonParser;

import cn.jpush.android.api.JPushInterface;

import stubserver.StubServer;

/** The push poll (PollingReceiver, woken by its alarm) posts a notification per new message, which opens the content it names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends WithServer {

    /** SharedPrefHelper is a singleton that outlives the test's application: forget the poll cursor. */
    @After
    public void forgetLastPoll() { SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).saveJpushLasttime(0); }

    @Test
    public void newMessageNotificationOpensItsContent() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Calling onReceive directly stands in for the alarm firing. The count is then awaited
        // rather than read at once.
        new PollingReceiver().onReceive(app, new Intent());
        // With the cursor reset to 0, the server's seeded messages all count as new, and three
        // notifications are expected.
        assertTrue(Screens.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 3, 10000));
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // Finds the notification by title, so the order of the three is not relied on.
        Notification first = all.stream().filter(n -> "各国央行年末议息会议前瞻".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE))).findFirst().get();
        // getSavedIntent reads the Intent wrapped in the PendingIntent without launching it.
        Intent open = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(NewsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("c1", open.getExtras().getString("id"));
        assertEquals("m1", open.getStringExtra("messageId"));
        // the next poll is set
        assertNotNull(shadowOf((android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    /** The SDK broadcasts a custom message and an opened notification to the app's receiver (declared for its actions in the manifest). */
    @Test
    public void pushSdkBroadcastsOpenTheNewsTheyName() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same data object rides in the custom message under n_extras and in the
        // opened-notification broadcast under EXTRA_EXTRA, so both paths are checked against one
        // payload.
        String data = "{\"newsID\":7,\"newsTitle\":\"推送新闻\",\"newsUrl\":\"" + StubServer.address() + "share/c1\",\"newsType\":1}";
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "{\"n_builder_id\":5,\"n_title\":\"快讯\",\"n_content\":\"正文\",\"n_extras\":{\"data\":" + data + "}}"));
        // Idling the main looper delivers the queued broadcast before the notification is looked
        // up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Looked up by id 5, the n_builder_id the message carries.
        Notification n = shadowOf(nm).getNotification(5);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NewsActivity.class.getName(), open.getComponent().getClassName());
        // The NewsInfo extra is serializable, and its newsID of 7 comes from the payload's newsID.
        assertEquals(7, ((NewsInfo) open.getSerializableExtra("extra_basenews")).newsID);
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"data\":" + data + "}"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // An opened notification starts the screen directly rather than posting one, so the next
        // started activity is read from the application's shadow.
        open = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), open.getComponent().getClassName());
        NewsInfo news = (NewsInfo) open.getSerializableExtra("extra_basenews");
        assertEquals("推送新闻", news.newsTitle);
        assertEquals(StubServer.address() + "share/c1", news.newsLink);
    }

    @Test
    public void outsideLinkMessageOpensItsPageInTheWebView() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        String url = StubServer.address() + "share/c2";
        com.google.gson.JsonArray pushes = server.list("pushes");
        // The added message is of type CT004 and carries a linkUrl; the test expects its
        // notification to open WebViewActivity on that link.
        pushes.add(JsonParser.parseString("{\"messageId\": \"m9\", \"title\": \"外链\", \"content\": \"外链\", \"contentCode\": \"x9\", \"contentType\": \"CT004\", \"linkUrl\": \"" + url + "\", \"sendTime\": 1897235200000}"));
        // The cursor sits one millisecond before the message's sendTime, so the poll counts the
        // message as new. Exactly one notification is then expected.
        SharedPrefHelper.getInstance(app).saveJpushLasttime(1897235199999L);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            new PollingReceiver().onReceive(app, new Intent());
            assertTrue(Screens.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1, 10000));
        } finally { pushes.remove(pushes.size() - 1); }
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        // Building the screen from the saved intent checks the link end to end: the page loaded
        // must be the message's linkUrl.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(com.brameria.haiwainet.R.id.web_view)).getLastLoadedUrl());
    }

    /** The page's share (the webkit bridge, which a WebView calls on its own thread) opens the share sheet. */
    @Test
    public void theWebPagesShareOpensTheShareSheet() throws Exception {
        String url = StubServer.address() + "share/c2";
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("outLinkUrl", url)).setup().get();
        WebViewActivity.JsStoneInterface bridge = (WebViewActivity.JsStoneInterface)
                shadowOf((android.webkit.WebView) web.findViewById(com.brameria.haiwainet.R.id.web_view)).getJavascriptInterface("webkit");
        // A one-element array carries any throwable out of the thread, where it would otherwise
        // not reach the test.
        Throwable[] thrown = new Throwable[1];
        // Calls the bridge from a separate thread, as a WebView would. The main looper is idled
        // afterwards, before the dialog is looked for.
        Thread js = new Thread(() -> { try { bridge.share("外链", "外链", url, ""); } catch (Throwable t) { thrown[0] = t; } });
        js.start();
        js.join();
        // String.valueOf puts the caught throwable into the failure message, and reads "null" when
        // none was caught.
        assertNull(String.valueOf(thrown[0]), thrown[0]);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.brameria.haiwainet.framework.widget.share.MoreShareDialog);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** The page's user info (the webkit bridge) holds the sign-in for the server's own pages only. */
    @Test
    public void theWebViewHandsTheSignInToTheServersPagesOnly() {
        signInAs("u1002", "ugc");
        String own = StubServer.address() + "share/c2", other = "http://pages.example/a.html";
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("outLinkUrl", other)).setup().get();
        android.webkit.WebView view = web.findViewById(com.brameria.haiwainet.R.id.web_view);
        WebViewActivity.JsStoneInterface bridge = (WebViewActivity.JsStoneInterface) shadowOf(view).getJavascriptInterface("webkit");
        // Called by hand so the bridge knows the current page before getUserInfo is read. A page
        // off the stub server gets an empty token; the server's own share page gets t-u1002.
        shadowOf(view).getWebViewClient().onPageStarted(view, other, null); // as the web view tells of each page it opens
        assertTrue(bridge.getUserInfo(), bridge.getUserInfo().contains("\"token\":\"\""));
        shadowOf(view).getWebViewClient().onPageStarted(view, own, null);
        assertTrue(bridge.getUserInfo(), bridge.getUserInfo().contains("\"token\":\"t-u1002\""));
    }
}
