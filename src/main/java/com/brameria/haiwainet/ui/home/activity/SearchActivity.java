/*
 * Runs a search screen with one input box over six tabbed result pages, each a fragment in a
 * pager, and sends the box's text to whichever page is current. Setup happens in two passes.
 * initView reads an optional starting tab from the launch extras and prepares the views, then
 * dealLogicAfterInits wires the listeners and builds the fragments and pager. Tab taps and page
 * changes both write currentPage, and search and clear dispatch on it. In landscape the search
 * header and keyword area are hidden and paging is locked, and in portrait they return.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.ImgSlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.contant.Constants;
import com.brameria.haiwainet.framework.adapter.SearchStatePagerAdapter;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.widget.NoScrollViewPager;
import com.brameria.haiwainet.ui.haike.view.SoftKeyboardStateHelper;
import com.brameria.haiwainet.ui.home.fragment.SearchMembersFragment;
import com.brameria.haiwainet.ui.home.fragment.SearchNewsFragment;
import com.brameria.haiwainet.ui.home.fragment.SearchTopicFragment;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 搜索
 */

public class SearchActivity extends BaseActivity<TestModel, TestView, TestPresenter> implements TestView, View.OnClickListener, TextWatcher, OnTabSelectListener, TextView.OnEditorActionListener {
    /**
     * Root layout watched by SoftKeyboardStateHelper, so the box's cursor shows only while the
     * keyboard is open.
     */
    @BindView(R.id.rel_search)
    RelativeLayout relSearch;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Keyword area, shown by each search and hidden by clear and by landscape orientation.
     */
    @BindView(R.id.ll_keywords)
    LinearLayout llkeywords;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    /**
     * Top search bar, hidden in landscape and shown again in portrait.
     */
    @BindView(R.id.ll_searchtop)
    LinearLayout llsearchtop;
    @BindView(R.id.layout_top)
    ImgSlidingTabLayout tabLayout;
    /**
     * Result pager, whose swiping is turned off in landscape through setNoScroll(true).
     */
    @BindView(R.id.vp_main)
    NoScrollViewPager viewpage;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * The six pages in tab order, so a page's index here equals the currentPage value that search
     * and clear switch on.
     */
    private List<Fragment> fragments;
    private SearchNewsFragment newsFragment;
    /**
     * The four news-style pages are separate instances told apart by the index 0 to 3 passed to
     * getInstance.
     */
    private SearchNewsFragment articleFragment;
    private SearchNewsFragment videoFragment;
    private SearchNewsFragment freshFragment;
    private SearchMembersFragment membersFragment;
    private SearchTopicFragment topicFragment;
    private String[] titles;
    /**
     * Last trimmed query, overwritten by every search call that is not cut short by a pending tab
     * jump.
     */
    public String text;
    private SearchStatePagerAdapter mAdapter;
    /**
     * Index of the visible page, 0 to 5; it starts at 0 and changes on tab select and on page
     * select.
     */
    private int currentPage;
    public static final String TABLE_NUM = "tableNum";
    /**
     * Extras key for the tab to open on, read by initPre.
     */
    public static final String CURRENTPAGE = "tabNowCurrentPage";
    public static final String SEARCH_CONTENT = "searchContent";
    /**
     * Pending starting tab; -1 means no jump is pending.
     */
    private int fromPage = -1;
    @BindView(R.id.et_search)
    EditText etSearch;


    @Override
    public void onCreate() {
        setContentView(R.layout.act_home_search);
    }

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }

    @Override
    public TestModel createModel() {
        return new TestImpl();
    }

    @Override
    public void initView() {
        initPre();
        initData();
    }

    /**
     * A missing extras bundle or a missing key both leave fromPage at -1, so search never
     * redirects.
     */
    private void initPre() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromPage = bundle.getInt(CURRENTPAGE, -1);
        }
    }

    @Override
    public void dealLogicAfterInits() {
        etSearchLisnter();
        initTitleData();
    }

    private void initData() {
        etSearch.requestFocus();
        iv_delete.setVisibility(View.GONE);
        tabLayout.setMarginTop(4);
        viewpage.setNoScroll(false);
        showMusicControl();
        if (tabLayout != null) {
            tabLayout.setImgIndicator(R.mipmap.indicator);
        }
    }

    /**
     * Registers this activity as the listener for clicks, text changes, tab selection and the
     * keyboard's action key, so the callbacks below are the only entry points.
     */
    private void etSearchLisnter() {
        llBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        etSearch.addTextChangedListener(this);
        tabLayout.setOnTabSelectListener(this);
        etSearch.setOnEditorActionListener(this);
        new SoftKeyboardStateHelper(relSearch).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                etSearch.setCursorVisible(true);
            }

            @Override
            public void onSoftKeyboardClosed() {
                etSearch.setCursorVisible(false);
            }
        });
    }

    /**
     * Fills titles and fragments in matching order, indexes 0 to 5, and then builds the pager. The
     * pager needs both lists complete before initViewpage runs.
     */
    private void initTitleData() {
        titles = new String[6];
        fragments = new ArrayList<>();
        titles[0] = getResources().getString(R.string.composite);
        newsFragment = SearchNewsFragment.getInstance(0);
        fragments.add(newsFragment);

        titles[1] = getResources().getString(R.string.something_article);
        articleFragment = SearchNewsFragment.getInstance(1);
        fragments.add(articleFragment);

        titles[2] = getResources().getString(R.string.video);
        videoFragment = SearchNewsFragment.getInstance(2);
        fragments.add(videoFragment);

        titles[3] = getResources().getString(R.string.something_new);
        freshFragment = SearchNewsFragment.getInstance(3);
        fragments.add(freshFragment);

        titles[4] = "用户";
        membersFragment = new SearchMembersFragment();
        fragments.add(membersFragment);

        titles[5] = "话题";
        topicFragment = SearchTopicFragment.getInstance(new Bundle());
        fragments.add(topicFragment);

        initViewpage();


    }

    /**
     * Puts content in the box, hides the cursor and searches the current page, passing both flags
     * through to that page's searchContent.
     */
    public void setSearchContent(String content, boolean isHistory, boolean isRecommend) {
        etSearch.setText(content);
        etSearch.setCursorVisible(false);
        search(isHistory, isRecommend);
    }


    /**
     * Binds the adapter to the fragment list, links the tab strip to the pager and hands the pager
     * to the composite page. On each page selection currentPage is updated and the box's text is
     * searched again on the new page with both flags false.
     */
    public void initViewpage() {
        mAdapter = new SearchStatePagerAdapter(this, fragments, this.getSupportFragmentManager());
        viewpage.setAdapter(mAdapter);
        tabLayout.setViewPager(viewpage);
        newsFragment.setViewPager(viewpage);
        viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                search(false, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mAdapter.refreshData(fragments);
    }

    /**
     * When a starting tab is pending and differs from the visible page, this call only moves the
     * pager and clears fromPage. For example, with fromPage 3 and currentPage 0 the pager jumps to
     * 3, onPageSelected sets currentPage to 3 and calls search again, and with fromPage now -1 the
     * query runs on the page at index 3. If fromPage equals currentPage, the search runs at once
     * and fromPage keeps its value.
     */
    public void search(boolean isHistory, boolean isRecommend) {
        if (fromPage != -1 && fromPage != currentPage) {
            viewpage.setCurrentItem(fromPage);
            fromPage = -1;
            return;
        }
        // Empty or blank text is still passed on; each fragment decides what an empty query means.
        text = etSearch.getText().toString().trim();
        llkeywords.setVisibility(View.VISIBLE);
        // A currentPage outside 0 to 5 matches no branch, so nothing is searched.
        if (currentPage == 0) { //综合
            if (null != newsFragment) {
                newsFragment.searchContent(text, isHistory, isRecommend);
            }
        } else if (currentPage == 1) { //文章
            if (null != articleFragment) {
                articleFragment.searchContent(text, isHistory, isRecommend);
            }
        } else if (currentPage == 2) { //视频
            if (null != videoFragment) {
                videoFragment.searchContent(text, isHistory, isRecommend);

            }
        } else if (currentPage == 3) { //新闻
            if (null != freshFragment) {
                freshFragment.searchContent(text, isHistory, isRecommend);

            }
        } else if (currentPage == 4) { //会员
            if (null != membersFragment) {
                membersFragment.searchContent(text, isHistory, isRecommend);
            }
        } else if (currentPage == 5) { //话题
            if (null != topicFragment) {
                topicFragment.searchContent(text, isHistory, isRecommend);
            }
        }
    }

    /**
     * Mirrors search: it hides the keyword area and resets only the visible page, and the other
     * pages keep their results.
     */
    private void clear() {
        llkeywords.setVisibility(View.GONE);
        if (currentPage == 0) { //综合
            if (null != newsFragment) {
                newsFragment.clearContent();
            }
        } else if (currentPage == 1) { //文章
            if (null != articleFragment) {
                articleFragment.clearContent();
            }
        } else if (currentPage == 2) { //视频
            if (null != videoFragment) {
                videoFragment.clearContent();

            }
        } else if (currentPage == 3) { //新闻
            if (null != freshFragment) {
                freshFragment.clearContent();

            }
        } else if (currentPage == 4) { //会员
            if (null != membersFragment) {
                membersFragment.clearContent();
            }
        } else if (currentPage == 5) { //话题
            if (null != topicFragment) {
                topicFragment.clearContent();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                //退出时隐藏软键盘
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before finishing, so it does not linger over the screen being
                // returned to.
                im.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                finish();
                break;
            case R.id.iv_search:
                search(false, false);
                break;
            // Acts as cancel: with an empty box it closes the screen, otherwise it empties the box
            // and resets the current page.
            case R.id.tv_search:
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    finish();
                } else {
                    etSearch.setText("");
                    etSearch.setCursorVisible(true);
                    clear();
                }
                break;
            case R.id.iv_delete:
                etSearch.setText("");
                etSearch.setCursorVisible(true);
                clear();
                break;

        }
    }

    /**
     * In fullscreen landscape, Back first rotates to portrait and consumes the key, and a second
     * Back closes the screen normally.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && Constants.isfullscreen &&
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            llsearchtop.setVisibility(View.VISIBLE);
            llkeywords.setVisibility(View.VISIBLE);
            viewpage.setNoScroll(false);
            AppUtils.showBottomUIMenu(this);

        } else {
            // Leaving portrait adds the fullscreen window flag, hides the header and keywords, and
            // locks paging.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            llsearchtop.setVisibility(View.GONE);
            llkeywords.setVisibility(View.GONE);
            viewpage.setNoScroll(true);
            AppUtils.hideBottomUIMenu(this);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Clearing the box by typing resets the current page's results, the same as the delete button
     * does.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            clear();
        }
    }

    /**
     * The delete icon is visible exactly when the box holds text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            iv_delete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabSelect(int position) {
        currentPage = position;
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * The keyboard's search action runs a search only when AppUtils.isFastClickNoToast() returns
     * true. Returning false leaves the event unconsumed, so the editor's default handling still
     * follows.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (AppUtils.isFastClickNoToast()) {
                search(false, false);
            }
        }
        return false;
    }
}
