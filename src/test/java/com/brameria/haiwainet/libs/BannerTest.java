/*
 * Seeds two position-1 ads into the stub server, opens the main screen and waits until the
 * recommend page's first row holds a Banner. It then expects three banner pages, turns auto play
 * off, moves to page 1 and clicks the child laid out where the pager is scrolled. That click must
 * start NewsDetailsActivity for c1 and make the app send an ad-click request to the server.
 */
package com.brameria.haiwainet.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The banner at the top of the home feed (the recommend page's first row): the server's ads of its position (1). */
@RunWith(RobolectricTestRunner.class)
public class BannerTest extends WithServer {

    @Test
    public void homeBannerShowsTheServersAdsAndOpensTheTappedOne() {
        // The ads are written as lenient JSON with single quotes and bare keys, which JsonParser
        // accepts; {B} is replaced by the server address so the image URLs point at the stub
        // server.
        for (String ad : new String[]{"{id:'b1',position:'1',orderId:5,materialId:15,materialType:'advert',title:'央行议息',horizontal:'{B}files/b1.png',contentType:'CT001',fileCode:'c1'}",
                "{id:'b2',position:'1',orderId:6,materialId:16,materialType:'advert',title:'冬季班',horizontal:'{B}files/b2.png',contentType:'CT018'}"})
            server.list("ads").add(JsonParser.parseString(ad.replace("{B}", StubServer.address())));
        MainActivity main = Screens.openMain();
        ViewPager channels = main.findViewById(R.id.viewpage);
        assertTrue(Screens.waitFor(() -> channels.getChildCount() > 0 && channels.getChildAt(0).findViewById(R.id.recycler) != null, 15000));
        RecyclerView list = channels.getChildAt(0).findViewById(R.id.recycler);
        assertTrue(Screens.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.banner) != null, 15000));
        Banner banner = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.banner);
        // the seeded ad of position 1, then these two
        assertEquals(3, banner.getViewPager().getAdapter().getCount());
        // Auto play is turned off so the pager stays on the page setCurrentItem chooses while the
        // test clicks.
        banner.isAutoPlay(false);
        ViewPager vp = banner.getViewPager();
        // Page 1 is expected to be b1, whose fileCode c1 is the id asserted below.
        vp.setCurrentItem(1, false);
        // lets a frame lay out the pager's pages at their places
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The visible child is found by where it is laid out rather than by its index: its left
        // edge equals the current scroll plus the left padding.
        for (int i = 0; i < vp.getChildCount(); i++)
            if (vp.getChildAt(i).getLeft() == vp.getScrollX() + vp.getPaddingLeft()) vp.getChildAt(i).performClick();
        // peekNextStartedActivity waits without taking the Intent, and getNextStartedActivity then
        // takes it for the checks.
        assertTrue(Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(open.getComponent().getClassName().endsWith("NewsDetailsActivity"));
        assertEquals("c1", open.getStringExtra("id"));
        assertTrue(Screens.waitFor(() -> server.log.stream().anyMatch(l -> l.contains("ad/click")), 10000));
    }
}
