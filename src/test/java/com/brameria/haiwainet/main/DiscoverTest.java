/*
 * Robolectric tests drive the discover tab of the main screen and the column details screen
 * against the stub server that WithServer provides. They judge the result by rendered text through
 * Screens.tree, polled with Screens.waitFor, and then by adapter row counts. The first test
 * switches MainActivity to the discover tab. The second test builds DiscoverDetailsAty from the
 * very intent that TransitIntent starts.
 */
package com.brameria.haiwainet.main;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.ui.discover.activity.DiscoverDetailsAty;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.utils.TransitIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The discover tab (DiscoverFragment in MainActivity) lists its channel's contents, newest first, after the ad slot. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest extends WithServer {

    @Test
    public void discoverTabListsContents() {
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).saveFirstLogin();
        MainActivity main = Screens.openMain();
        // The condition never holds, so this is only a pause of up to 300 ms before the tab is
        // tapped.
        Screens.waitFor(() -> false, 300);
        main.findViewById(R.id.bt_discover).performClick();
        // The null check is needed because rv_discover exists only once the tab's fragment has
        // inflated. Waiting for a known title means the count below is read after the contents
        // have arrived.
        assertTrue(Screens.waitFor(() -> main.findViewById(R.id.rv_discover) != null && Screens.tree(main.findViewById(R.id.rv_discover)).contains("冬季出行指南：欧洲圣诞市集"), 10000));
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.rv_discover)).getAdapter().getItemCount()); // the ad slot and channel 1006's four contents
    }

    /** A column tile (PlateView) opens DiscoverDetailsAty with its column: the column's contents under its name. */
    @Test
    public void columnDetailsListTheColumnsContents() {
        Bundle b = new Bundle();
        b.putString("title", "旅行");
        b.putString("columnId", "4");
        // Robolectric records the started activity instead of running it. The test reads that
        // intent back and builds the activity from it, so its extras are exactly the ones the
        // helper put.
        TransitIntent.intentDiscoverDetailsAty(b);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DiscoverDetailsAty a = Robolectric.buildActivity(DiscoverDetailsAty.class, i).setup().get();
        assertTrue(Screens.waitFor(() -> Screens.tree(a.getWindow().getDecorView()).contains("冬季出行指南：欧洲圣诞市集"), 10000));
        assertEquals("旅行", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // Three rows for column 4 in the stub server's data.
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_consular_services)).getAdapter().getItemCount());
    }
}
