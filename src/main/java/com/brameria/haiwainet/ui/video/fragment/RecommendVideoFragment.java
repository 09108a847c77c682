/*
 * Shows a recommended-video feed in a pull-to-refresh list whose first three rows are fixed header
 * slots and whose later rows are feed items. Refresh and load-more gestures go through request,
 * which asks the presenter for data. The presenter answers through the RecommendView callbacks,
 * which fill a header slot by index or splice feed items into mList before notifying the adapter.
 * The paging cursor (currentPage, lastTime) is read from the last item of each feed response and
 * sent with the next request. Feed rows can also be replaced from a shared view model or EventBus
 * messages, and playing videos are released when the fragment is hidden.
 */
package com.brameria.haiwainet.ui.video.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.livedata.BaseViewModel;
import com.brameria.haiwainet.framework.livedata.ItemViewModel;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.receiver.StickyEvent;
import com.brameria.haiwainet.ui.home.WrapContentLinearLayoutManager;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdContentBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdVertBean;
import com.brameria.haiwainet.ui.home.model.RecommendModel;
import com.brameria.haiwainet.ui.home.modelimpl.RecommendImpl;
import com.brameria.haiwainet.ui.home.presenter.RecommendPresenter;
import com.brameria.haiwainet.ui.home.view.RecommendView;
import com.brameria.haiwainet.ui.home.view.ScrollAutoPlayListener;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.video.adapter.RecommendVideoAdapter;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.RecommendInfo;
import com.brameria.haiwainet.ui.video.bean.TopCircleCardBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendVideoFragment extends BaseFragment<RecommendModel, RecommendView, RecommendPresenter> implements RecommendView, OnRefreshLoadMoreListener {


    @BindView(R.id.smart_refresh_layout)
    CustomSmartRefreshLayout smartRefreshLayout;
    /**
     * Backed by mList, so every change to mList must be followed by a notify call on this adapter.
     */
    private RecommendVideoAdapter adapter;
    /**
     * Set only in onAttach; attaching to any host that is not a MainActivity throws
     * ClassCastException there.
     */
    private MainActivity activity;
    /**
     * Indices 0, 1 and 2 hold the header rows added in initView, and feed items start at index 3;
     * the callbacks below address rows by these fixed positions.
     */
    private ArrayList<BaseSearchBean> mList = new ArrayList<>();
    private ScrollAutoPlayListener scrollAutoPlayListener;

    @BindView(R.id.recycler)
    RecyclerView lvContent;
    /**
     * Passed unchanged to every recommendVideo request.
     */
    protected int RECOMMEND_CODE = 2;

    // 刷新
    private final int REFRESH = 0;
    // 加载
    private final int LOAD_MORE = 1;

    /**
     * Together with lastTime, this is the feed cursor; both start at page 1 and "0" and are then
     * overwritten from each non-empty feed response in setData.
     */
    private int currentPage = 1;
    /**
     * Reset to 1 on every refresh; later special-video pages are taken from the server's
     * RecommendInfo instead of this field.
     */
    private int subjectPageNo = 1;
    private String lastTime = "0";


    private VideoFragment videoFragment;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // The layout is inflated without attaching it to container.
        mView = inflater.inflate(R.layout.include_refresh_recyclerview, container,false);
        // Detaching from any existing parent makes sure the returned view can be added by the
        // host, since Android rejects a view that already has a parent.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        ButterKnife.bind(this, mView);
        // The view-model observer is registered once the views are bound, because its callback
        // touches the adapter and mList.
        updateLiveData();
        return mView;
    }

    @NonNull
    @Override
    public RecommendPresenter createPresenter() {
        return new RecommendPresenter();
    }

    @NonNull
    @Override
    public RecommendModel createModel() {
        return new RecommendImpl();
    }

    @Override
    public void initView(@NonNull View view) {

        // Must be balanced by the unregister in onDestroyView; EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Clearing first keeps the three header rows at indices 0 to 2 when the view is rebuilt
        // with the old list still in memory.
        if (mList != null && mList.size() > 0) {
            mList.clear();
        }
        //顶部视频圈
        BaseSearchBean topBean = new BaseSearchBean();
        topBean.setContentType("18");
        mList.add(topBean);
        //推荐广告数
        BaseSearchBean topAdBean = new BaseSearchBean();
        topAdBean.setContentType("4");
        mList.add(topAdBean);

        //专题视频
        BaseSearchBean topSpecialBean = new BaseSearchBean();
        topSpecialBean.setContentType("19");
        mList.add(topSpecialBean);

        // Header rows start with only a content type; their data is attached later by
        // getTopCircleSucc, setAdData and getSpecialVideoSucc.
        adapter = new RecommendVideoAdapter(mActivity, mList, lvContent, this);
        lvContent.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        lvContent.setAdapter(adapter);
        adapter.showTopAndBottom(true, false);
        adapter.showVideoBottom(true);

        // Must run after the adapter is created, because setSpecialListener returns without doing
        // anything while adapter is null.
        setSpecialListener();

        lvContent.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View detachView) {
            }
        });

        //视频播放（自动播放）
        if (scrollAutoPlayListener == null){
            scrollAutoPlayListener = new ScrollAutoPlayListener(mActivity, false);
        }
        // The listener is created once and reused, while the RecyclerView it is added to belongs
        // to the current view.
        lvContent.addOnScrollListener(scrollAutoPlayListener);
    }

    @Override
    public void dealLogicAfterInits() {
        // autoRefresh shows the refresh header and fires onRefresh, so the first load goes through
        // request(REFRESH).
        smartRefreshLayout.autoRefresh();
    }


    /**
     * On REFRESH the three header sources are fetched again and the special list restarts at page
     * 1; for both actions the feed request sends the currentPage and lastTime most recently stored
     * by setData.
     */
    private void request(int action) {
        if (action == REFRESH) {
            subjectPageNo = 1;
            getPresenter().getRecommendVideoTop();
            getPresenter().banner(2);
            getSpecialVideo(subjectPageNo);
        }
        getPresenter().recommendVideo(currentPage, lastTime, RECOMMEND_CODE, action);
    }

    /**
     * 专题视频加载下一页
     */
    private void setSpecialListener() {
        if (adapter == null) {
            return;
        }
        // Load-more for the special row uses the page number the server returned with the first
        // special item, not a local counter.
        adapter.setonSearchHaikeListener(new RecommendVideoAdapter.onSearchHaikeListener() {
            @Override
            public void onSearchHaike() {
                // Row 2 is read directly, so this relies on the header rows from initView still
                // being in place.
                BaseSearchBean bean = mList.get(2);
                if ("19".equals(bean.getContentType()) && bean.getSpecialList() != null && bean.getSpecialList().size() > 0 && bean.getSpecialList().get(0) != null && bean.getSpecialList().get(0).getRecommendInfo() != null) {
                    RecommendInfo recommendInfo = bean.getSpecialList().get(0).getRecommendInfo();
                    getSpecialVideo(recommendInfo.getCurrent());
                }
            }
        });
    }

    /**
     * 获取专题视频
     */
    private void getSpecialVideo(int pageNo) {
        // The result comes back in getSpecialVideoSucc, which replaces the special list on row 2
        // rather than appending to it.
        getPresenter().getSpecialVideo(pageNo, 3);
    }

    @Override
    public void getTopCircleSucc(TopCircleCardBean topCircleCardBean) {
        // Row 0 is the top-circle header; the row is redrawn even when its type does not match.
        BaseSearchBean bean = mList.get(0);
        if ("18".equals(bean.getContentType())) {
            bean.setTopCircleCardBean(topCircleCardBean);
        }
        adapter.notifyItemChanged(0);
    }

    @Override
    public void getSpecialVideoSucc(List<BaseSearchBean> baseSearchBean) {
        BaseSearchBean bean = mList.get(2);
        if ("19".equals(bean.getContentType())) {
            bean.setSpecialList(baseSearchBean);
            adapter.notifyItemChanged(2);
        }
    }

    @Override
    public void setData(List<BaseSearchBean> data, int pageAction) {
        // An empty or null response, or one whose last item has no RecommendInfo, leaves the list,
        // the cursor and the adapter untouched.
        if (data != null && data.size() > 0 && data.get(data.size() - 1) != null && data.get(data.size() - 1).getRecommendInfo() != null) {
            RecommendInfo recommendInfo = data.get(data.size() - 1).getRecommendInfo();
            currentPage = recommendInfo.getCurrent();
            lastTime = StringUtil.setIntText(recommendInfo.getLastTime());
            if (pageAction == REFRESH) {
                // Drops every old feed row and keeps the three headers.
                mList.subList(3, mList.size()).clear();
                // Inserting at index 3 from the last element to the first keeps the server order:
                // for data [a, b, c] the list grows from c to b, c and then to a, b, c after the
                // headers.
                for (int i = 0; i < data.size(); i++) {
                    mList.add(3, data.get(data.size() - i - 1));
                }
            } else if (pageAction == LOAD_MORE) {
                // Load-more items are appended after all existing rows.
                mList.addAll(data);
            }
            // The row count may have changed, so the whole list is reported as changed.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stopRefresh(int pageAction) {
        // Ends whichever animation is running, so one call covers both refresh and load-more.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        if (smartRefreshLayout.isLoading()) {
            // SmartRefreshLayout finishes the load-more footer after a 10 ms delay.
            smartRefreshLayout.finishLoadMore(10);
        }
    }

    @Override
    public void setAdData(AdContentBean data) {
        // The banner response also ends a pending refresh animation.
        stopRefresh(0);
        // Row 1 is the ad header slot created in initView.
        BaseSearchBean bean = mList.get(1);
        if ("4".equals(bean.getContentType())) {
            bean.setContentType("4");
            bean.setAdContentBean(data);
            adapter.notifyItemChanged(1);
        }
    }

    @Override
    public void setAdDataFail() {

    }

    @Override
    public void setTopData(List<BaseSearchBean> topNews) {

    }

    @Override
    public void setTopDataFail() {

    }

    @Override
    public void setAdPaper(AdVertBean adVertBean) {

    }

    @Override
    public void setAdVertDataTop(AdVertBean adContentBean) {

    }

    @Override
    public void setAdVertDataTopFail() {

    }

    @Override
    public void setAdVertDataRandom(AdVertBean adContentBean) {

    }

    @Override
    public void setAdVertDataRandomFail() {
    }

    private void updateLiveData() {
        ItemViewModel viewModel = BaseViewModel.getViewModel(getViewModelStore());
        // The observer is tied to this fragment's view lifecycle.
        viewModel.getListLiveData().observe(getViewLifecycleOwner(), new Observer<List<BaseSearchBean>>() {
            @Override
            public void onChanged(List<BaseSearchBean> mBaseBean) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mBaseBean == null) {
                            return;
                        }

                        //用更新后的条目替换列表中相同id的条目
                        if (mList != null && mList.size() > 3) {
                            for (BaseSearchBean bean : mBaseBean) {
                                for (int i = 3; i < mList.size(); i++) {
                                    // Ids are compared in their StringUtil.setIntText form, and
                                    // every feed row with a matching id is replaced, so a
                                    // duplicated id updates each of its rows.
                                    if (StringUtil.setIntText(mList.get(i).getId()).equals(StringUtil.setIntText(bean.getId()))) {
                                        mList.set(i, bean);
                                    }
                                }
                            }
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (adapter != null){
                                        // Redraws every feed row, for example positions 3 to 12
                                        // when mList has 13 entries, because the loop does not
                                        // record which rows changed.
                                        adapter.notifyItemRangeChanged(3,mList.size()-3);
                                    }
                                    if (viewModel != null){
                                        viewModel.removeAll();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Both gestures come from SmartRefreshLayout through the listener set in initView.
        request(LOAD_MORE);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(REFRESH);
    }


    @Override
    public void doClickRefresh() {
        // Scrolling to the top first keeps the refresh header in view when autoRefresh starts.
        lvContent.scrollToPosition(0);
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment leaves view, all players are released; when it returns, the auto-play
        // listener is called as if scrolling had just stopped.
        if (!isVisibleToUser) {
            //释放全部播放
            JzvdStd.releaseAllVideos();
        } else {
            if (scrollAutoPlayListener != null && lvContent != null){
                scrollAutoPlayListener.onScrollStateChanged(lvContent, RecyclerView.SCROLL_STATE_IDLE);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            try {
                // Any exception from the release is printed and not rethrown.
                Jzvd.releaseAllVideos();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the main thread, so the list and adapter can be changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event != null) {
            // This code is handed to StringUtil.setMessageEventGuanzhu together with the feed list
            // and adapter.
            if (event.getCode() == 2193) {
                StringUtil.setMessageEventGuanzhu(event, mList, adapter);
            }

            // This code triggers a full refresh through the same path as a pull gesture.
            if (event.getCode() == 2195) {

                smartRefreshLayout.autoRefresh();
            }
        }

    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().removeStickyEvent(new StickyEvent());
        // Balances the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Returns the first feed row, or null when the list holds only the three header rows.
     */
    public BaseSearchBean getFirstVideo() {
        if (mList != null && mList.size() > 3 && mList.get(3) != null) {
            return mList.get(3);
        }
        return null;
    }


    public void setSupperFragment(VideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }
}
