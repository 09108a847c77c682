/*
 * Screen that lists discover content in a vertical RecyclerView, paging through the presenter's
 * queryAllType with pull-to-refresh and load-more. Intent extras can override the column id,
 * title, content-type list and template type before the first query runs in dealLogicAfterInits,
 * and a BaseSwitch with every listed flag set to true goes with each request. pageNum and
 * isRefresh are shared by the refresh and load-more callbacks and setDetailsData, which adds each
 * returned page to mList and hands the whole list to the adapter.
 */
package com.brameria.haiwainet.ui.discover.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.ui.discover.adapter.DiscoverAdapter;
import com.brameria.haiwainet.ui.nearby.model.DiscoverModel;
import com.brameria.haiwainet.ui.nearby.modelimpl.DiscoverImpl;
import com.brameria.haiwainet.ui.nearby.presenter.DiscoverDetailsPresenter;
import com.brameria.haiwainet.ui.nearby.view.DiscoverView;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class DiscoverDetailsAty extends BaseActivity<DiscoverModel, DiscoverView, DiscoverDetailsPresenter> implements
        DiscoverView, OnRefreshLoadMoreListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(com.aliyun.svideo.base.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smart_refresh_layout)
    CustomSmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_consular_services)
    RecyclerView rvConsularServices;
    private DiscoverAdapter discoverAdapter;
    private List<BaseSearchBean> mList = new ArrayList<>();
    private int pageNum = 1;
    /**
     * Comma-joined content type codes sent with each query unless the intent supplies its own.
     */
    protected String contentType = "CT001,CT002,CT003,CT004,CT007,CT008";
    /**
     * Set by onRefresh so the next page-1 result replaces the list instead of adding to it.
     */
    private boolean isRefresh;
    private String title;
    private BaseSwitch baseSwitch;
    private String columnId;
    private String templateType;

    @Override
    public void onCreate() {
        setContentView(R.layout.act_consular_services);
        showMusicControl();
        // Binding must follow setContentView so the @BindView fields find their views.
        ButterKnife.bind(this);
    }

    private void queryColumnPageAllType(int pageNum) {
        if (!TextUtils.isEmpty(templateType)) {
            // The freshNearby template always queries with an empty column id, overriding any id
            // from the intent.
            if (templateType.equals("freshNearby")) {
                columnId = "";
            }
        }
        // baseSwitch is read here, so it must already be set; dealLogicAfterInits builds it just
        // before its first query.
        getPresenter().queryAllType(this, pageNum, contentType, columnId,
                "", "", "releaseTime", "", templateType, baseSwitch);
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInits() {
        mImmersionBar.fitsSystemWindows(false).transparentStatusBar().init();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvConsularServices.setLayoutManager(layoutManager);
        discoverAdapter = new DiscoverAdapter(this, null, this);
        discoverAdapter.showTopAndBottom(true, false);
        rvConsularServices.setAdapter(discoverAdapter);
        // Each extra is applied only when non-empty, so missing ones keep the field defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.getString("columnId"))) {
                columnId = bundle.getString("columnId");
            }
            if (!TextUtils.isEmpty(bundle.getString("title"))) {
                title = bundle.getString("title");
                tvTitle.setText(title);
            }
            if (!TextUtils.isEmpty(bundle.getString("contentType"))) {
                contentType = bundle.getString("contentType");
            }
            if (!TextUtils.isEmpty(bundle.getString("templateType"))) {
                templateType = bundle.getString("templateType");

            }
        }
        baseSwitch = new BaseSwitch();
        baseSwitch.commentSwitch = true;
        baseSwitch.upSwitch = true;
        baseSwitch.collectSwitch = true;
        baseSwitch.isFollowSwitch = true;
        baseSwitch.isBlackSwitch = true;
        baseSwitch.countSwitch = true;
        baseSwitch.replySwitch = true;
        queryColumnPageAllType(pageNum);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public DiscoverModel createModel() {
        return new DiscoverImpl();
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
    public DiscoverDetailsPresenter createPresenter() {
        return new DiscoverDetailsPresenter();
    }

    @Override
    public void setDetailsData(BaseSearchResponse baseSearchResponse) {
        // Spinners are stopped first. The initial page-1 load has isRefresh false and just fills
        // the empty list, while a page-1 result after a refresh clears the old items.
        stopRefresh();
        if (pageNum == 1) {
            if (isRefresh) {
                isRefresh = false;
                mList.clear();
            }
        }
        List<BaseSearchBean> data = baseSearchResponse.getData();
        // A null or empty page leaves both the list and the no-more-data flag unchanged.
        if (data != null && data.size() != 0) {
            // Fewer than 10 items is treated as the last page: 7 items turn load-more off, 10 keep
            // it on.
            if (data.size() < 10) {
                smartRefreshLayout.setNoMoreData(true);
            } else {
                smartRefreshLayout.setNoMoreData(false);
            }
            if (!mList.contains(data)) {
                mList.addAll(data);
            }
            discoverAdapter.setData(mList);
        }
    }

    @Override
    public void stopRefresh() {
        if (smartRefreshLayout.isLoading()) {
            // The argument is a delay, so the load-more state ends 10 ms later.
            smartRefreshLayout.finishLoadMore(10);
        }
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        try {
            // Stops every Jzvd player on leaving; exceptions are only printed so teardown
            // continues.
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum advances before the request, so setDetailsData sees a page above 1 and adds the
        // results without clearing.
        pageNum++;
        queryColumnPageAllType(pageNum);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Back to page 1, with isRefresh set so the returned page replaces the current list.
        pageNum = 1;
        isRefresh = true;
        queryColumnPageAllType(pageNum);
    }
}
