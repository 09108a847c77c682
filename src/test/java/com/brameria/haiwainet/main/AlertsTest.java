package com.brameria.haiwainet.main;

import static org.junit.Assert.*;

import android.view.View;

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

import stubserver.StubServer;

/** The alerts tab (AlertsFragment in MainActivity) lists the week's flash news that the server sent, and says how many it loaded. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception { server = new StubServer(); server.start(); }

    @AfterClass
    public static void stopServer() { server.stop(); }

    @Test
    public void alertsTabListsTheWeeksFlashNews() {
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).saveFirstProtocol();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(() -> false, 300);
        main.findViewById(R.id.bt_alerts).performClick();
        View root = main.getWindow().getDecorView();
        String[] t = {""};
        assertTrue(Screens.waitFor(() -> (t[0] = Screens.tree(root)).contains("海外华人社团举办新年联欢") && t[0].contains("已加载"), 15000));
        assertTrue(t[0], t[0].contains("已加载3条快讯"));
    }
}
