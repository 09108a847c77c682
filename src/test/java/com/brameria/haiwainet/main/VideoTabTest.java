/*
 * Drives VideoFragment inside MainActivity under Robolectric against the test server inherited
 * from WithServer. videoTab opens MainActivity and taps its bt_attention button. page, recycler
 * and pageShows then reach into VideoFragment's child fragments to read a page's view tree or its
 * R.id.recycler list. They poll because the columns arrive from the server. The tests check each
 * column's page text, the offline retry cover, and the start of SmallVideoActivtiy from a
 * small-video tile.
 */
package com.brameria.haiwainet.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.video.activity.SmallVideoActivtiy;
import com.brameria.haiwainet.ui.video.fragment.LiveFragment;
import com.brameria.haiwainet.ui.video.fragment.OtherVideoFragment;
import com.brameria.haiwainet.ui.video.fragment.RecommendVideoFragment;
import com.brameria.haiwainet.ui.video.fragment.SmallVideoFragment;
import com.brameria.haiwainet.ui.video.fragment.VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video tab (VideoFragment in MainActivity): a page per server column, each listing its contents; a small video opens SmallVideoActivtiy. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest extends WithServer {

    static MainActivity videoTab() {
        MainActivity main = Screens.openMain();
        // The condition is never true, so this only lets 300 ms pass for MainActivity to settle
        // before the bottom button is tapped.
        Screens.waitFor(() -> false, 300);
        main.findViewById(R.id.bt_attention).performClick();
        return main;
    }

    /** The shown text of the tab's page fragment of class c, once it has one. */
    static String page(MainActivity main, Class<?> c, int index) {
        ViewPager vp = main.findViewById(R.id.view_pager);
        // Returns an empty string while the pager or its adapter is missing, or has no page at
        // index, so pageShows can keep polling before the columns load; with three pages, index 3
        // gives "" rather than an exception.
        if (vp == null || vp.getAdapter() == null || vp.getAdapter().getCount() <= index) return "";
        // Selecting the page first lets the pager create that page's fragment and view; the loop
        // then returns the first child fragment of class c that already has a view.
        vp.setCurrentItem(index);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof VideoFragment) for (Fragment p : f.getChildFragmentManager().getFragments())
                if (c.isInstance(p) && p.getView() != null) return Screens.tree(p.getView());
        return "";
    }

    static RecyclerView recycler(MainActivity main, Class<?> c) {
        // Finds the first child fragment of VideoFragment of class c, without switching pages, and
        // returns its R.id.recycler list; null when no such fragment exists yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof VideoFragment) for (Fragment p : f.getChildFragmentManager().getFragments())
                if (c.isInstance(p)) return p.getView().findViewById(R.id.recycler);
        return null;
    }

    static boolean pageShows(MainActivity main, Class<?> c, int index, String text) {
        // Polls for up to 10 seconds until the page at index shows text; page re-selects that
        // pager page on each try.
        return Screens.waitFor(() -> page(main, c, index).contains(text), 10000);
    }

    @Test
    public void eachColumnListsItsVideos() {
        MainActivity main = videoTab();
        // the recommend page: its header rows (circles, live, specials), then the videos; rows below the list's height are not laid out
        assertTrue(Screens.waitFor(() -> !page(main, RecommendVideoFragment.class, 0).isEmpty() && recycler(main, RecommendVideoFragment.class).getAdapter() != null
                && recycler(main, RecommendVideoFragment.class).getAdapter().getItemCount() > 3, 10000));
        // Scrolling to 1 and then to 3 needs more than three adapter items, which the wait above
        // ensures.
        recycler(main, RecommendVideoFragment.class).scrollToPosition(1);
        assertTrue(pageShows(main, RecommendVideoFragment.class, 0, "专题：留学申请季"));
        recycler(main, RecommendVideoFragment.class).scrollToPosition(3);
        assertTrue(pageShows(main, RecommendVideoFragment.class, 0, "视频：极光下的特罗姆瑟"));
        // Each later column is reached by its pager index, 1 to 3, with pageShows selecting that
        // page.
        assertTrue(pageShows(main, SmallVideoFragment.class, 1, "小视频：泰晤士河夜景"));
        assertTrue(pageShows(main, LiveFragment.class, 2, "直播：跨年倒计时"));
        assertTrue(pageShows(main, OtherVideoFragment.class, 3, "视频：伦敦跨年烟花彩排"));
        String other = page(main, OtherVideoFragment.class, 3); // column "2": its videos only
        // The page text is the failure message; videos of other columns must not appear on this
        // one.
        assertFalse(other, other.contains("极光下的特罗姆瑟") || other.contains("各国央行"));
    }

    /** Offline, the tab asks for nothing and shows its retry cover; a tap on it, back online, loads the columns. */
    @Test
    public void offlineTabRetriesOnTap() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored once the cover is showing.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Clearing the log leaves only this test's requests for the check below.
        server.log.clear();
        MainActivity main = videoTab();
        // A one-slot array lets the polling lambda hand the cover view back.
        View[] cover = {null};
        assertTrue(Screens.waitFor(() -> (cover[0] = main.findViewById(R.id.view_bg)) != null && cover[0].getVisibility() == View.VISIBLE, 5000));
        assertFalse(server.log.stream().anyMatch(l -> l.contains("column/info/list")));
        // The network is back before the tap, so the retry can load the columns.
        shadowOf(cm).setActiveNetworkInfo(online);
        cover[0].performClick();
        assertTrue(pageShows(main, SmallVideoFragment.class, 1, "小视频：泰晤士河夜景"));
        assertEquals(View.GONE, cover[0].getVisibility());
    }

    @Test
    public void smallVideoOpensItsDetail() {
        MainActivity main = videoTab();
        assertTrue(pageShows(main, SmallVideoFragment.class, 1, "小视频：泰晤士河夜景"));
        // Taps the image of the first laid-out small video; its id must reach SmallVideoActivtiy
        // as the "mid" extra.
        recycler(main, SmallVideoFragment.class).getChildAt(0).findViewById(R.id.roundAngleImageView).performClick();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SmallVideoActivtiy.class.getName(), i.getComponent().getClassName());
        assertEquals("c8", i.getStringExtra("mid"));
        // Robolectric records the start without running it, so the activity is built from the
        // recorded intent.
        SmallVideoActivtiy a = Robolectric.buildActivity(SmallVideoActivtiy.class, i).setup().get();
        View root = a.getWindow().getDecorView();
        assertTrue(Screens.tree(root), Screens.waitFor(() -> Screens.tree(root).contains("泰晤士河夜景"), 10000));
    }
}
