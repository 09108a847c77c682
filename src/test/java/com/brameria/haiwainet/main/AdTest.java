package com.brameria.haiwainet.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.spfs.SharePreferenceUtils;
import com.brameria.haiwainet.ui.main.SplashActivity;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.home.fragment.OtherFragment;
import com.brameria.haiwainet.ui.home.holder.RecommendAdAliHolder;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The discover tab's ad slot shows the server's advert for its position; a tap on it is reported to the ad statistics service. */
@RunWith(RobolectricTestRunner.class)
public class AdTest extends WithServer {

    @Test
    public void discoverAdTapIsCounted() {
        MainActivity main = Screens.openMain();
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

    /** A home channel whose outside ad slot is on (advertOut): with its second page in, the ad service's ad is row 11 and its win and view
     *  URLs are called (sendGet, sendVurls); a tap calls its click URL. */
    @Test
    public void channelFeedShowsTheOutsideAdAndReportsIt() {
        for (int i = 0; i < 12; i++) server.list("contents").add(JsonParser.parseString("{\"id\":\"x" + i + "\",\"contentType\":\"CT001\",\"title\":\"条目" + i + "\",\"channel\":[\"2\"],\"cover\":[]}"));
        server.data.add("advertOuts", JsonParser.parseString("[{\"channelId\":\"2\",\"type\":\"1\",\"android\":\"s1\"}]"));
        MainActivity main = Screens.openMain();
        Screens.waitFor(() -> false, 300);
        ((ViewPager) main.findViewById(R.id.viewpage)).setCurrentItem(1); // channel "2"
        Fragment[] page = {null};
        assertTrue(Screens.waitFor(() -> { for (Fragment f : main.getSupportFragmentManager().getFragments()) for (Fragment g : f.getChildFragmentManager().getFragments())
            if (g instanceof OtherFragment && g.getView() != null && g.getArguments() != null && "2".equals(g.getArguments().getString("columnId"))) page[0] = g;
            return page[0] != null && ((RecyclerView) page[0].getView().findViewById(R.id.recycler)).getAdapter().getItemCount() >= 10; }, 10000));
        ((SmartRefreshLayout) page[0].getView().findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        RecyclerView list = page[0].getView().findViewById(R.id.recycler);
        assertTrue(server.log.toString(), Screens.waitFor(() -> { list.scrollToPosition(10); return list.findViewHolderForAdapterPosition(10) instanceof RecommendAdAliHolder; }, 10000));
        assertTrue(server.log.toString(), Screens.waitFor(() -> server.data.getAsJsonObject("adStats").has("read:n1") && server.data.getAsJsonObject("adStats").has("win:n1"), 10000));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.iv_img).getVisibility());
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        assertTrue(Screens.waitFor(() -> server.data.getAsJsonObject("adStats").has("click:n1"), 10000));
    }

    /** An advert row of the home feed, shielded ("不感兴趣"): it leaves the list and the server keeps the user's choice (uninterestAd). */
    @Test
    public void shieldedFeedAdLeavesTheList() {
        MainActivity main = Screens.openMain();
        assertTrue(Screens.waitFor(() -> main.findViewById(R.id.recycler) != null, 10000));
        RecyclerView list = main.findViewById(R.id.recycler);
        int[] ad = {-1};
        java.util.function.BooleanSupplier found = () -> { ad[0] = -1; for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount() && ad[0] < 0; i++) { list.scrollToPosition(i);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); if (list.findViewHolderForAdapterPosition(i) instanceof com.brameria.haiwainet.ui.home.holder.RecommendAdHolder) ad[0] = i; } return ad[0] >= 0; };
        assertTrue(Screens.waitFor(found, 15000));
        // the feed's ad chain (banner, top and random ads) may still be adding rows: let it end, then find the row again
        int[] last = {-1};
        Screens.waitFor(() -> { Screens.waitFor(() -> false, 500); int c = list.getAdapter().getItemCount(); boolean same = c == last[0]; last[0] = c; return same; }, 10000);
        assertTrue(Screens.waitFor(found, 15000));
        int count = list.getAdapter().getItemCount();
        list.findViewHolderForAdapterPosition(ad[0]).itemView.findViewById(R.id.tv_shield).performClick();
        assertTrue(Screens.clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不感兴趣"));
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == count - 1 && !marks("adUninterested").isEmpty(), 10000));
    }

    /** A GIF splash item: its countdown opens MainActivity once, and the 5 s image fallback does not open it again. */
    @Test
    public void gifSplashOpensMainOnce() {
        SharePreferenceUtils.getSplashSp().saveAdContent("{\"contentMaterialList\":[{\"materialType\":\"content\",\"vertical\":\"" + SoftApplication.BASE_URL + "a.gif\",\"duration\":\"1000\"}]}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        Screens.waitFor(() -> false, 6000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** A tapped splash item: a channel's opens MainActivity on that channel and the splash closes; one with no detail page (a CT004
     *  link without its address, a live CT017) opens MainActivity alone, which Android can start. */
    @Test
    public void tappedSplashItemsOpenMainAndClose() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String item : new String[]{"\"collectType\":\"channel\",\"contentCode\":\"2\"", "\"contentType\":\"CT004\"", "\"contentType\":\"CT017\""}) {
            SharePreferenceUtils.getSplashSp().saveAdContent("{\"contentMaterialList\":[{\"materialType\":\"content\"," + item + ",\"vertical\":\"" + SoftApplication.BASE_URL + "a.gif\"}]}");
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes clicks again
            splash.findViewById(R.id.ll_content).performClick();
            android.content.Intent main = shadowOf(splash).getNextStartedActivity();
            assertEquals(item, MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals(item, item.contains("channel") ? "2" : null, main.getStringExtra("channelId"));
            assertNull(item, shadowOf(splash).getNextStartedActivity());
            assertTrue(item, splash.isFinishing());
        }
    }
}
