/*
 * Shows a refreshable, paged content feed with an optional ad row at position 0. Loading runs as a
 * callback chain. presenter.banner() leads to setAdData (or setAdDataFail), which adds, updates or
 * removes the ad row and then calls presenter.getAdVert(2). setAdVertData (or setAdVertDataFail)
 * merges the advert and queries the current page, and setDetailsData appends the result to mList.
 * Pull-to-refresh, doClickRefresh and message codes 1035/10351 restart the chain at page 1, while
 * load-more requests the next page directly; mList, isHasAd, isRefresh and pageNum are shared
 * across these callbacks.
 */
package com.brameria.haiwainet.ui.discover.fragment;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.base.BaseMvpFragment;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.MyProgressDialog;
import com.brameria.haiwainet.framework.widget.jzvd.ListVideoStdView;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.discover.adapter.DiscoverAdapter;
import com.brameria.haiwainet.ui.home.WrapContentLinearLayoutManager;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdContentBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdVertBean;
import com.brameria.haiwainet.ui.home.holder.VideoHolder;
import com.brameria.haiwainet.ui.nearby.model.DiscoverModel;
import com.brameria.haiwainet.ui.nearby.modelimpl.DiscoverImpl;
import com.brameria.haiwainet.ui.nearby.presenter.DiscoverPresenter;
import com.brameria.haiwainet.ui.nearby.view.DiscoverBannerView;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import mvp.cn.common.DoClickRefreshMvpView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverFragment extends BaseMvpFragment<DiscoverModel, DiscoverBannerView, DiscoverPresenter> implements DiscoverBannerView, DoClickRefreshMvpView, OnRefreshLoadMoreListener {
    @BindView(R.id.smart_refresh_layout)
    CustomSmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_top)
    RelativeLayout rvTop;
    @BindView(R.id.rv_discover)
    RecyclerView rvDiscover;
    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(com.aliyun.svideo.base.R.id.tv_title)
    TextView tvTitle;
    private DiscoverAdapter discoverAdapter;
    Unbinder unbinder;
    /**
     * Backing list handed to the adapter; whenever isHasAd is true, its first element is adBean.
     */
    private List<BaseSearchBean> mList = new ArrayList<>();
    private MyProgressDialog loadingDia;
    /**
     * Page number for the next query: reset to 1 on refresh and incremented by load-more.
     */
    private int pageNum = 1;
    /**
     * Comma-separated content type codes passed unchanged to queryAllType.
     */
    protected String contentType = "CT001,CT002,CT003,CT004,CT007,CT008";
    private BaseSwitch baseSwitch;
    /**
     * Set when a page-1 reload starts, so setDetailsData clears mList before appending; reset once
     * that is done.
     */
    private boolean isRefresh;
    /**
     * Tracks whether adBean sits at index 0 of mList; setAdData, setDetailsData and onMessage keep
     * the list in step with it.
     */
    private boolean isHasAd;
    /**
     * One reused row object for the ad, marked with content type "11".
     */
    private BaseSearchBean adBean;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be a BaseActivity, otherwise this cast throws ClassCastException.
        mActivity = (BaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.fra_discover, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // Paired with unregister in onDestroyView, so onMessage only receives events while the
        // view exists.
        EventBus.getDefault().register(this);
        StringUtil.setTypeFaceBold(tvTitle, getActivity());
        // On KITKAT and later, viewBar is given the status bar's height so the content below it
        // clears the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, AppUtils.getStatusBarHeight(mActivity));
            viewBar.setLayoutParams(lp);
        }
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDiscover.setLayoutManager(layoutManager);
        discoverAdapter = new DiscoverAdapter(mActivity, null, this);
        discoverAdapter.showTopAndBottom(true, false);
        discoverAdapter.showOnlyBoldOrThinDivide(true);
        rvDiscover.setAdapter(discoverAdapter);
        // This switch set is replaced by requstQueryPageAllType before any query runs; that
        // version also sets isBlackSwitch.
        baseSwitch = new BaseSwitch();
        baseSwitch.replySwitch = true;
        baseSwitch.commentSwitch = true;
        baseSwitch.collectSwitch = true;
        baseSwitch.upSwitch = true;
        baseSwitch.isFollowSwitch = true;
        baseSwitch.countSwitch = true;
        // Starts the load chain for the first page; the loading dialog shown in
        // dealLogicAfterInits stays up until this chain ends.
        presenter.banner();
        adBean = new BaseSearchBean();
        adBean.setContentType("11");
        rvDiscover.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                RecyclerView.ViewHolder viewHolder = rvDiscover.getChildViewHolder(view);
                if (viewHolder instanceof VideoHolder) {
                    VideoHolder myHolder = (VideoHolder) viewHolder;
                    ListVideoStdView jzvdStd = myHolder.jzvdStd;
                    myHolder.getNewsInfo();
                    if (jzvdStd != null && Jzvd.CURRENT_JZVD != null &&
                            jzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
        return mView;
    }

    /**
     * Builds a fresh switch set on each call and requests the given page sorted by "releaseTime";
     * the result arrives in setDetailsData.
     */
    private void requstQueryPageAllType(int pageNum) {
        baseSwitch = new BaseSwitch();
        baseSwitch.commentSwitch = true;
        baseSwitch.upSwitch = true;
        baseSwitch.collectSwitch = true;
        baseSwitch.isFollowSwitch = true;
        baseSwitch.isBlackSwitch = true;
        baseSwitch.countSwitch = true;
        baseSwitch.replySwitch = true;
        presenter.queryAllType(getActivity(), pageNum, contentType, "1006", "", "", "releaseTime", "", "", baseSwitch);
    }


    @Override
    public void dealLogicAfterInits() {
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        showLoading();
    }

    /**
     * Creates the dialog lazily on first use and skips show() if it is already visible, so
     * repeated calls never stack dialogs.
     */
    public void showLoading() {
        if (loadingDia == null) {
            loadingDia = new MyProgressDialog(mActivity);
        }
        if (!loadingDia.isShowing()) {
            loadingDia.show();
        }
    }

    public void dismissLoading() {
        if (loadingDia != null && loadingDia.isShowing()) {
            loadingDia.dismiss();
        }
    }

    @Override
    public DiscoverPresenter createPresenter() {
        return new DiscoverPresenter();
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public DiscoverModel createModel() {
        return new DiscoverImpl();//实例化具体model对象
    }

    @Override
    public void setDetailsData(BaseSearchResponse baseSearchResponse) {
        // Animations and the dialog are ended first, so a response always clears the loading
        // state, even when it holds no items.
        stopRefresh();
        dismissLoading();
        // Only a page-1 reload rebuilds the list, keeping the ad row first. A first load with
        // isRefresh false appends to whatever setAdData already placed in mList.
        if (pageNum == 1 && isRefresh) {
            mList.clear();
            if (isHasAd) {
                mList.add(adBean);
            }
            isRefresh = false;
        }
        List<BaseSearchBean> data = baseSearchResponse.getData();
        if (data != null && data.size() > 0) {
            // Fewer than 10 items marks the last page. For example, 7 items disables load-more,
            // while 10 or more re-enables it. Null or empty data leaves load-more unchanged and
            // just re-renders.
            if (data.size() < 10) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
            mList.addAll(data);
        }
        discoverAdapter.setData(mList);
    }


    @Override
    public void setAdData(AdContentBean data) {
        // Non-null data with materials adds adBean at index 0 if it is absent and attaches the
        // data. An empty material list removes an existing ad row, and null data or a null list
        // leaves mList alone. For example, with isHasAd true and zero materials, index 0 is
        // removed and isHasAd becomes false.
        if (data != null && null != data.getContentMaterialList()) {
            if (data.getContentMaterialList().size() > 0) {
                if (!isHasAd) {
                    mList.add(0, adBean);
                }
                isHasAd = true;
                mList.get(0).setAdContentBean(data);
            } else {
                if (isHasAd) {
                    isHasAd = false;
                    mList.remove(0);
                }
            }
        }
        // Runs in every case, so the chain continues whether or not an ad was found.
        presenter.getAdVert(2);
    }

    @Override
    public void setAdVertData(AdVertBean adVertBean) {
        if (adVertBean != null) {
            if (isHasAd) {
                // Merges the advert into the ad row's existing content through StringUtil; this is
                // skipped when no ad row is present.
                AdContentBean adContentBeanNew = StringUtil.adVertToAdContentBean(mList.get(0).getAdContentBean(), adVertBean);
                mList.get(0).setAdContentBean(adContentBeanNew);
            }
        }
        // Position 0 is re-rendered whether or not it holds the ad row, then the current page is
        // queried.
        discoverAdapter.notifyItemChanged(0);
        requstQueryPageAllType(pageNum);
    }

    @Override
    public void setAdVertDataFail() {
        discoverAdapter.notifyItemChanged(0);
        // A failed advert request still continues to the page query, so the feed loads without the
        // advert.
        requstQueryPageAllType(pageNum);
    }

    @Override
    public void setAdDataFail() {
        // Treats a failed ad request as no ad data, which still leads on to getAdVert and then the
        // page query.
        setAdData(null);
        dismissLoading();
    }

    @Override
    public void stopRefresh() {
        if (smartRefreshLayout.isLoading()) {
            // The argument is a delay in milliseconds before the load-more footer closes.
            smartRefreshLayout.finishLoadMore(10);
        }
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public boolean nbtstat() {
        // Reports network availability; with no network, it also shows a toast and ends any
        // running refresh or load animation.
        boolean hasNetwork = AppUtils.hasNetwork(mActivity);
        if (!hasNetwork) {
            showToast("请检查网络");
            stopRefresh();
        }
        return hasNetwork;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event != null) {
            // Codes 1035/10351 reset to page 1. The list is cleared, the ad row is re-added if
            // present, and a placeholder row of type "8" is appended; because isRefresh is set,
            // setDetailsData discards the placeholder when page 1 arrives. Code 2193 hands the
            // event, list and adapter to StringUtil.
            if (event.getCode() == 1035 || event.getCode() == 10351) {
                //更新页面
                isRefresh = true;
                mList.clear();
                pageNum = 1;
                BaseSearchBean baseSearchBean = new BaseSearchBean();
                baseSearchBean.setContentType("8");
                adBean.setContentType("11");
                if(isHasAd){
                    mList.add(adBean);
                }
                mList.add(baseSearchBean);
                presenter.banner();
            } else if (event.getCode() == 2193) {
                StringUtil.setMessageEventGuanzhu(event, mList, discoverAdapter);
            }
        }
    }


    @Override
    public DiscoverBannerView createView() {
        return this;
    }

    @Override
    public void doClickRefresh() {
        // The null check guards against the views being unbound. autoRefresh fires onRefresh,
        // which restarts the chain.
        if (rvDiscover != null) {
            rvDiscover.scrollToPosition(0);
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more skips the banner and advert steps. Because pageNum is above 1, setDetailsData
        // appends instead of clearing.
        pageNum++;
        requstQueryPageAllType(pageNum);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts the full chain at page 1 so the ad row is reloaded along with the feed.
        isRefresh = true;
        pageNum = 1;
        presenter.banner();
    }
}
