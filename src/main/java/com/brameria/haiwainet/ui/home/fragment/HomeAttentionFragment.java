/*
 * Shows a paged list of content from queryAllType with the follow filter on, or a prompt panel in
 * its place. Which panel is visible follows the login token at start, EventBus login and logout
 * events, failed requests, and whether the list has items. Refresh resets pageNo to 1 and
 * load-more increments it, and both call request, whose result goes to setData. On page 1, setData
 * rebuilds the list with the optional pinned baseSearchBean first. The EventBus registration made
 * when the view is created is undone in onDestroy.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.home.adapter.NewsInfoAdapter;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import mvp.cn.common.DoClickRefreshMvpView;
import mvp.cn.common.MvpView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 关注
 */
public class HomeAttentionFragment extends BaseFragment<TestModel, TestView, TestPresenter> implements MvpView,View.OnClickListener, OnRefreshLoadMoreListener, DoClickRefreshMvpView {
    protected CustomSmartRefreshLayout smartRefreshLayout;
    private NewsInfoAdapter adapter;
    protected RecyclerView recyclerView;
    /**
     * One-based page index; 1 means setData replaces the list, any higher value means it appends.
     */
    private int pageNo = 1;
    private List<BaseSearchBean> list=new ArrayList<>();
    private String channelId,channelName;
    private LinearLayout llNoAttention;
    /**
     * Optional item pinned at index 0 on each page-1 load; cleared when the tab becomes hidden.
     */
    private BaseSearchBean baseSearchBean;
    private RelativeLayout rlHaveData;
    private Button btn_frindhaike;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The guard prevents a second registration when the view is recreated, since unregistering
        // only happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflater.inflate(R.layout.fra_media_fresh, null);
    }

    @Override
    public void initView(View fragmentRootView) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            baseSearchBean = (BaseSearchBean)bundle.getSerializable("baseSearchBean");
            channelId = bundle.getString("columnId");
            channelName = bundle.getString("columnName");
        }
        smartRefreshLayout = fragmentRootView.findViewById(R.id.smart_refresh_layout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView = fragmentRootView.findViewById(R.id.recycler);
        llNoAttention=fragmentRootView.findViewById(R.id.ll_noattention);
        btn_frindhaike=fragmentRootView.findViewById(R.id.btn_frindhaike);
        btn_frindhaike.setOnClickListener(this);
        StringUtil.setTypeFaceBold(btn_frindhaike,mActivity);
        rlHaveData=fragmentRootView.findViewById(R.id.rl_have_data);
        // Initial panel depends only on whether a token exists, not on whether there is data yet.
        if (UserData.getNowToken()!=null){
            rlHaveData.setVisibility(View.VISIBLE);
            llNoAttention.setVisibility(View.GONE);
        }else{
            rlHaveData.setVisibility(View.GONE);
            llNoAttention.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //获取第一个可见view的位置
                    int mScrollPosition = layoutManager.findFirstVisibleItemPosition();
                }
            }
        });
        // The adapter holds this same list, so every change to list must be followed by
        // notifyDataSetChanged, which setListVisible does.
        adapter = new NewsInfoAdapter(mActivity, list, this) ;
        adapter.showTopAndBottom(true,false);
        adapter.showOnlyBoldOrThinDivide(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void dealLogicAfterInits() {

        // Without a token, no request is made and the prompt stays until a LOGIN_SUCC_ event
        // triggers a refresh.
        if (UserData.getNowToken()!=null){
            smartRefreshLayout.autoRefresh();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event != null) {
            // LOGIN_SUCC_ reloads and shows the list, LOGIN_LOGOUT shows the prompt, GUANZHU_SUCC
            // updates follow state in the current items.
            if (event.getCode() == MessageEvent.LOGIN_SUCC_) {
                smartRefreshLayout.autoRefresh();
                rlHaveData.setVisibility(View.VISIBLE);
                llNoAttention.setVisibility(View.GONE);
            }else  if (event.getCode() == MessageEvent.LOGIN_LOGOUT) {
                // Logout only switches panels; the old items stay in list.
                rlHaveData.setVisibility(View.GONE);
                llNoAttention.setVisibility(View.VISIBLE);
            }else if (event.getCode() == MessageEvent.GUANZHU_SUCC) {
                StringUtil.setMessageEventGuanzhu(event, list, adapter);
            }
        }
    }
    @Override
    public void onClick(View v) {
        if(v==btn_frindhaike){
            // The button hands off to MainActivity through TransitIntent with the "rootFind" key.
            TransitIntent.intentMainActivity("rootFind", null, null);
        }
    }
    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public TestModel createModel() {
        return new TestImpl();
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, so setData sees a page above 1 and appends.
        pageNo++;
        request();
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Starts MainActivity's refresh animation, which stop() ends when the request completes.
        pageNo = 1;
        request();
        if(mActivity instanceof MainActivity){
            ((MainActivity)mActivity).startRefreshAnimation();
        }
    }

    /***
     * 停止刷新
     */
    private void stop() {
        if (smartRefreshLayout.isLoading()) {
            // Ends the load-more spinner after a 10 ms delay; the refresh spinner ends at once.
            smartRefreshLayout.finishLoadMore(10);
        }

        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        if(mActivity instanceof MainActivity){
            ((MainActivity)mActivity).finishRefreshAnimation();
        }
    }

    private void request() {
        // These switches, the type codes and the sort key are passed to queryAllType unchanged;
        // only pageNo varies between calls.
        BaseSwitch baseSwitch = new BaseSwitch();
        baseSwitch.filterBlackSwitch = false;
        baseSwitch.filterFollowSwitch = true;
        baseSwitch.isFollowSwitch = true;
        baseSwitch.replySwitch = true;
        baseSwitch.commentSwitch = true;
        baseSwitch.collectSwitch = true;
        baseSwitch.upSwitch = true;
        baseSwitch.breakingSwitch = true;
        baseSwitch.isFollowSwitch = true;
        baseSwitch.countSwitch = true;

        RetrofitUtils.getBaseAppInstance().queryAllType(pageNo, "CT001,CT002,CT003,CT007,CT008,CT004", "", "", "", "", "createTime", null, baseSwitch)
                .subscribe(new RxSubscriberCallBack<BaseSearchResponse>(this) {
            @Override
            public void onFailed(String message) {
                // A failure on any page hides the content panel and shows the prompt, even when
                // earlier pages are loaded.
                stop();
                rlHaveData.setVisibility(View.GONE);
                llNoAttention.setVisibility(View.VISIBLE);
            }
            @Override
            public void onSuccess(BaseSearchResponse mResponse) {
                // stop() runs first on both paths so the spinners and animation end whatever the
                // outcome.
                stop();
                List<BaseSearchBean> baseSearchBeans = mResponse.getData();
                setData(baseSearchBeans);
            }
        });
    }


    @Override
    public void doClickRefresh() {
        if(smartRefreshLayout != null){
            // Jumps to the top before refreshing so the new page 1 is visible.
            recyclerView.scrollToPosition(0);
            smartRefreshLayout.autoRefresh();
        }
    }


    protected void setData(List<BaseSearchBean> baseSearchBeans) {
        // E.g. page 1 with a pinned item and 10 results gives 11 items with the pinned one first;
        // page 2 with 10 more gives 21; a null or empty page adds nothing but still refreshes the
        // view.
        if (pageNo == 1) {
            list.clear();
            if (null != baseSearchBean) {
                list.add(0, baseSearchBean);
            }
        }
        if (baseSearchBeans != null && baseSearchBeans.size() > 0) {
            list.addAll(baseSearchBeans);
        }
        setListVisible();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Dropping the pinned item means the next page-1 load will not put it back.
        if (!isVisibleToUser) {
            baseSearchBean = null;
        }
    }
    public void setBaseSearchBean(BaseSearchBean baseSearchBean) {
        this.baseSearchBean = baseSearchBean;
        // Inserts at the front immediately, so each call adds another entry; the next page-1 load
        // rebuilds the list with only the current pinned item.
        list.add(0, baseSearchBean);
        setListVisible();
    }
    private void setListVisible() {
         adapter.notifyDataSetChanged();
         // A non-empty list shows the content panel, and an empty one shows the prompt.
         if(list!=null&&list.size()>0){
             rlHaveData.setVisibility(View.VISIBLE);
             llNoAttention.setVisibility(View.GONE);
         }else{
             rlHaveData.setVisibility(View.GONE);
             llNoAttention.setVisibility(View.VISIBLE);
         }
    }
}
