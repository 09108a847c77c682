package com.brameria.haiwainet.main;

import static org.junit.Assert.*;

import android.widget.EditText;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.ui.main.activity.PoiSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** POI search (PoiSearchActivity, opened without extras by the nearby and map screens): an empty word is refused; a word is searched, and the map SDK's stand-in (no POI service) finds nothing. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {
    @Test
    public void emptyWordIsRefusedAndAWordIsSearched() {
        PoiSearchActivity a = Robolectric.buildActivity(PoiSearchActivity.class).setup().get();
        a.findViewById(R.id.tv_search).performClick();
        assertEquals(a.getString(R.string.enter_search), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_search)).setText("大英博物馆");
        a.findViewById(R.id.tv_search).performClick();
        assertTrue(Screens.waitFor(() -> "未找到结果".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, ((android.widget.ListView) a.findViewById(R.id.lv_content)).getAdapter().getCount());
    }
}
