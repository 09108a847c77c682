package com.brameria.haiwainet.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.ui.URLReceiveActivity;
import com.brameria.haiwainet.ui.main.SplashActivity;
import com.brameria.haiwainet.ui.main.activity.HuatiDetaisActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A link the app receives (URLReceiveActivity) opens, through ARouter's route tables, the screen of its content type (a topic: its details and its posts, not its news, from the server). */
@RunWith(RobolectricTestRunner.class)
public class RouterTest extends WithServer {

    static Intent open(String uri) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE); // a link a browser hands over reaches it by the manifest's filter
        assertEquals(URLReceiveActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Robolectric.buildActivity(URLReceiveActivity.class, link).setup();
        Intent[] next = {null};
        Screens.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        return next[0];
    }

    @Test
    public void topicLinkOpensTheTopicScreen() {
        Intent i = open("haiwainet://haikenews?contentType=CT006&id=t1");
        assertEquals(HuatiDetaisActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("t1", i.getStringExtra("topicId"));
        HuatiDetaisActivity topic = Robolectric.buildActivity(HuatiDetaisActivity.class, i).setup().get();
        String[] t = {""};
        assertTrue(Screens.waitFor(() -> (t[0] = Screens.tree(topic.getWindow().getDecorView())).contains("#我的留学日常#") && t[0].contains("今天在大英博物馆排队两小时"), 10000));
        assertTrue(t[0], t[0].contains("2人讨论") && !t[0].contains("留学生如何办理当地银行卡"));
        assertNotNull("the publish control shows", Screens.onScreen(topic.findViewById(R.id.iv_publish)));
    }

    /** A link with parameters but no contentType opens the screen of its path (the splash only when a news link names no type). */
    @Test
    public void linkWithParametersButNoContentTypeOpensTheScreenOfItsPath() {
        assertEquals("com.brameria.haiwainet.ui.login.activity.LoginRegisterActivity", open("haiwainet://app/login/LoginRegisterActivity?fromPage=1").getComponent().getClassName());
        assertEquals(SplashActivity.class.getName(), open("haiwainet://haikenews?id=t1").getComponent().getClassName());
    }

    @Test
    public void linkWithoutParametersOpensTheSplash() {
        assertEquals(SplashActivity.class.getName(), open("haiwainet://haikenews").getComponent().getClassName());
    }
}
