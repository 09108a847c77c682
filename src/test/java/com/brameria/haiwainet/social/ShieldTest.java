/*
 * Robolectric tests of the home feed's "more" panel, signed in and signed out. firstMore() starts
 * MainActivity and waits until the first pager page's recycler holds 10 items and shield data is
 * saved. It then returns the first row's "more" button that has a click listener, and leaves that
 * recycler in list for the count checks. Signed in, a tag is picked and confirmed in the dialog
 * the click opens; the dialog must close, the count must drop to 9 and the server must record the
 * user. Signed out, the click must start the login screen and send no uninterested request.
 */
package com.brameria.haiwainet.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.login.Account;
import com.brameria.haiwainet.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home feed's "more" panel (ContentServiceBusiness.shield, ShieldDialog, ShieldListener): a shielded item is sent to the server and leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class ShieldTest extends Account {
    RecyclerView list;

    View firstMore() {
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).saveFirstProtocol();
        MainActivity main = start(MainActivity.class, null);
        ViewPager pager = main.findViewById(R.id.viewpage);
        assertTrue(Screens.waitFor(() -> pager.getChildCount() > 0, 10000));
        list = pager.getChildAt(0).findViewById(R.id.recycler);
        // 10 is the count both tests start from: it drops to 9 after a shield and stays 10 when
        // signed out.
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10, 10000));
        assertTrue(Screens.waitFor(() -> SharedPrefHelper.getInstance(main).getShieldItemData() != null, 10000));
        // A one-slot array, because the lambda below may not assign to a local variable but may
        // set an array element.
        View[] more = new View[1];
        assertTrue(Screens.waitFor(() -> {
            for (int i = 0; i < list.getChildCount() && more[0] == null; i++) {
                View m = list.getChildAt(i).findViewById(R.id.iv_more);
                if (m != null && m.hasOnClickListeners()) more[0] = m;
            }
            return more[0] != null;
        }, 10000));
        return more[0];
    }

    @Test
    public void aShieldedItemIsSentWithItsReasonAndLeavesTheFeed() {
        signIn("u1002");
        View more = firstMore();
        more.performClick();
        // ShadowDialog gives the dialog Robolectric last saw shown; the click above must have
        // opened one.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        android.view.ViewGroup tags = d.findViewById(R.id.id_flowlayout);
        assertTrue(Screens.tree(tags).contains("看过了"));
        tags.getChildAt(1).performClick();
        assertEquals("确定", ((TextView) d.findViewById(R.id.unInterest)).getText().toString());
        d.findViewById(R.id.unInterest).performClick();
        // The server log is the failure message, so a dialog left open shows which requests were
        // made.
        assertTrue(server.log.toString(), Screens.waitFor(() -> !d.isShowing(), 10000));
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 9, 10000));
        // The marks must contain the signed-in id followed by "|".
        assertTrue(marks("uninterested"), marks("uninterested").contains("u1002|"));
    }

    /** Signed out, the "more" panel sends the user to log in and shields nothing. */
    @Test
    public void signedOutTheMorePanelAsksForALogin() {
        firstMore().performClick();
        assertEquals("com.brameria.haiwainet.ui.login.activity.LoginRegisterActivity", started().getComponent().getClassName());
        // The log is read while holding the server's lock, as Social does for its own reads of it.
        synchronized (server) { assertFalse(server.log.stream().anyMatch(l -> l.endsWith("security/uninterested"))); }
        assertEquals(10, list.getAdapter().getItemCount());
    }

}
