/*
 * Runs the app's start under Robolectric against the server that WithServer starts for the class.
 * Each test builds SplashActivity or MainActivity, then polls with Screens.waitFor, which idles
 * the main looper between checks. It polls until the server's request log, the shown view tree or
 * the fragment manager shows the expected page. The server and its log last for the whole class,
 * so the checks ask whether a request appears in the log (anyMatch), not how many. Tabs are
 * reached by performClick or by a real touch at the tab's centre on screen.
 */
package com.brameria.haiwainet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.framework.spfs.SharePreferenceUtils;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The app's start: the splash screen opens MainActivity, whose five tabs show their first page from the server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends WithServer {

    @Test
    public void splashWithNothingCachedOpensMainActivity() {
        // With no splash content kept, setup alone decides where to go. getNextStartedActivity
        // only reads the recorded Intent; nothing is launched.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Polls for up to 15 s. Screens.tree skips views that are not VISIBLE, along with their
     * children, so text in a hidden page does not count.
     */
    static boolean shows(MainActivity main, String text) {
        return Screens.waitFor(() -> Screens.tree(main.getWindow().getDecorView()).contains(text), 15000);
    }

    @Test
    public void homeTabListsArticlesFromTheServer() {
        // openMain marks the privacy protocol as accepted first, so no first-start dialog covers
        // the home list.
        MainActivity main = Screens.openMain();
        assertTrue(shows(main, "各国央行年末议息会议前瞻"));
        // Each request shows as one line in server.log. The test only needs a line naming the
        // endpoint to have appeared.
        assertTrue(Screens.waitFor(() -> server.log.stream().anyMatch(l -> l.contains("recommendSearch")), 10000));
    }

    @Test
    public void eachTabShowsItsFirstPageFromTheServer() {
        MainActivity main = Screens.openMain();
        click(main, R.id.bt_alerts);
        // The log goes in as the failure message, so a missed request shows what was asked for
        // instead.
        assertTrue(server.log.toString(), Screens.waitFor(() -> server.log.stream().anyMatch(l -> l.contains("pushs/every/page")), 15000));
        assertTrue(shows(main, "各国央行年末议息会议前瞻"));
        click(main, R.id.bt_attention);
        // Both must hold in the same poll. The request alone does not prove that the list got
        // items from it.
        assertTrue(Screens.waitFor(() -> server.log.stream().anyMatch(l -> l.contains("videoRecommend"))
                && shownItems(main.getWindow().getDecorView()) > 0, 15000));
        click(main, R.id.bt_discover);
        assertTrue(Screens.waitFor(() -> server.log.stream().anyMatch(l -> l.contains("contentSearch")), 15000));
        click(main, R.id.bt_mine);
        // The mine tab is checked by its fragment being visible, not by a request.
        assertTrue(Screens.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getSimpleName().equals("MineFragment") && f.isVisible()), 15000));
    }

    @Test
    public void eachTabShowsOnTheScreenAndATapThereSwitchesToItsPage() {
        MainActivity main = Screens.openMain();
        View window = main.getWindow().getDecorView();
        // The condition never holds, so this just idles the main looper for the full 300 ms and
        // returns false.
        Screens.waitFor(() -> false, 300);
        // tabs[i] pairs with pages[i]. Home comes last, so each tap switches to a page other than
        // the one shown before it; home is the page openMain shows.
        int[] tabs = {R.id.bt_alerts, R.id.bt_attention, R.id.bt_discover, R.id.bt_mine, R.id.bt_home};
        String[] pages = {"AlertsFragment", "VideoFragment", "DiscoverFragment", "MineFragment", "HomeFragment"};
        for (int i = 0; i < tabs.length; i++) {
            Rect r = new Rect();
            // The tab must have a non-empty visible area that lies wholly inside the decor view.
            // If it lies outside, the touch below could not reach it.
            assertTrue(pages[i], main.findViewById(tabs[i]).getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0
                    && r.left >= 0 && r.top >= 0 && r.right <= window.getWidth() && r.bottom <= window.getHeight());
            long t = SystemClock.uptimeMillis();
            // The touch goes through the decor view's hit-testing at the tab's centre, unlike
            // performClick. A view laid over the tab would take it. Both events share downTime t,
            // and the up comes 50 ms later.
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
            // The lambda cannot read pages[i], because i changes, so the name is copied to a
            // local.
            String page = pages[i];
            assertTrue(page, Screens.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f.getClass().getSimpleName().equals(page) && f.isVisible()), 15000));
        }
    }

    /** Items held by the shown lists (rows beyond the screen's height are not laid out, so not drawn). */
    static int shownItems(View v) {
        // isShown is false if this view or any ancestor is not visible.
        if (!v.isShown()) return 0;
        // It counts the adapter's items, not the laid-out children, and does not descend into the
        // RecyclerView.
        if (v instanceof RecyclerView) return ((RecyclerView) v).getAdapter() == null ? 0 : ((RecyclerView) v).getAdapter().getItemCount();
        int n = 0;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += shownItems(((ViewGroup) v).getChildAt(i));
        return n;
    }

    static void click(MainActivity main, int id) {
        View v = main.findViewById(id);
        v.performClick();
        // Gives the click's asynchronous work a fixed 300 ms before the caller checks anything.
        Screens.waitFor(() -> false, 300);
    }

    /** The main screen asks the server for the splash content (its splash position and splash advert) and keeps it; the next
     *  start's splash shows the server's splash advert for its display time, reports it as read, then opens MainActivity. */
    @Test
    public void nextStartsSplashShowsTheServersItemThenOpensMain() {
        // The first SplashActivity finds nothing kept and hands its Intent to MainActivity.
        // Building that activity is what fetches and keeps the splash content.
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).saveFirstProtocol(); // the privacy protocol accepted, as Screens.openMain
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Robolectric.buildActivity(MainActivity.class, shadowOf(first).getNextStartedActivity()).setup();
        // kept: the splash position's item (ad1v.png), with the splash advert (adv1.png) put first
        assertTrue(Screens.waitFor(() -> String.valueOf(SharePreferenceUtils.getSplashSp().getAdContent()).matches(".*adv1\\.png.*ad1v\\.png.*"), 10000));
        // On this start the kept advert decides what the splash shows.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView image = second.findViewById(R.id.iv_content);
        assertTrue(Screens.waitFor(() -> image.getDrawable() != null, 10000));
        assertEquals("广告", ((TextView) second.findViewById(R.id.tv_ad_type)).getText().toString());
        // Nothing has been started yet, so the splash waits for its display time.
        assertNull(shadowOf(second).peekNextStartedActivity());
        // Advances the main looper's clock 4 s, past the advert's display time. This runs the
        // delayed report and the move to MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The server records the read under adStats.
        assertTrue(Screens.waitFor(() -> data("adStats").contains("valid/play:1"), 10000));
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }
}
