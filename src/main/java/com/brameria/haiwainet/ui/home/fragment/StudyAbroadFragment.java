/*
 * Shows a feed with three fixed header rows followed by paged content, refreshed by pull-down or a
 * tap. initView places placeholder beans at indexes 0, 1 and 2. The presenter later fills them
 * through setAdData, setChildChannel and setMoocsData, while page results from queryData arrive in
 * setData and go after them. onRefresh fires all four presenter requests for page 1, and
 * onLoadMore only asks for the next content page. Scroll and refresh states drive MainActivity
 * animations when the host is a MainActivity, and a video row that leaves the screen can stop
 * playback.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.jzvd.ListVideoStdView;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.home.adapter.StudyAbroadAdapter;
import com.brameria.haiwainet.ui.home.bean.ChildChannelBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdContentBean;
import com.brameria.haiwainet.ui.home.holder.VideoHolder;
import com.brameria.haiwainet.ui.home.model.StudyAbroadModel;
import com.brameria.haiwainet.ui.home.modelimpl.StudyAbroadImpl;
import com.brameria.haiwainet.ui.home.presenter.StudyAbroadPresenter;
import com.brameria.haiwainet.ui.home.view.ScrollAutoPlayListener;
import com.brameria.haiwainet.ui.home.view.StudyAbroadView;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import mvp.cn.common.DoClickRefreshMvpView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyAbroadFragment extends BaseFragment<StudyAbroadModel, StudyAbroadView, StudyAbroadPresenter>
        implements StudyAbroadView, OnRefreshLoadMoreListener, DoClickRefreshMvpView {

    /**
     * Read from the "columnId" argument; it stays null without arguments and is sent with the
     * content and child channel queries.
     */
    private String channelId;
    private CustomSmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private StudyAbroadAdapter adapter;
    private int pageNo = 1;
    /**
     * Indexes 0 to 2 hold the header beans, and content starts at index 3.
     */
    private List<BaseSearchBean> mList = new ArrayList<>();
    /**
     * Content type codes sent with every queryData call.
     */
    private String contentType = "CT001,CT002,CT003,CT004,CT007,CT008";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            channelId = mBundle.getString("columnId");
        }
        // Inflates without a parent, so container is not used.
        return LayoutInflater.from(mActivity).inflate(R.layout.fragment_study_abroad, null, false);
    }

    @Override
    public void initView(View view) {
        // Registered here and unregistered in onDestroyView, matching the lifetime of the view.
        EventBus.getDefault().register(this);
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // 三个固定的头部条目：广告、子频道、慕课
        BaseSearchBean bean = new BaseSearchBean();
        bean.setContentType("7");
        BaseSearchBean bean1 = new BaseSearchBean();
        bean1.setContentType("8");
        BaseSearchBean bean2 = new BaseSearchBean();
        bean2.setContentType("9");
        // Clearing first keeps the headers at exactly indexes 0 to 2 if initView runs again for
        // the same instance.
        mList.clear();
        mList.add(bean);
        mList.add(bean1);
        mList.add(bean2);
        adapter = new StudyAbroadAdapter(mActivity, mList, null,this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a video row leaves the screen and its player holds the URL now playing, all
                // videos are released, unless the playing view is fullscreen.
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof VideoHolder) {
                    VideoHolder videoHolder = (VideoHolder) holder;
                    ListVideoStdView actVideo = videoHolder.jzvdStd;
                    videoHolder.getNewsInfo();
                    if (actVideo != null
                            && Jzvd.CURRENT_JZVD != null
                            && actVideo.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                            && Jzvd.CURRENT_JZVD != null
                            && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        // The listener is created only once. Dragging starts the MainActivity tip animation, and
        // idle ends it.
        if (scrollAutoPlayListener == null) {
            scrollAutoPlayListener = new ScrollAutoPlayListener(mActivity, false);
        }
        scrollAutoPlayListener.onScrollStateLisnter(newState -> {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                if (mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).startTipAnimation();
                }
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).finishTipAnimation();
                }
            }
        });
        recyclerView.addOnScrollListener(scrollAutoPlayListener);
    }

    /**
     * Created once in initView and used again in stopRefresh, so stopRefresh relies on initView
     * having run.
     */
    private ScrollAutoPlayListener scrollAutoPlayListener;

    @Override
    public void dealLogicAfterInits() {
        // autoRefresh leads to onRefresh, which sets pageNo to 1 again and sends the requests.
        pageNo = 1;
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public StudyAbroadModel createModel() {
        return new StudyAbroadImpl();
    }

    @Override
    public StudyAbroadPresenter createPresenter() {
        return new StudyAbroadPresenter();
    }

    @Override
    public void setData(List<BaseSearchBean> searchList) {
        if (searchList != null && searchList.size() > 0) {
            // On page 1 everything after the headers is removed before appending. Example: 3
            // headers plus 20 items and a refresh returning 10 leaves 13 rows. An empty or null
            // result changes nothing, so the old items stay.
            if (pageNo == 1 && mList.size() >= 3) {
                mList.subList(3, mList.size()).clear();
            }
            mList.addAll(searchList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stopRefresh() {
        if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore(10);
        }
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        // Also calls stopLoadMore(true) on the scroll listener after either kind of load.
        scrollAutoPlayListener.stopLoadMore(true);
        if (mActivity instanceof MainActivity) {
            // Only a page 1 load ends the MainActivity refresh animation that onRefresh started.
            if (pageNo == 1) {
                ((MainActivity) mActivity).finishRefreshAnimation();
            }
        }
    }

    @Override
    public void setAdData(AdContentBean data) {
        if (data != null) {
            // Writes into the header bean at index 0 and redraws only that row; a null result
            // keeps the previous ad.
            mList.get(0).setAdContentBean(data);
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void setChildChannel(List<ChildChannelBean> channelBeans) {
        if (channelBeans != null && channelBeans.size() > 0) {
            // Child channels go to the header at index 1; a null or empty list keeps the old ones.
            mList.get(1).setChildChannel(channelBeans);
            adapter.notifyItemChanged(1);
        }
    }

    @Override
    public void setMoocsData(List<BaseSearchBean> moocsData) {
        // The moocs header at index 2 receives whatever list arrives, null included.
        mList.get(2).setMoocs(moocsData);
        adapter.notifyItemChanged(2);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: after the first page, pageNo becomes 2 and queryData asks for page 2.
        pageNo++;
        getPresenter().queryData(pageNo, contentType, channelId, "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only a refresh reloads the headers: it requests the content page, the banner, the child
        // channels and the moocs list with a fixed id.
        pageNo = 1;
        getPresenter().queryData(pageNo, contentType, channelId, "");
        getPresenter().banner();
        getPresenter().childChannel(channelId);
        getPresenter().queryMoocs("1209744292889980930");
        if (mActivity instanceof MainActivity) {
            if (pageNo == 1) {
                ((MainActivity) mActivity).startRefreshAnimation();
            }
        }
    }

    @Override
    public void doClickRefresh() {
        // Scrolls to the top, then autoRefresh runs onRefresh.
        recyclerView.scrollToPosition(0);
        smartRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event != null) {
            // Only GUANZHU_SUCC is handled here. StringUtil updates mList and the adapter for
            // it.
            if (event.getCode() == MessageEvent.GUANZHU_SUCC) {
                StringUtil.setMessageEventGuanzhu(event, mList, adapter);
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
