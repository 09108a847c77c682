package com.brameria.haiwainet.main;

import static org.junit.Assert.*;

import android.view.View;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The alerts tab (AlertsFragment in MainActivity) lists the week's flash news that the server sent, and says how many it loaded. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest extends WithServer {

    /** Opens the main screen's alerts tab and answers the window's root view. */
    private static View openAlerts() {
        MainActivity main = Screens.openMain();
        Screens.waitFor(() -> false, 300);
        main.findViewById(R.id.bt_alerts).performClick();
        return main.getWindow().getDecorView();
    }

    @Test
    public void alertsTabListsTheWeeksFlashNews() {
        View root = openAlerts();
        String[] t = {""};
        assertTrue(Screens.waitFor(() -> (t[0] = Screens.tree(root)).contains("海外华人社团举办新年联欢") && t[0].contains("已加载"), 15000));
        assertTrue(t[0], t[0].contains("已加载3条快讯"));
    }

    /** The important-only switch, tapped right after the first load, lists the important flash news only. */
    @Test
    public void importantOnlySwitchRightAfterTheFirstLoadListsTheImportantOnes() {
        View root = openAlerts();
        assertTrue(Screens.waitFor(() -> Screens.tree(root).contains("已加载3条快讯"), 15000));
        root.findViewById(R.id.alerts_switch).performClick();
        String[] t = {""};
        assertTrue(t[0], Screens.waitFor(() -> (t[0] = Screens.tree(root)).contains("各国央行年末议息会议前瞻") && !t[0].contains("海外华人社团举办新年联欢"), 5000));
    }

    /** A failed request (server down): the refresh it started ends, and nothing is listed or counted. */
    @Test
    public void failedRequestEndsTheRefreshAndListsNothing() throws Exception {
        MainActivity main = Screens.openMain();
        Screens.waitFor(() -> false, 300);
        server.stop();
        try {
            main.findViewById(R.id.bt_alerts).performClick();
            com.scwang.smartrefresh.layout.SmartRefreshLayout[] r = {null};
            assertTrue(Screens.waitFor(() -> { for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof com.brameria.haiwainet.ui.alerts.AlertsFragment && f.getView() != null) r[0] = f.getView().findViewById(R.id.smart_refresh_layout);
                return r[0] != null && r[0].isRefreshing(); }, 5000));
            assertTrue(Screens.waitFor(() -> !r[0].isRefreshing(), 10000));
            String t = Screens.tree(r[0]);
            assertFalse(t, t.contains("海外华人社团举办新年联欢") || t.contains("已加载"));
        } finally { server = new StubServer(); server.start(); }
    }
}
