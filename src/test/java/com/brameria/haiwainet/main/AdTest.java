package com.brameria.haiwainet.main;

import static org.junit.Assert.*;

import android.view.View;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.youth.banner.Banner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The discover tab's ad slot shows the server's advert for its position; a tap on it is reported to the ad statistics service. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception { server = new StubServer(); server.start(); }

    @AfterClass
    public static void stopServer() { server.stop(); }

    @Test
    public void discoverAdTapIsCounted() {
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).saveFirstProtocol();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(() -> false, 300);
        main.findViewById(R.id.bt_discover).performClick();
        Banner[] b = {null};
        assertTrue(Screens.waitFor(() -> main.findViewById(R.id.rv_discover) != null && (b[0] = main.findViewById(R.id.rv_discover).findViewById(R.id.banner)) != null && b[0].getViewPager().getAdapter() != null
                && b[0].getViewPager().getChildCount() > 0, 10000));
        assertTrue(server.log.contains("GET search/advert/every/advertDetail"));
        View page = b[0].getViewPager().getChildAt(0);
        assertTrue(Screens.tree(page), Screens.tree(page).contains("广告")); // the advert's tag
        page.performClick();
        assertTrue(server.log.toString(), Screens.waitFor(() -> server.data.has("adStats") && server.data.getAsJsonObject("adStats").has("click:2"), 5000));
    }
}
