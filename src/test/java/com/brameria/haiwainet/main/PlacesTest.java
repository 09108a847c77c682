/*
 * Tests run PoiSearchActivity, built with no extras, against the stub server's places, with a city
 * saved in shared preferences. A search runs from the search button or from the keyboard's search
 * action. Results fill a ListView, and tapping a row sets RESULT_OK with a PoiInfo under the extra
 * "info". The first test covers the whole path: an empty word, a word with no match, a word with a
 * match, and then picking that match.
 */
package com.brameria.haiwainet.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.ui.main.activity.PoiSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** POI search (PoiSearchActivity, opened without extras by the nearby and map screens): an empty word is refused; a word is searched in the stored city among the server's places, and the chosen place is returned. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest extends WithServer {

    @Test
    public void aWordListsThePlacesOfTheCity() {
        PoiSearchActivity a = Robolectric.buildActivity(PoiSearchActivity.class).setup().get();
        // The city is saved after the activity is built but before any search runs.
        SharedPrefHelper.getInstance(a).saveCity("伦敦");
        a.findViewById(R.id.tv_search).performClick();
        // With the field still empty, the search is refused with the enter_search toast.
        assertEquals(a.getString(R.string.enter_search), ShadowToast.getTextOfLatestToast());
        EditText word = a.findViewById(R.id.et_search);
        ListView list = a.findViewById(R.id.lv_content);
        word.setText("埃菲尔铁塔");
        a.findViewById(R.id.tv_search).performClick();
        // "埃菲尔铁塔" has no match among London's places, so the "未找到结果" toast appears and the list
        // stays empty. The server log still shows a place/poi request, so this result comes from
        // the server's answer and not from a local check.
        assertTrue(Screens.waitFor(() -> "未找到结果".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(server.log.toString(), server.log.contains("GET place/poi"));
        word.setText("博物馆");
        a.findViewById(R.id.tv_search).performClick();
        assertTrue(Screens.waitFor(() -> list.getAdapter().getCount() > 0, 5000));
        // Exactly one of the server's London places matches "博物馆".
        assertEquals(1, list.getAdapter().getCount());
        String shown = Screens.tree(list);
        assertTrue(shown, shown.contains("大英博物馆") && shown.contains("Great Russell St"));
        // The row is picked with a null view, position 0 and id 0.
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        PoiInfo info = shadowOf(a).getResultIntent().getParcelableExtra("info");
        // The returned PoiInfo keeps the place's latitude, 51.5194, within 1e-6.
        assertEquals(51.5194, info.location.latitude, 1e-6);
    }

    @Test
    public void theKeyboardsSearchKeySearchesToo() {
        PoiSearchActivity a = Robolectric.buildActivity(PoiSearchActivity.class).setup().get();
        SharedPrefHelper.getInstance(a).saveCity("伦敦");
        EditText word = a.findViewById(R.id.et_search);
        word.setText("博物馆");
        word.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH); // as the soft keyboard delivers it, with no key event
        ListView list = a.findViewById(R.id.lv_content);
        // The keyboard action must give the same single result as the button search.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getCount() == 1, 5000));
    }
}
