/*
 * Shows a paged news list for one channel or media source in a pull-to-refresh RecyclerView,
 * asking the presenter for pages and receiving them in setData. A pull refresh resets to page 1,
 * reloads the list and asks the presenter for the ad configuration, which arrives in setAdvertOut.
 * That configuration decides whether, when page 2 arrives, an ad is fetched on a background thread
 * and inserted into the list at index 10. mList is shared by the adapter, the scroll auto-play
 * listener and the EventBus handler. Videos are released when the fragment is hidden or invisible,
 * or when the playing item scrolls away.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.gson.Gson;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.ali.AdAliBean;
import com.brameria.haiwainet.ali.AdvertOutBean;
import com.brameria.haiwainet.ali.BaseAdBean;
import com.brameria.haiwainet.ali.OkHttpClientAd;
import com.brameria.haiwainet.ali.SlotAdBean;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.util.DeviceUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.jzvd.ListVideoStdView;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.home.WrapContentLinearLayoutManager;
import com.brameria.haiwainet.ui.home.adapter.NewsInfoAdapter;
import com.brameria.haiwainet.ui.home.holder.RecommendAdAliHolder;
import com.brameria.haiwainet.ui.home.holder.VideoHolder;
import com.brameria.haiwainet.ui.home.model.OtherNewsModel;
import com.brameria.haiwainet.ui.home.modelimpl.OtherNewsImpl;
import com.brameria.haiwainet.ui.home.presenter.OtherNewsPresenter;
import com.brameria.haiwainet.ui.home.view.OtherNewsView;
import com.brameria.haiwainet.ui.home.view.ScrollAutoPlayListener;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.nio.charset.Charset;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherFragment extends BaseFragment<OtherNewsModel, OtherNewsView, OtherNewsPresenter> implements OtherNewsView, OnRefreshLoadMoreListener {
    protected LinearLayout linsRoot;
    protected CustomSmartRefreshLayout smartRefreshLayout;
    protected RecyclerView lvNews;
    protected Activity activity;
    /**
     * Backing list given to the adapter in initView and to the scroll auto-play listener in
     * setData; the screen updates by changing this list and then notifying the adapter.
     */
    private ArrayList<BaseSearchBean> mList = new ArrayList<>();
    protected NewsInfoAdapter adapter;
    /**
     * One-based page index: onRefresh and REFRE_NEWS_LIST reset it to 1, and onLoadMore increments
     * it before requesting. setData reads it to choose between replacing and appending, and to
     * start the ad request on page 2.
     */
    protected int currentPage = 1;
    protected String channelId;
    protected String channelName;
    protected String circleId;
    /**
     * Default content type list sent with every query; getPre replaces it only when the arguments
     * carry a non-null "contentType".
     */
    protected String contentType = "CT001,CT002,CT003,CT004,CT007,CT008";
    private String mediaType;
    private String mediaId;
    private ScrollAutoPlayListener scrollAutoPlayListener;
    private boolean isShowAttentionButton = true;

    // 阿里投放
    private BaseSearchBean recommendAdAliBean;
    /**
     * Ad slot id from setAdvertOut; getAliAd is only called while this is non-null.
     */
    private String advertOutId;
    /**
     * Starts at "0", so no ad is requested until setAdvertOut stores a type of "1".
     */
    private String isAdvertAliHuiChuanVisible = "0";//"0不显示1显示"


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Methods in this class use mActivity from the base class rather than this field.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.fra_home_other, container, false);

        return mView;
    }

    @Override
    public OtherNewsPresenter createPresenter() {
        return new OtherNewsPresenter();
    }

    @Override
    public OtherNewsModel createModel() {
        return new OtherNewsImpl();
    }

    @Override
    public void initView(View view) {
        // Must run first, because channelId goes into the adapter and setVideoBottom reads
        // mediaType, mediaId and contentType.
        getPre();

        // Paired with the unregister in onDestroyView, so messages arrive only while the view
        // exists.
        EventBus.getDefault().register(this);

        linsRoot = view.findViewById(R.id.ll_root);
        lvNews = view.findViewById(R.id.recycler);

        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        adapter = new NewsInfoAdapter(mActivity, mList, this, channelId);
        adapter.setShowAttentionButton(isShowAttentionButton);// 设置是否显示关注按钮
        setVideoBottom();
        lvNews.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        lvNews.setAdapter(adapter);

        // The listener is created only once and is kept if the view is recreated; setListner
        // attaches it to the current RecyclerView each time.
        if (scrollAutoPlayListener == null) {
            scrollAutoPlayListener = new ScrollAutoPlayListener(mActivity, false);
        }
        // The scroll state drives the tip animation of the host only when the host is
        // MainActivity: dragging starts it and idle ends it.
        scrollAutoPlayListener.onScrollStateLisnter(newState -> {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//拖动中
                if (mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).startTipAnimation();
                }
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滚动结束
                if (mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).finishTipAnimation();
                }
            }
        });

        setListner();

        // Drops items left from an earlier view; the autoRefresh in dealLogicAfterInits then loads
        // page 1 again.
        if (mList != null && mList.size() > 0) {
            mList.clear();
        }

        // 阿里投放
        recommendAdAliBean = new BaseSearchBean();
        recommendAdAliBean.setContentType("20");
    }

    protected void getPre() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            channelId = arguments.getString("columnId");
            channelName = arguments.getString("columnName");
            mediaId = arguments.getString("mediaId");
            mediaType = arguments.getString("mediaType");
            // A missing key leaves the button shown.
            isShowAttentionButton = arguments.getBoolean("isShowAttentionButton", true);
            if (arguments.getString("contentType") != null) {
                contentType = arguments.getString("contentType");
            }
        }
    }

    /**
     * 根据媒体类型设置列表顶部、底部及分隔线的显示
     */
    protected void setVideoBottom() {
        // Top and bottom are shown together, only when StringUtil.isNotNull(mediaType) holds.
        adapter.showTopAndBottom(StringUtil.isNotNull(mediaType), StringUtil.isNotNull(mediaType));
        adapter.showVideoBottom(false);
        // Divider mode is switched on only when both contentType and mediaId are set, and is never
        // switched off here.
        if (StringUtil.isNotNull(contentType) && StringUtil.isNotNull(mediaId)) {
            adapter.showOnlyBoldOrThinDivide(true);
        }
    }

    @Override
    public void dealLogicAfterInits() {
        // autoRefresh calls onRefresh through the listener set in initView, so the first page and
        // the ad configuration load without a user gesture.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void setData(List<BaseSearchBean> data) {
        // Page 1 replaces the list, and later pages append to it.
        if (currentPage == 1) {
            mList.clear();
        }
        if (data != null && data.size() > 0) {
            // Pages are treated as holding 10 items: 7 items sets no-more-data, while exactly 10
            // keeps load-more enabled. Null or empty data leaves the flag as it was.
            if (data.size() < 10) {
                smartRefreshLayout.setNoMoreData(true);
            } else {
                smartRefreshLayout.setNoMoreData(false);
            }
        }
        if (data != null) {
            mList.addAll(data);
        }
        // The listener needs the current list to match positions to items.
        scrollAutoPlayListener.setBaseSearchBean(mList);
        adapter.notifyDataSetChanged();
        // After the first page, an idle state is sent by hand to start auto-play, but only while
        // the fragment is visible.
        if (currentPage == 1 && getUserVisibleHint()) {
            //之后的数据自动监听,首页数据手动刷新
            if (scrollAutoPlayListener != null) {
                scrollAutoPlayListener.onScrollStateChanged(lvNews, RecyclerView.SCROLL_STATE_IDLE);
            }
        }
        // The ad is fetched at most once per page-2 arrival. Because page 1 clears mList, an ad
        // inserted in an earlier cycle is gone before the next one.
        if (currentPage == 2 && isAdvertAliHuiChuanVisible.equals("1")) {
            if (advertOutId != null) {
                getAliAd();
            }
        }
    }

    @Override
    public void setAdvertOut(AdvertOutBean bean) {
        if (bean == null) {
            return;
        }
        // type replaces the visibility flag, and the android field becomes the slot id sent in
        // getRequest.
        isAdvertAliHuiChuanVisible = bean.type;
        advertOutId = bean.android;
    }

    private void getAliAd() {
        Charset UTF_8 = Charset.forName("UTF-8");
        // A new single-thread executor per call; the shutdown after submit still lets the queued
        // task run, then the thread ends.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.submit(() -> {
            // Runs on the executor thread, so this blocking network call stays off the UI thread.
            byte[] response = OkHttpClientAd.sendPost(DeviceUtils.INSTANCE.getAdAliUrl(),
                    DeviceUtils.INSTANCE.getRequest(mActivity, advertOutId), 10 * 1000, 5 * 1000, 3 * 1000);
            if (response != null) {
                // 响应前 16 字节为头部，其后为 JSON
                byte[] body = new byte[response.length - 16];
                System.arraycopy(response, 16, body, 0, body.length);
                String result = new String(body, UTF_8);
                BaseAdBean baseAdBean = new Gson().fromJson(result, BaseAdBean.class);
                // Only the first ad of the first slot is used.
                if (baseAdBean != null
                        && baseAdBean.getSlot_ad() != null
                        && baseAdBean.getSlot_ad().get(0) != null
                        && baseAdBean.getSlot_ad().get(0).getAd() != null
                        && baseAdBean.getSlot_ad().get(0).getAd().get(0) != null) {
                    List<SlotAdBean> slotAdBeanList = baseAdBean.getSlot_ad();
                    SlotAdBean slotAdBean = slotAdBeanList.get(0);
                    List<AdAliBean> adList = slotAdBean.getAd();
                    AdAliBean adAliBean = adList.get(0);
                    setSuccess(adAliBean);
                }
            }
        });
        executorService.shutdown();
    }

    private void setSuccess(AdAliBean dspAdBean) {
        if (dspAdBean == null) return;
        // mList and the adapter are changed only on the UI thread, because the UI also reads them.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Insertion needs more than 10 items: with 20 items the ad becomes the 11th row,
                // and with exactly 10 it is not inserted.
                if (recommendAdAliBean != null && mList != null && mList.size() > 10) {
                    recommendAdAliBean.setAdAliContentBean(dspAdBean);
                    mList.add(10, recommendAdAliBean);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // get 01 监测地址
        String url01 = dspAdBean.getWnurl();
        String aUCTION_ID = DeviceUtils.INSTANCE.getAUCTION_ID();
        String aUCTION_PRICE = dspAdBean.getAd_content() != null ? dspAdBean.getAd_content().getDsp_bid_price() : null;
        // With no win URL, ad content or bid price, this returns before the vurl reports as well.
        if (url01 == null || dspAdBean.getAd_content() == null || dspAdBean.getAd_content().getDsp_bid_price() == null)
            return;
        // Fills the ${AUCTION_ID} and ${AUCTION_PRICE} placeholders before the GET is sent.
        url01 = url01.replace("${AUCTION_ID}", aUCTION_ID);
        url01 = url01.replace("${AUCTION_PRICE}", aUCTION_PRICE);
        OkHttpClientAd.sendGet(url01, 10 * 1000, 5 * 1000);
        // get vurl监测地址
        List<String> urlList = dspAdBean.getVurl();
        // Epoch seconds only on API 26 and above; on older devices ts stays 0 and every "{TS}"
        // becomes "0".
        long ts = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Instant instant = Instant.now();
            ts = instant.getEpochSecond();
        }
        if (urlList != null && urlList.size() > 0) {
            List<String> newUrlList = new ArrayList<>();
            for (String s : urlList) {
                // Each vurl gets the same timestamp, turned into a string, in place of "{TS}".
                s = s.replace("{TS}", String.valueOf(ts));
                newUrlList.add(s);
            }
            OkHttpClientAd.sendVurls(newUrlList, 10 * 1000, 5 * 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event != null) {
            if (event.getCode() == MessageEvent.REFRE_NEWS_LIST) {
                // REFRE_NEWS_LIST reloads from page 1 without the pull-to-refresh animation or the ad
                // configuration request.
                currentPage = 1;
                // Unlike onRefresh, this neither starts the MainActivity refresh animation nor
                // asks for the ad configuration.
                request();
            } else if (event.getCode() == MessageEvent.DELETE_SUCC_ALL) {
                String id = event.getParam1();
                if (mList != null && mList.size() > 0) {
                    // The iterator's remove lets matching items be dropped during the loop without
                    // a ConcurrentModificationException; every item whose formatted id equals
                    // param1 is removed.
                    for (Iterator<BaseSearchBean> iterator = mList.iterator(); iterator.hasNext(); ) {
                        BaseSearchBean next = iterator.next();
                        if (id.equals(StringUtil.setIntText(next.getId()))) {
                            iterator.remove();
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if (event.getCode() == MessageEvent.GUANZHU_SUCC) {
                // Follow-state updates to the list and adapter are left to StringUtil.
                StringUtil.setMessageEventGuanzhu(event, mList, adapter);
            }
        }
    }

    protected void request() {
        BaseSwitch baseSwitch = new BaseSwitch();
        // All switches are turned on, and results are sorted by "releaseTime".
        baseSwitch.setAllTrue();
        if (StringUtil.setStrText(contentType).equals("CT005")) {
            getPresenter().queryOtherNews(currentPage, this.contentType, channelId, "", "", "releaseTime", mediaId, mediaType, baseSwitch);
        } else {
            getPresenter().queryOtherNews(currentPage, contentType, channelId, "", "", "releaseTime", mediaId, mediaType, baseSwitch);
        }
    }

    @Override
    public void stopRefresh() {
        if (smartRefreshLayout.isLoading()) {
            // SmartRefreshLayout takes this argument as a delay in milliseconds before closing the
            // load-more footer.
            smartRefreshLayout.finishLoadMore(10);
        }
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }

        // Only page 1 ends the MainActivity refresh animation, matching the start in onRefresh.
        if (mActivity instanceof MainActivity && currentPage == 1) {
            ((MainActivity) mActivity).finishRefreshAnimation();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        currentPage++;
        request();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        request();
        // The ad configuration is asked for on each pull refresh, and the result reaches
        // setAdvertOut.
        getPresenter().advertOut(channelId);

        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).startRefreshAnimation();
        }
    }

    @Override
    public void doClickRefresh() {
        // Scrolling to the top first means the refresh header is visible when autoRefresh calls
        // onRefresh.
        lvNews.scrollToPosition(0);
        smartRefreshLayout.autoRefresh();
    }


    /**
     * 不可见时释放视频，可见时触发当前可见视频的自动播放
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Null checks are needed because this can be called before initView has created the list
        // and listener.
        if (!isVisibleToUser) {
            JzvdStd.releaseAllVideos();
        } else {
            if (scrollAutoPlayListener != null && lvNews != null) {
                scrollAutoPlayListener.onScrollStateChanged(lvNews, RecyclerView.SCROLL_STATE_IDLE);
            }
        }
    }

    /**
     * fragment 隐藏时释放当前播放
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            try {
                // Any exception from the release is caught and printed, so hiding the fragment
                // goes on.
                Jzvd.releaseAllVideos();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            //页面展示时，将当前的视频播放
            if (scrollAutoPlayListener != null && lvNews != null) {
                scrollAutoPlayListener.onScrollStateChanged(lvNews, RecyclerView.SCROLL_STATE_IDLE);
            }
        }

    }

    private void setListner() {
        lvNews.addOnScrollListener(scrollAutoPlayListener);
        lvNews.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                RecyclerView.ViewHolder holder = lvNews.getChildViewHolder(view);
                // An ad row starts its playback as soon as it is attached.
                if (holder instanceof RecommendAdAliHolder) {
                    ((RecommendAdAliHolder) holder).startPlay();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                RecyclerView.ViewHolder viewHolder = lvNews.getChildViewHolder(view);
                if (viewHolder instanceof RecommendAdAliHolder) {
                    // Pauses playback when an ad row leaves the window.
                    Jzvd.goOnPlayOnPause();
                }
                if (viewHolder instanceof VideoHolder) {
                    VideoHolder holder = (VideoHolder) viewHolder;
                    ListVideoStdView jzvdStd = holder.jzvdStd;
                    holder.getNewsInfo();
                    if (jzvdStd != null) {
                        try {
                            // Releases only when the detached video holds the URL now playing, so
                            // scrolling past other videos leaves that playback alone.
                            if (Jzvd.CURRENT_JZVD != null
                                    && jzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                                if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                                    //当旋转至全屏的时候，如果不做处理，则该播放页面会被自动释放掉，所以要把他判断出来
                                    Jzvd.releaseAllVideos();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check means unregister is called only for a subscriber that is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
