package com.brameria.haiwainet.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.ui.home.activity.NewsDetailsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Article detail, opened from the recommend feed as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailsTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static NewsDetailsActivity open() {
        HomeFeedTest.startMain();
        HomeFeedTest.list().findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NewsDetailsActivity.class, next).setup().get();
    }

    @Test
    public void showsTheArticleFromTheServer() {
        NewsDetailsActivity a = open();
        View root = a.getWindow().getDecorView();
        // the article's author and its comment count, as the server computed them (the body is a WebView)
        assertTrue(Screens.waitFor(() -> Screens.tree(root).contains("#tv_comment_num \"1\""), 15000));
        assertTrue(Screens.tree(root).contains("#tv_author \"环球新闻台\""));
        assertTrue(server.log.stream().anyMatch(l -> l.contains("contentDetail") || l.contains("news/publish/c1")));
    }
}
