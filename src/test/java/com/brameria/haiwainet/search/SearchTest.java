/*
 * Robolectric tests drive the search screen against the test server that WithServer provides, and
 * they read the screen by polling the text of its view tree. open builds a resumed SearchActivity.
 * page picks one kind's page by its "tableNum" argument. search types a word, turns the pager and
 * fires the keyboard's search action. The stored history and the static click time are shared
 * across tests, so fresh resets both before each one. Some tests open the activity a second time
 * to see what the first visit saved.
 */
package com.brameria.haiwainet.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.framework.spfs.SearchHistoryData;
import com.brameria.haiwainet.ui.home.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search as the home tab opens it: hot words and history, then results per kind. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends WithServer {

    /** Each test starts without the history (utilcode's SPUtils keeps its preferences across tests) and past the app's fast-click gap (a static field). */
    @org.junit.Before
    public void fresh() throws Exception {
        // The utilcode library must be initialised with the Robolectric application before the
        // history store is touched. Only then can the history be cleared.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        SearchHistoryData.setClearHistoryWord();
        // getDeclaredField and setAccessible reach the field whatever its visibility. setLong
        // takes null as the instance only because the field is static.
        java.lang.reflect.Field f = com.brameria.haiwainet.framework.util.AppUtils.class.getDeclaredField("lastClickNoToast");
        f.setAccessible(true);
        f.setLong(null, -1000000L);
    }

    /**
     * setup runs the create, start and resume steps. Each call gives a new activity, so a second
     * call shows a fresh visit that reads whatever history the first one stored.
     */
    static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
    }

    static View page(SearchActivity a, int i) {
        // Fragments without arguments are skipped, and the default of -1 matches no page index. If
        // no page has index i, get() throws and the test fails there.
        return a.getSupportFragmentManager().getFragments().stream().filter(f -> f.getArguments() != null && f.getArguments().getInt("tableNum", -1) == i).findFirst().get().getView();
    }

    /**
     * Polls for up to 15000 ms for the text anywhere in the dumped tree. On timeout it returns
     * false instead of throwing, so callers must assert the result.
     */
    static boolean shows(View v, String text) { return Screens.waitFor(() -> Screens.tree(v).contains(text), 15000); }

    @Test
    public void hotWordSearchListsMatchingContentAndKeepsTheWord() {
        SearchActivity a = open();
        View all = page(a, 0);
        // Waits for the hot words to arrive before clicking one, because the list is empty until
        // the server answers.
        assertTrue(shows(all, "极光"));
        ListView words = all.findViewById(R.id.lv_word);
        // Clicks the hot word at position 2 (id 2). The assertions below tie that row to the word
        // "极光" in the server's seeded data.
        words.performItemClick(words.getChildAt(2), 2, 2);
        assertTrue(shows(all, "视频：极光下的特罗姆瑟"));
        // The "all" page must drop content that does not match the word, not just add matches.
        assertTrue(!Screens.tree(all).contains("各国央行年末议息会议前瞻"));
        // The searched word becomes the newest history entry, at index 0.
        assertEquals("极光", SearchHistoryData.getHistoryWord().get(0).getWord());
        // The next visit offers the word as history.
        assertTrue(shows(page(open(), 0).findViewById(R.id.tag_flow), "极光"));
    }

    @Test
    public void typedWordSearchesTheShownKind() {
        SearchActivity a = open();
        ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.vp_main)).setCurrentItem(2);
        EditText et = a.findViewById(R.id.et_search);
        et.setText("跨年");
        // Moves the clock 5 s ahead so the search action gets past the fast-click gap.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5));
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View video = page(a, 2);
        // The video page lists the matching video but not the live item with the same word, so
        // results are filtered by kind.
        assertTrue(shows(video, "视频：伦敦跨年烟花彩排"));
        assertTrue(!Screens.tree(video).contains("直播：跨年倒计时"));
    }

    @Test
    public void emptyWordSearchesNothingAndTheButtonCloses() {
        SearchActivity a = open();
        // The log size is taken before the search, so only requests sent afterwards are checked.
        int n = server.log.size();
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5));
        ((EditText) a.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A condition that never holds turns waitFor into a plain 500 ms wait, which gives any
        // request time to go out.
        Screens.waitFor(() -> false, 500);
        assertTrue(server.log.subList(n, server.log.size()).stream().noneMatch(l -> l.contains("contentSearch") || l.contains("mediaSearch")));
        // With no word typed, the search button closes the screen.
        a.findViewById(R.id.tv_search).performClick();
        assertTrue(a.isFinishing());
    }

    static View search(SearchActivity a, int tab, String word) {
        androidx.viewpager.widget.ViewPager vp = a.findViewById(R.id.vp_main);
        EditText et = a.findViewById(R.id.et_search);
        // Each search moves the clock first, so several searches in one activity each get past the
        // fast-click gap.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // what fell due in those seconds runs before the search
        et.setText(word);
        vp.setCurrentItem(tab); // typed first: a tab that the pager turns to searches the same word
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return ((androidx.fragment.app.FragmentStatePagerAdapter) vp.getAdapter()).getItem(tab).getView();
    }

    @Test
    public void eachKindListsItsOwnResults() {
        SearchActivity a = open();
        // Every search in this test reuses one activity. The negative checks prove that each page
        // keeps to its own kind of result.
        View articles = search(a, 1, "留学");
        assertTrue(shows(articles, "留学生如何办理当地银行卡"));
        assertTrue(!Screens.tree(articles).contains("专题：留学申请季"));
        View fresh = search(a, 3, "大英");
        assertTrue(shows(fresh, "今天在大英博物馆排队两小时，值得！"));
        View members = search(a, 4, "留学");
        assertTrue(shows(members, "留学小站"));
        assertTrue(!Screens.tree(members).contains("旅行的鱼"));
        View topics = search(a, 5, "留学");
        assertTrue(shows(topics, "我的留学日常"));
        assertTrue(!Screens.tree(topics).contains("跨年去哪儿"));
    }

    @Test
    public void clearedHistoryIsForgotten() {
        // Searching on page 4 is what stores "旅行" in the history.
        assertTrue(shows(search(open(), 4, "旅行"), "旅行的鱼"));
        assertEquals("旅行", SearchHistoryData.getHistoryWord().get(0).getWord());
        View all = page(open(), 0);
        assertTrue(shows(all.findViewById(R.id.tag_flow), "旅行"));
        assertTrue(Screens.waitFor(() -> { android.graphics.Rect r = Screens.onScreen(((android.view.ViewGroup) all.findViewById(R.id.tag_flow)).getChildAt(0)); return r != null && r.height() >= 48 * all.getResources().getDisplayMetrics().density; }, 5000)); // the word is a chip a finger can tap
        // Clearing acts at once: the store is empty and the history block is hidden without
        // waiting.
        all.findViewById(R.id.tv_clear).performClick();
        assertTrue(SearchHistoryData.getHistoryWord().isEmpty());
        assertEquals(View.GONE, all.findViewById(R.id.ll_history).getVisibility());
        View next = page(open(), 0);
        assertTrue(shows(next, "极光")); // hot words and history come in one answer
        assertTrue(!Screens.tree(next.findViewById(R.id.tag_flow)).contains("旅行"));
    }

    /** The base search page makes its view from the search layout, which holds the history and hot-word lists its initView looks up. */
    @Test
    public void theBaseSearchPageInflatesTheSearchLayout() {
        // Only onCreateView is exercised, so the model and presenter factories can return null.
        com.brameria.haiwainet.ui.home.fragment.SearchBaseFragment f = new com.brameria.haiwainet.ui.home.fragment.SearchBaseFragment() {
            public com.brameria.haiwainet.ui.home.model.SearchBaseModel createModel() { return null; }
            public com.brameria.haiwainet.ui.home.presenter.SearchBasePresenter createPresenter() { return null; }
        };
        // An inflater from a running activity gives the layout a themed context; there is no
        // parent container.
        View v = f.onCreateView(android.view.LayoutInflater.from(open()), null);
        assertTrue(v.findViewById(R.id.lv_history) != null && v.findViewById(R.id.lv_word) != null);
    }
}
