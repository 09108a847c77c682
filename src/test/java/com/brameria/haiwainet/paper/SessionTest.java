/*
 * Tests paging on a meetings channel page of the home tab. A meetings channel is added to the
 * server's channel list before any test runs. The test opens the main screen, taps that channel's
 * tab and searches the nested fragment managers for the `SessionFragment`. It then counts rows
 * through the fragment's private `mList` across the first load, two load-mores and a refresh.
 */
package com.brameria.haiwainet.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.ui.home.fragment.SessionFragment;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's meetings channel (code 60, a SessionFragment page), chosen by its tab. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends WithServer {
    /**
     * This runs once, before any test of the class, so the channel list already holds the entry
     * when the main screen first asks for it.
     */
    @BeforeClass
    public static void meetingsChannel() {
        server.list("channels").add(JsonParser.parseString("{\"channelCode\": \"60\", \"channelName\": \"两会\", \"isDefault\": 1}"));
    }

    /**
     * The search is depth-first over each manager's fragments. It descends only into fragments
     * that are added and returns the first instance of `c`, or null if none matches.
     */
    static Fragment find(FragmentManager fm, Class<?> c) {
        for (Fragment f : fm.getFragments()) {
            if (c.isInstance(f)) return f;
            Fragment in = f.isAdded() ? find(f.getChildFragmentManager(), c) : null;
            if (in != null) return in;
        }
        return null;
    }

    /** The rows the page has gathered (SessionAdapter hands its parent a null list, so the first commit shows none of them). */
    static java.util.List<?> rows(SessionFragment f) {
        try {
            // The field is looked up by name, so renaming it makes every call fail with an
            // `AssertionError`.
            java.lang.reflect.Field l = SessionFragment.class.getDeclaredField("mList");
            l.setAccessible(true);
            return (java.util.List<?>) l.get(f);
        } catch (ReflectiveOperationException e) { throw new AssertionError(e); }
    }

    @Test
    public void meetingsChannelGathersItsRowsPageByPage() {
        MainActivity main = Screens.openMain();
        assertTrue(Screens.waitFor(() -> Screens.clickText(main.getWindow().getDecorView(), "两会"), 20000));
        assertTrue(Screens.waitFor(() -> find(main.getSupportFragmentManager(), SessionFragment.class) != null, 10000));
        SessionFragment f = (SessionFragment) find(main.getSupportFragmentManager(), SessionFragment.class);
        // The first page brings 10 rows.
        assertTrue(Screens.waitFor(() -> rows(f).size() == 10, 15000));
        CustomSmartRefreshLayout refresh = f.getView().findViewById(R.id.smart_refresh_layout);
        // The first refresh is awaited to its end before a load-more is started.
        assertTrue(Screens.waitFor(() -> !refresh.isRefreshing(), 10000));
        assertTrue(refresh.autoLoadMore());
        // The second page adds one row, giving 11.
        assertTrue(Screens.waitFor(() -> rows(f).size() == 11, 10000));
        // an empty next page keeps the rows, and a refresh starts again from the first page
        assertTrue(Screens.waitFor(() -> !refresh.isLoading(), 10000));
        assertTrue(refresh.autoLoadMore());
        assertTrue(Screens.waitFor(() -> !refresh.isLoading(), 10000));
        // After the empty page the count stays at 11.
        assertEquals(11, rows(f).size());
        assertTrue(refresh.autoRefresh());
        // The refresh replaces the rows with the first page again, giving 10 rather than 21.
        assertTrue(Screens.waitFor(() -> rows(f).size() == 10, 10000));
    }
}
