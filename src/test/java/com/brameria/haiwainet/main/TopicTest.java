/*
 * Tests the topic picker HuatiActivity both as opened from PublishActivity and on its own. In the
 * first test, the start request made by TransitIntent is captured and the picker is built from it.
 * Its result is then fed back to the publish screen through receiveResult, which is how the topic
 * reaches the post's text. In the second test no topic matches the search, so the picker offers
 * the typed text in a header row. Clicking that header creates the topic on the server and returns
 * it as a TagTopic extra.
 */
package com.brameria.haiwainet.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.framework.widget.edit.bean.TagTopic;
import com.brameria.haiwainet.ui.main.activity.HuatiActivity;
import com.brameria.haiwainet.ui.main.activity.PublishActivity;
import com.brameria.haiwainet.ui.utils.TransitIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** PublishActivity opens the topic picker (HuatiActivity): a search lists the server's topics and the picked one goes into the post's text. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest extends WithServer {

    @Test
    public void pickedTopicGoesIntoThePost() {
        PublishActivity p = PublishTest.publishScreen();
        // 1003 is the request code for the result; receiveResult later finds it from the captured
        // intent.
        TransitIntent.intentHuatiActivtiy(p, 1003);
        ShadowActivity.IntentForResult open = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(HuatiActivity.class.getName(), open.intent.getComponent().getClassName());
        HuatiActivity h = Robolectric.buildActivity(HuatiActivity.class, open.intent).setup().get();
        ((EditText) h.findViewById(R.id.et_serch)).setText("跨年");
        ListView list = h.findViewById(R.id.lv_huati);
        // The search is answered by the stub server, so the list is awaited until it holds exactly
        // one row showing 跨年去哪儿.
        assertTrue(Screens.waitFor(() -> list.getCount() == 1 && Screens.tree(list).contains("跨年去哪儿"), 10000));
        // A null view at position 0 clicks the first row. The picker's result code and intent are
        // then read from its shadow.
        list.performItemClick(null, 0, 0);
        ShadowActivity sh = shadowOf(h);
        assertEquals(Activity.RESULT_OK, sh.getResultCode());
        shadowOf(p).receiveResult(open.intent, sh.getResultCode(), sh.getResultIntent());
        assertTrue(((EditText) p.findViewById(R.id.et_content)).getText().toString().contains("跨年去哪儿"));
    }

    /** No topic matches: the picker offers the typed text as a new topic, which the server creates and the picker returns. */
    @Test
    public void unmatchedSearchCreatesTheTopic() {
        signInAs("u1001", "pgc");
        // Grants the permission, enables the GPS provider and sets an empty last-known Location
        // before the picker is built, so a location is available when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
        HuatiActivity h = Robolectric.buildActivity(HuatiActivity.class).setup().get();
        ((EditText) h.findViewById(R.id.et_serch)).setText("伦敦咖啡地图");
        ListView list = h.findViewById(R.id.lv_huati);
        // With no match, the typed text shows in a list header rather than a row, so the header
        // count is checked and the header's item view clicked.
        assertTrue(Screens.waitFor(() -> list.getHeaderViewsCount() == 1 && Screens.tree(list).contains("伦敦咖啡地图"), 10000));
        list.findViewById(R.id.ll_item_huati).performClick();
        assertTrue(Screens.waitFor(h::isFinishing, 5000));
        assertTrue(data("topics").contains("伦敦咖啡地图"));
        // The extra under RESULT_TOPIC must hold the created topic, labelled with the typed text.
        assertEquals("伦敦咖啡地图", ((TagTopic) shadowOf(h).getResultIntent().getSerializableExtra(HuatiActivity.RESULT_TOPIC)).getTagLable().toString());
    }
}
