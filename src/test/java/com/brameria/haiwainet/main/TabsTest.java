package com.brameria.haiwainet.main;

import static org.junit.Assert.*;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.ui.main.MainActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubserver.StubServer;

/** MainActivity's tabs: alerts, video (its recommend page) and discover show their first page from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TabsTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception { server = new StubServer(); server.start(); }

    @AfterClass
    public static void stopServer() { server.stop(); }

    static MainActivity main() {
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).saveFirstProtocol();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static boolean shows(MainActivity m, String text) {
        return Screens.waitFor(() -> Screens.tree(m.getWindow().getDecorView()).contains(text), 15000);
    }

    @Test
    public void eachTabShowsItsFirstPage() {
        MainActivity m = main();
        m.findViewById(R.id.bt_alerts).performClick();
        assertTrue(shows(m, "各国央行年末议息会议前瞻"));
        m.findViewById(R.id.bt_attention).performClick();
        assertTrue(shows(m, "视频：极光下的特罗姆瑟"));
        m.findViewById(R.id.bt_discover).performClick();
        assertTrue(Screens.waitFor(() -> server.log.stream().anyMatch(l -> l.contains("contentSearch")), 15000));
        assertTrue(shows(m, "广告"));
    }
}
