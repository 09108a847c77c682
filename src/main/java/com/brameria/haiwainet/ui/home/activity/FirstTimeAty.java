/*
 * Shows a paged, pull-to-refresh list of items, each paired with a date header that sticks to the
 * top while scrolling. onCreate binds the views, sets up the adapter and the refresh/load-more
 * listener, then asks the presenter for page 1. The list response arrives through
 * setFirstTimeListData, which appends each page to three lists kept index-aligned (header entries,
 * time strings, items) and hands all three to the adapter together. pageNum and isRefresh are
 * shared between the listeners and the response handler: a refresh sets pageNum to 1 and marks
 * isRefresh, so the next response clears the accumulated lists before appending.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.ui.comment.XRecyclerView;
import com.brameria.haiwainet.ui.home.adapter.FirstTimeAdp;
import com.brameria.haiwainet.ui.home.bean.FirstTimeBean;
import com.brameria.haiwainet.ui.home.bean.FirstTimeFigureBean;
import com.brameria.haiwainet.ui.home.bean.StickyExampleBean;
import com.brameria.haiwainet.ui.home.model.FirstTimeModel;
import com.brameria.haiwainet.ui.home.modelimpl.FirstTimeImpl;
import com.brameria.haiwainet.ui.home.presenter.FirstTimePresenter;
import com.brameria.haiwainet.ui.home.view.FirstTimeView;

import java.util.ArrayList;
import java.util.List;

public class FirstTimeAty extends BaseActivity<FirstTimeModel, FirstTimeView, FirstTimePresenter> implements FirstTimeView, AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rv_first_time)
    XRecyclerView rvFirstTime;
    @BindView(R.id.tv_sticky_header)
    TextView tvStickyHeader;
    @BindView(R.id.ll_sticky_header)
    LinearLayout llStickyHeader;

    /**
     * Holds one header entry per received item, at the same index as studyRecordList and
     * dataBeanMoreList; it is cleared only when a refresh response arrives.
     */
    List<StickyExampleBean> stickyExampleBeans = new ArrayList<>();
    @BindView(R.id.fram_first)
    RelativeLayout framFirst;
    /**
     * Holds the page most recently requested. It starts at 1, is reset by refresh and advanced by
     * load-more before each request, and is read by the response handler to decide whether to end
     * the pull-refresh.
     */
    private int pageNum = 1;
    /**
     * Set by onRefresh and consumed by the next list response, which clears the accumulated data
     * once and then resets this flag.
     */
    private boolean isRefresh;

    private FirstTimeAdp firstTimeAdp;

    private List<FirstTimeBean.DataBean> dataBeanList;
    private List<String> studyRecordList;
    /**
     * Holds every item received so far, in page order; this is the list the adapter shows.
     */
    private List<FirstTimeBean.DataBean> dataBeanMoreList;
    @BindView(R.id.bottom_container)
    FrameLayout bottomContainer;

    @Override
    public FirstTimePresenter createPresenter() {
        return new FirstTimePresenter();
    }

    @Override
    public FirstTimeModel createModel() {
        return new FirstTimeImpl();
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate() {
        setContentView(R.layout.act_first_time);
        ButterKnife.bind(this);
        rvFirstTime.setVisible(tvStickyHeader);
        dataBeanMoreList = new ArrayList<>();
        // The adapter gets the same sticky header TextView that the scroll listener below updates.
        firstTimeAdp = new FirstTimeAdp(this,tvStickyHeader);
        rvFirstTime.setPullRefreshEnabled(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvFirstTime.setLayoutManager(linearLayoutManager);
        AppUtils.getStatusBarHeight(FirstTimeAty.this);
        rvFirstTime.setAdapter(firstTimeAdp);
        rvFirstTime.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 吸顶标题显示第一个可见条目的日期
                View v = recyclerView.getChildAt(0);
                // Only a first child with a content description changes the header; a missing
                // child or description keeps the previous text.
                if (null != v && null != v.getContentDescription())
                    tvStickyHeader.setText(String.valueOf(v.getContentDescription()));
            }
        });
        studyRecordList = new ArrayList<>();
        getPresenter().requstFirstTimeFigure("6");
        // pageNum is still 1 here, so the first request is for page 1.
        requstFirstTimePageList(pageNum);
        rvFirstTime.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                isRefresh = true;
                requstFirstTimePageList(pageNum);
            }

            @Override
            public void onLoadMore() {
                // The page number is advanced before the request is sent, so the first load-more
                // asks for page 2.
                pageNum = pageNum + 1;
                requstFirstTimePageList(pageNum);
            }
        });
        showMusicControl();
    }

    private void requstFirstTimePageList(int pageNum) {
        getPresenter().requstFirstTimeList("T_content_push_001", pageNum);
    }

    @Override
    public void dealLogicAfterInits() {

    }


    @Override
    public void setStatusBar(int statusBarColor) {
        mImmersionBar.fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }


    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }


    @Override
    public void setFirstTimeFigureData(FirstTimeFigureBean figureBean) {

    }

    @Override
    public void setFirstTimeFailed() {

    }

    @Override
    public void setFirstTimeListData(FirstTimeBean firstTimeBean) {
        // On a refresh response, the three lists are cleared once before the new page is appended,
        // so the old pages are replaced.
        if (isRefresh) {
            isRefresh = false;
            dataBeanMoreList.clear();
            stickyExampleBeans.clear();
            studyRecordList.clear();
        }
        dataBeanList = firstTimeBean.getData();
        // Missing or empty data stops load-more, and on page 1 the refresh indicator is closed.
        // The adapter still receives the current lists, which are empty just after a refresh.
        if (dataBeanList == null || dataBeanList.size() == 0) {
            rvFirstTime.setNoMore(true);
            if (pageNum == 1) {
                rvFirstTime.refreshComplete();
            }
            firstTimeAdp.setData(stickyExampleBeans, studyRecordList, dataBeanMoreList);
            return;
        }
        // A page shorter than 10 is taken as the last one; for example, 7 items sets no-more.
        // Exactly 10 items keeps loading enabled, so one more load-more is made, and it ends
        // through the empty-data branch above.
        if (dataBeanList.size()<10){
            rvFirstTime.setNoMore(true);
        }else {
            rvFirstTime.setLoadingMoreEnabled(true);
            rvFirstTime.setNoMore(false);
        }
        if (pageNum == 1) {
            rvFirstTime.refreshComplete();
        }
        long time = System.currentTimeMillis();
        DateUtil.getYear(time);
        // Each item adds one header entry and one time string, keeping both lists aligned with the
        // items appended after the loop.
        for (int i = 0, j = dataBeanList.size(); i < j; i++) {
            long currentData = dataBeanList.get(i).getSendTime();
            String day = DateUtil.getDate(currentData);
            String monthDay = DateUtil.getDate(currentData);
            String studyRecord = DateUtil.getTimeFormat(currentData);
            String weekCalendar = DateUtil.dateToWeek(String.valueOf(DateUtil.getOnlyDateFromMilliseconds(currentData)));
            stickyExampleBeans.add(new StickyExampleBean(day + "", monthDay, weekCalendar));
            studyRecordList.add(studyRecord);
        }
        // Items are appended only after the loop, so all three lists grow by the same count before
        // the adapter is updated.
        dataBeanMoreList.addAll(dataBeanList);
        firstTimeAdp.setData(stickyExampleBeans, studyRecordList, dataBeanMoreList);


    }


}
