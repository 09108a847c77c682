package com.brameria.haiwainet.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.ui.home.activity.NewsPaperActivity;
import com.brameria.haiwainet.ui.home.activity.NewsPaperListActivity;
import com.brameria.haiwainet.ui.home.activity.ScrollerCalendarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The e-newspaper as the home tab opens it: the covers, an issue's pages and titles, another day from the calendar. */
@RunWith(RobolectricTestRunner.class)
public class PaperTest extends WithServer {

    static boolean shows(Activity a, String text) { return Screens.waitFor(() -> Screens.tree(a.getWindow().getDecorView()).contains(text), 15000); }

    @Test
    public void coverOpensTheNewestIssueAndTheCalendarAnother() {
        // the home tab's 电子报 opens the covers (with the home screen's picture behind them), as a user reaches them
        com.brameria.haiwainet.ui.main.MainActivity main = Screens.openMain();
        assertTrue(Screens.waitFor(() -> Screens.clickText(main.getWindow().getDecorView(), "电子报"), 20000));
        NewsPaperActivity cover = Robolectric.buildActivity(NewsPaperActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView covers = cover.findViewById(R.id.recycler_view);
        assertTrue(Screens.waitFor(() -> covers.getAdapter().getItemCount() == 2, 15000));
        assertTrue(shows(cover, "人民日报海外版"));
        // the cover's row is tapped where it takes a tap (its name itself takes none)
        View row = ((View) find(covers, "人民日报海外版").getParent()).findViewById(R.id.lin_paper);
        assertNotNull(Screens.onScreen(row));
        row.performClick();
        Intent next = shadowOf(cover).getNextStartedActivity();
        NewsPaperListActivity list = Robolectric.buildActivity(NewsPaperListActivity.class, next).setup().get();
        assertTrue(shows(list, "2026-12-14"));
        list.findViewById(R.id.iv_paper).performClick();
        assertTrue(Screens.tree(list.getWindow().getDecorView()), shows(list, "要闻 新闻 1"));
        list.findViewById(R.id.tv_time).performClick();
        Intent pick = shadowOf(list).getNextStartedActivity();
        assertEquals(ScrollerCalendarActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("2026-12-14", pick.getStringExtra("currDate"));
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectDate", "2026-12-13"));
        assertTrue(shows(list, "2026-12-13"));
        // the picked day's titles are on screen, whatever picture the screen got behind them
        for (String title : new String[] {"要闻 新闻 1", "要闻 新闻 2"}) assertTrue(title + "\n" + Screens.tree(list.getWindow().getDecorView()), Screens.onScreen(find(list.findViewById(R.id.lv_haiwai), title)) != null);
    }

    @Test
    public void dayWithoutAnIssueKeepsTheShownOne() {
        NewsPaperListActivity list = issueList();
        Screens.waitFor(() -> false, 2000); // the screen's own first loads are all answered before a day is picked
        int asked = server.log.size();
        list.findViewById(R.id.tv_time).performClick();
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("selectDate", "2020-01-01"));
        // the day is asked for, and once answered the shown issue stays
        assertTrue(Screens.waitFor(() -> server.log.size() > asked, 15000));
        Screens.waitFor(() -> false, 1000);
        assertTrue(shows(list, "2026-12-14"));
    }

    /** The calendar that the issue's date opens, shown as a user sees it: the picked day comes back and the list then holds that day's issue. */
    @Test
    public void calendarShownReturnsThePickedDayAndItsIssueIsListed() {
        NewsPaperListActivity list = issueList();
        list.findViewById(R.id.iv_paper).performClick();
        assertTrue(shows(list, "要闻 新闻 2"));
        list.findViewById(R.id.tv_time).performClick();
        Intent pick = shadowOf(list).getNextStartedActivity();
        ScrollerCalendarActivity calendar = Robolectric.buildActivity(ScrollerCalendarActivity.class, pick).setup().visible().get();
        // the shown month scrolls to the issue's day; its row starts with the day before
        assertTrue(Screens.waitFor(() -> Screens.clickText(calendar.findViewById(R.id.calendar_view), "13"), 5000));
        assertTrue(calendar.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        Intent picked = shadowOf(calendar).getResultIntent();
        assertEquals("2026-12-13", picked.getStringExtra("selectDate"));
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, picked);
        assertTrue(shows(list, "2026-12-13"));
        tapArticle(list, "要闻 新闻 2");
        assertEquals("pa2026121312", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("id"));
    }

    /** An article of an issue, with the extras that the issue's directory (NewspapersDirectoryFragment, left out of the build) sends. */
    static com.brameria.haiwainet.ui.home.activity.PaperDetailActivity article(String id) {
        return Robolectric.buildActivity(com.brameria.haiwainet.ui.home.activity.PaperDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                com.brameria.haiwainet.ui.home.activity.PaperDetailActivity.class).putExtra("news_id", id).putExtra("systemflag", true)).setup().get();
    }

    @Test
    public void articleOfAnIssueIsShownAndAMissingOneToasted() {
        android.webkit.WebView web = article("2026121411").findViewById(R.id.webview);
        assertTrue(Screens.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 15000));
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("要闻 新闻 1") && page.contains("本报记者 记者1 报道。"));
        article("404");
        assertTrue(Screens.waitFor(() -> "文章不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 15000));
    }
    @Test
    public void articleTappedInTheIssueListOpensTheNewsDetailWithItsContentCode() {
        NewsPaperListActivity list = issueList();
        list.findViewById(R.id.iv_paper).performClick();
        assertTrue(shows(list, "要闻 新闻 2"));
        tapArticle(list, "要闻 新闻 2");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.brameria.haiwainet.ui.home.activity.NewsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("pa2026121412", open.getStringExtra("id"));
    }

    /** The overseas edition's issue list, showing the newest issue. */
    static NewsPaperListActivity issueList() {
        NewsPaperListActivity list = Robolectric.buildActivity(NewsPaperListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsPaperListActivity.class).putExtra("isHw", true)).setup().get();
        assertTrue(shows(list, "2026-12-14"));
        return list;
    }

    /** Taps the row of the issue list's article with the title, as a user taps it. */
    static void tapArticle(NewsPaperListActivity list, String title) {
        View row = find(list.findViewById(R.id.lv_haiwai), title);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void articleFontSizeIsKeptAndItsShareCarriesThePaperLink() {
        com.brameria.haiwainet.ui.home.activity.PaperDetailActivity a = article("2026121411");
        android.webkit.WebView web = a.findViewById(R.id.webview);
        assertTrue(Screens.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 15000));
        a.findViewById(R.id.titlebar_right).performClick();
        android.widget.PopupWindow font = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.widget.RadioButton) font.getContentView().findViewById(R.id.fontsize_rb_1)).setChecked(true);
        assertEquals("size_large", com.brameria.haiwainet.framework.spfs.SharedPrefHelper.getInstance(a).getFontMode());
        assertEquals(150, web.getSettings().getTextZoom());
        cn.sharesdk.onekeyshare.OnekeyShare.shown = null;
        a.findViewById(R.id.ll_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_wx).performClick();
        java.util.Map<String, Object> shared = cn.sharesdk.onekeyshare.OnekeyShare.shown;
        assertEquals("要闻 新闻 1", shared.get("title"));
        assertEquals("http://m.paper.example/epaper/rmrbhwb/content_2026121411.html", shared.get("url"));
    }
}
