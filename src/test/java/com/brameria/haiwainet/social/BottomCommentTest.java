/*
 * A Robolectric test opens a video's detail screen, opens its comment popup and drives the bar
 * under the comments. It checks that a like, a collect and a typed comment each reach the server's
 * data. The comment also has to appear in the popup's list. The steps must run in this order,
 * because each click goes through the popup and the dialog that the previous step opened.
 */
package com.brameria.haiwainet.social;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.ui.home.activity.VideoDetailActivity;
import com.brameria.haiwainet.ui.utils.TransitIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The comment popup of a video (its list and the BottomCommentView bar under it), as the video's comment button opens it. */
@RunWith(RobolectricTestRunner.class)
public class BottomCommentTest extends Social {
    @Test
    public void theBarUnderAVideosCommentsLikesCollectsAndComments() throws Exception {
        signIn("u1001");
        // This records a start of the video screen for video c5; next() then takes that intent to
        // build the activity.
        TransitIntent.intentDetailsActivity("CT003", "c5", null);
        VideoDetailActivity a = Robolectric.buildActivity(VideoDetailActivity.class, CircleListTest.next()).setup().get();
        assertTrue(shows(a, "视频：极光下的特罗姆瑟"));
        // The click can throw NullPointerException after the popup has already shown. The catch
        // lets the test go on with the popup open.
        try {
            CircleListTest.click(a.findViewById(R.id.ll_comment));
        } catch (NullPointerException noRenderView) { // after the popup shows, the video moves up: no player renders here
            Screens.waitFor(() -> false, 100); // ButterKnife takes clicks again
        }
        // The popup is kept in a field, so reflection reads it to reach its content view.
        java.lang.reflect.Field f = VideoDetailActivity.class.getDeclaredField("videoCommentPop");
        f.setAccessible(true);
        PopupWindow pop = (PopupWindow) f.get(a);
        assertTrue(pop.isShowing());
        View bar = pop.getContentView().findViewById(R.id.rlBottom); // the bar that the popup binds
        CircleListTest.click(bar.findViewById(R.id.iv_like));
        assertTrue(Screens.waitFor(() -> data().contains("\"u1001|c5\"") && Screens.tree(bar).contains("tv_like_num \"6\""), 10000)); // 5 before
        CircleListTest.click(bar.findViewById(R.id.iv_collect));
        // The pattern asks for the pair inside the "collect" array; [^]]* keeps the match from
        // running past that array's closing bracket.
        assertTrue(Screens.waitFor(() -> data().matches("(?s).*\"collect\":\\[[^]]*\"u1001\\|c5\".*"), 10000));
        CircleListTest.click(bar.findViewById(R.id.ll_comment));
        // The comment button of the bar opens a dialog. The newest dialog is the one to type in.
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) d.findViewById(R.id.edit_text)).setText("极光真美");
        CircleListTest.click(d.findViewById(R.id.tv_send));
        assertTrue(Screens.waitFor(() -> data().contains("极光真美"), 10000));
        assertTrue(Screens.waitFor(() -> Screens.tree(pop.getContentView()).contains("极光真美"), 10000));
    }
}
