/*
 * Shows a mixed feed whose first two rows are header beans, followed by paged results. mList[0]
 * (content type "8") receives child channels from setChannelData, and mList[1] (content type "15")
 * receives security-reminder entries from setSecurityReminderData; setData appends result pages
 * after them. The presenter makes all requests and calls back into this fragment, which is its own
 * view. onRefresh reissues all three requests for page 1, onLoadMore asks for the next page, and
 * login or logout events from EventBus reload page 1. pageNum and isRefresh are read by setData to
 * decide whether to rebuild the header rows.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.jzvd.ListVideoStdView;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.home.adapter.ConsulAdapter;
import com.brameria.haiwainet.ui.home.bean.ChildChannelBean;
import com.brameria.haiwainet.ui.home.bean.SecurityReminderBean;
import com.brameria.haiwainet.ui.home.holder.VideoHolder;
import com.brameria.haiwainet.ui.home.modelimpl.ConsulImpl;
import com.brameria.haiwainet.ui.home.modelimpl.ConsulModel;
import com.brameria.haiwainet.ui.home.presenter.ConsulPresenter;
import com.brameria.haiwainet.ui.home.view.ConsulView;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.luck.picture.lib.permissions.RxPermissions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import mvp.cn.common.DoClickRefreshMvpView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsulFragment extends BaseMvpFragment<ConsulModel, ConsulView, ConsulPresenter> implements ConsulView, DoClickRefreshMvpView, OnRefreshLoadMoreListener {
    private ConsulAdapter consulAdapter;
    private List<BaseSearchBean> mList = new ArrayList<>();
    @BindView(R.id.smart_refresh_layout)
    CustomSmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_discover)
    RecyclerView rvDiscover;
    Unbinder unbinder;
    private boolean isHasAd;
    /**
     * Header beans reinserted at indexes 0 and 1 each time the list is rebuilt; the channel and
     * reminder setters write into those indexes.
     */
    private BaseSearchBean baseSearchBean1;
    private BaseSearchBean baseSearchBean;
    /**
     * 1-based number of the last requested result page.
     */
    private int pageNum = 1;
    /**
     * Set by refresh and by login events; while it is true, a page-1 result rebuilds the list from
     * the header beans.
     */
    private boolean isRefresh;
    private RxPermissions rxPermissions;
    private String channelCode;
    private String columnId;
    private String tixingUrl;
    /**
     * Content type sent with the security-reminder request.
     */
    protected String contentType = "CT001";
    /**
     * Comma-separated content types sent with each result-page request.
     */
    protected String contentTypeMore = "CT001,CT002,CT003,CT004,CT007,CT008";

    /**
     * Built in onCreateView with setAllTrue() and passed with every presenter request.
     */
    private BaseSwitch baseSwitch;

    public ConsulFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (BaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.fra_consul, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        rxPermissions = new RxPermissions(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDiscover.setLayoutManager(layoutManager);
        // Starts with no data; rows arrive through later setData calls on the adapter.
        consulAdapter = new ConsulAdapter(mActivity, null, this);
        consulAdapter.showTopAndBottom(false, false);
        consulAdapter.showVideoBottom(false);
        consulAdapter.showOnlyBoldOrThinDivide(false);
        rvDiscover.setAdapter(consulAdapter);
        baseSwitch = new BaseSwitch();
        baseSwitch.setAllTrue();
        // Arguments are optional; without them channelCode, columnId and tixingUrl stay null and
        // are sent as null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelCode = bundle.getString("channelCode");
            columnId = bundle.getString("columnId");
            tixingUrl = bundle.getString("tixingUrl");
        }
        LogUtils.d("hidden=21=");

        // The request is made before the header beans are added below; the first setData, with
        // isRefresh still false, appends to whatever mList holds at that time.
        requstQueryPageAllType(pageNum);

        baseSearchBean = new BaseSearchBean();
        baseSearchBean.setContentType("8");
        baseSearchBean1 = new BaseSearchBean();
        baseSearchBean1.setContentType("15");
        // Puts the header beans at indexes 0 and 1 before any result is appended.
        mList.clear();
        mList.add(baseSearchBean);
        mList.add(baseSearchBean1);


        rvDiscover.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            // Only VideoHolder rows are checked; other rows detach with no action.
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                RecyclerView.ViewHolder holder = rvDiscover.getChildViewHolder(view);
                if (holder instanceof VideoHolder) {
                    VideoHolder videoHolder = ((VideoHolder) holder);
                    ListVideoStdView videoPlayer = videoHolder.jzvdStd;
                    videoHolder.getNewsInfo();
                    // release the playing video when its item scrolls away, unless it is fullscreen
                    if (videoPlayer != null && null != Jzvd.CURRENT_JZVD) {
                        if (videoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                            if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                                Jzvd.releaseAllVideos();
                            }
                        }
                    }
                }
            }
        });

        return mView;
    }


    /**
     * Picks the sort field: "releaseTime" when the type list is exactly "CT005", otherwise
     * "createTime"; the remaining filter arguments are sent empty.
     */
    private void requstQueryPageAllType(int pageNum) {
        //如果传CT005的话，按时间排
        if (StringUtil.setStrText(contentTypeMore).equals("CT005")) {
            presenter.queryOtherNews(pageNum, contentTypeMore, channelCode, "", "", "releaseTime", "", "", baseSwitch);
        } else {
            presenter.queryOtherNews(pageNum, contentTypeMore, channelCode, "", "", "createTime", "", "", baseSwitch);

        }
    }

    @Override
    public void initView(View contentView) {
        // Asks for child channels and reminders; the results come back through setChannelData and
        // setSecurityReminderData.
        if (presenter != null) {
            presenter.consulChannel(channelCode);
            presenter.securityReminder(contentType, columnId, "", baseSwitch);
        }

    }

    @Override
    public void dealLogicAfterInits() {
        // The listener is registered here, so refresh and load-more gestures do nothing before
        // this runs.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }


    @Override
    public ConsulPresenter createPresenter() {
        return new ConsulPresenter();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public ConsulModel createModel() {
        return new ConsulImpl();
    }


    @Override
    public void setChannelData(List<ChildChannelBean> childChannelBeans) {
        // A null or empty channel list leaves the header unchanged and skips the adapter update.
        if (childChannelBeans != null && childChannelBeans.size() > 0) {
            mList.get(0).setChildChannel(childChannelBeans);
            consulAdapter.setData(mList);
        }
    }

    @Override
    public void setSecurityReminderData(List<SecurityReminderBean.DataBean> dataBeanList) {
        // Writes index 1 even when the reminder list is null or empty.
        mList.get(1).setTixingUrl(tixingUrl);
        mList.get(1).setTitle("安全提醒");
        mList.get(1).setSecurityReminderlData(dataBeanList);
        consulAdapter.setData(mList);

    }

    @Override
    public void setData(List<BaseSearchBean> baseSearchBeanList) {
        // Ends the indicators first, so they stop even when no items come back.
        stopRefresh();
        // Only a refresh result for page 1 discards old rows; the same two header beans go back
        // first, so the channel and reminder data already set on them stays.
        if (isRefresh && pageNum == 1) {
            mList.clear();
            mList.add(baseSearchBean);
            mList.add(baseSearchBean1);
        }
        if (baseSearchBeanList != null && baseSearchBeanList.size() > 0) {
            // A page of fewer than 10 items is taken as the last, e.g. 7 items turns load-more off
            // while 10 keeps it on; a null or empty page leaves the setting as it was.
            if (baseSearchBeanList.size() < 10) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
            mList.addAll(baseSearchBeanList);
        }
        consulAdapter.setData(mList);
    }

    @Override
    public void stopRefresh() {
        if (smartRefreshLayout.isLoading()) smartRefreshLayout.finishLoadMore(10);
        if (smartRefreshLayout.isRefreshing()) smartRefreshLayout.finishRefresh();
        if (mActivity instanceof MainActivity) ((MainActivity) mActivity).finishRefreshAnimation();
    }

    @Override
    public boolean nbtstat() {
        // When offline, shows a toast and ends the indicators; the result tells the caller whether
        // a network is available.
        boolean isNet = AppUtils.hasNetwork(mActivity);
        if (!isNet) {
            showToast("请检查网络");
            stopRefresh();
        }
        return isNet;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        if (messageEvent != null) {
            // LOGIN_SUCC_ and LOGIN_LOGOUT reload from page 1 with the header beans restored.
            // GUANZHU_SUCC only updates follow state in the existing items. Delivered on the main
            // thread.
            if (messageEvent.getCode() == MessageEvent.LOGIN_SUCC_ || messageEvent.getCode() == MessageEvent.LOGIN_LOGOUT) {
                isRefresh = true;
                mList.clear();
                pageNum = 1;
                mList.add(baseSearchBean);
                mList.add(baseSearchBean1);
                requstQueryPageAllType(pageNum);
            } else if (messageEvent.getCode() == MessageEvent.GUANZHU_SUCC) {//控制关注
                // Follow changes are applied to the existing rows through StringUtil, without a
                // reload.
                StringUtil.setMessageEventGuanzhu(messageEvent, mList, consulAdapter);
            }
        }
    }

    @Override
    public void doClickRefresh() {
        if (rvDiscover != null) {
            rvDiscover.scrollToPosition(0);
            // Scrolls to the top, then autoRefresh() runs onRefresh through the registered
            // listener.
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page grows before the request, so setData sees the new number.
        pageNum++;
        requstQueryPageAllType(pageNum);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Marks the coming page-1 result as a replacement and reloads the header data along with
        // the first page.
        isRefresh = true;
        pageNum = 1;
        if (presenter != null) {
            presenter.consulChannel(channelCode);
            presenter.securityReminder(contentType, columnId, "", baseSwitch);
        }
        requstQueryPageAllType(pageNum);

    }

    @Override
    public ConsulView createView() {
        // The fragment is its own view, so presenter callbacks land on the methods above.
        return this;
    }
}
