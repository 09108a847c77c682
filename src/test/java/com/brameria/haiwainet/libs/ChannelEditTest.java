/*
 * Removes a channel in the channel editor and checks that the home tabs follow. cell searches a
 * view tree depth-first for a TextView whose text is exactly the given name, and tabs reads the
 * ViewPager adapter's page titles in order. The test records the tabs, removes one channel in the
 * editor, closes it, and waits for the tabs to equal the old list minus that channel.
 */
package com.brameria.haiwainet.libs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.ui.home.activity.ChannelActivity;
import com.brameria.haiwainet.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The channel editor (com.calrolix.channel) that the home tab's "more" opens: what home/HomeFeedTest's adding leaves out. */
@RunWith(RobolectricTestRunner.class)
public class ChannelEditTest extends WithServer {

    static View cell(View root, String name) {
        // Returns the first TextView, depth-first, whose whole text equals name, or null; a
        // partial match does not count.
        if (root instanceof TextView && name.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = cell(((ViewGroup) root).getChildAt(i), name);
            if (v != null) return v;
        }
        return null;
    }

    static List<String> tabs(ViewPager pages) {
        List<String> out = new ArrayList<>();
        // String.valueOf turns a null page title into "null" instead of throwing.
        for (int i = 0; i < pages.getAdapter().getCount(); i++) out.add(String.valueOf(pages.getAdapter().getPageTitle(i)));
        return out;
    }

    /** In edit mode (a long press) a tapped channel leaves my channels; the home tabs keep the others in their order. */
    @Test
    public void aChannelRemovedInEditModeLeavesTheHomeTabs() {
        MainActivity main = Screens.openMain();
        assertTrue(Screens.waitFor(() -> Screens.tree(main.getWindow().getDecorView()).contains("各国央行年末议息会议前瞻"), 15000));
        ViewPager pages = main.findViewById(R.id.viewpage);
        List<String> before = tabs(pages);
        assertTrue(before.contains("要闻"));
        main.findViewById(R.id.ll_more).performClick();
        // The editor is started from the main activity, so its Intent comes from that activity's
        // shadow and is then built as a separate activity.
        Intent next = shadowOf(main).getNextStartedActivity();
        ChannelActivity editor = Robolectric.buildActivity(ChannelActivity.class, next).setup().get();
        View root = editor.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> cell(root, "要闻") != null, 10000));
        // The long press enters edit mode, and only then does the click on the same cell remove
        // it; the two steps need this order.
        cell(root, "要闻").performLongClick();
        cell(root, "要闻").performClick();
        editor.findViewById(R.id.iv_close).performClick();
        assertTrue(editor.isFinishing());
        // The expected list is the old one minus 要闻 alone, so every other tab must keep its
        // relative order.
        List<String> expected = new ArrayList<>(before);
        expected.remove("要闻");
        assertTrue(Screens.waitFor(() -> tabs(pages).equals(expected), 10000));
    }
}
