/*
 * Shows a paged, pull-to-refresh list of live items below an ad row, and plays list videos through
 * a scroll listener. A refresh sets the page back to one and first asks the presenter for the
 * banner. setAdData fills row 0 and then requests the page, and setData replaces or appends the
 * rows after it. Load-more moves to the next page and requests it. A 2193 event from EventBus
 * updates the list, and players are released when the fragment is hidden or not visible.
 */
package com.brameria.haiwainet.ui.video.fragment;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.jzvd.ListVideoStdView;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.receiver.StickyEvent;
import com.brameria.haiwainet.ui.home.WrapContentLinearLayoutManager;
import com.brameria.haiwainet.ui.home.adapter.LiveAdapter;
import com.brameria.haiwainet.ui.home.bean.AppointmentBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdContentBean;
import com.brameria.haiwainet.ui.home.holder.LiveVideoHolder;
import com.brameria.haiwainet.ui.home.model.LiveModel;
import com.brameria.haiwainet.ui.home.modelimpl.LiveImpl;
import com.brameria.haiwainet.ui.home.presenter.LivePresenter;
import com.brameria.haiwainet.ui.home.view.LiveView;
import com.brameria.haiwainet.ui.home.view.ScrollAutoPlayListener;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.response.AttentionBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends BaseFragment<LiveModel, LiveView, LivePresenter>
        implements LiveView, OnRefreshLoadMoreListener {


    @BindView(R.id.smart_refresh_layout)
    CustomSmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView lvContent;

    private MainActivity activity;
    private LiveAdapter adapter;
    /**
     * Page index starting at 1. onRefresh sets it back to 1 and onLoadMore increments it before
     * each request. setData reads it to decide whether to replace or append.
     */
    protected int currentPage = 1;
    /**
     * Backing list shared with the adapter and the scroll listener. Index 0 is the ad placeholder
     * added in initView, and setData only ever clears the rows after it.
     */
    private ArrayList<BaseSearchBean> mList = new ArrayList<>();
    //监听列表滑动，控制视频自动播放
    private ScrollAutoPlayListener scrollAutoPlayListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the hosting activity is not a MainActivity.
        this.activity = (MainActivity) activity;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.include_refresh_recyclerview, container, false);
        if (mView != null) {
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个mView已经有parent的错误。
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        ButterKnife.bind(this, mView);
        return mView;
    }


    @Override
    public LivePresenter createPresenter() {
        return new LivePresenter();
    }

    @Override
    public LiveModel createModel() {
        return new LiveImpl();
    }

    @Override
    public void initView(View mView) {
        // Paired with the unregister in onDestroyView, so events are only delivered while the view
        // exists.
        EventBus.getDefault().register(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        BaseSearchBean adItem = new BaseSearchBean();
        // Content type "16" marks the ad row. setAdData checks for this type before filling row 0.
        adItem.setContentType("16");
        mList.add(adItem);
        adapter = new LiveAdapter(activity, mList, this);
        lvContent.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        lvContent.setAdapter(adapter);
        adapter.showTopAndBottom(true, false);//是否显示头部、底部
        adapter.showVideoBottom(true);//视频类型的底部
        // This creates scrollAutoPlayListener. setData uses it without a null check, so this must
        // run before any data arrives.
        setListner();
    }

    @Override
    public void dealLogicAfterInits() {
        // autoRefresh calls onRefresh, which starts the banner request and then the page-1
        // request.
        smartRefreshLayout.autoRefresh();
    }

    private void request() {
        // Asks for counts, follow state, UP likes and reminders for each item. The other flags
        // stay false.
        BaseSwitch baseSwitch = new BaseSwitch();
        baseSwitch.countSwitch = true;
        baseSwitch.isFollowSwitch = true;
        baseSwitch.countSwitch = true;
        baseSwitch.upSwitch = true;
        baseSwitch.remindSwitch = true;
        // The page size of 10 here matches the check in setData that turns off load-more after a
        // short page.
        getPresenter().queryLiveNews(currentPage, 10, "CT017", "",baseSwitch,false);
    }

    //收到消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent message) {
        if (message != null) {
            switch (message.getCode()) {
                // Code 2193 passes the message, mList and adapter to
                // StringUtil.setMessageEventGuanzhu. Any other code is ignored.
                case 2193:
                    StringUtil.setMessageEventGuanzhu(message, mList, adapter);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().removeStickyEvent(new StickyEvent());//删除粘性事件
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setData(List<BaseSearchBean> data, boolean onlyUpdate) {
        // On page 1, every row after the ad is removed first. For example, with the ad plus 10
        // rows, removedCount is 10 and positions 1 to 10 are reported removed. With only the ad
        // present, the count is 0.
        if (currentPage == 1) {
            int removedCount = mList.size() - 1;
            mList.subList(1, mList.size()).clear();
            adapter.notifyItemRangeRemoved(1, removedCount);
        }
        if (data != null && data.size() > 0) {
            int insertStart = mList.size();
            mList.addAll(data);
            // The scroll listener gets the same list, so its auto-play check sees the new rows.
            scrollAutoPlayListener.setBaseSearchBean(mList);
            // The range starts after the existing rows so the ad row is not rebound. For example,
            // 10 new items after the ad alone covers positions 1 to 10.
            adapter.notifyItemRangeInserted(insertStart, data.size());
            // A page with fewer than 10 items stops further load-more. A full page of 10 turns
            // load-more back on.
            if (data.size() < 10) {
                smartRefreshLayout.setNoMoreData(true);
            } else {
                smartRefreshLayout.setNoMoreData(false);
            }
        } else {
            // With no new data, rows 1 onward are rebound. Right after a page-1 clear, the count
            // mList.size() - 1 is 0.
            adapter.notifyItemRangeChanged(1, mList.size() - 1);
        }
        // After 300 ms, so the new rows are laid out first, a fake idle scroll state runs the
        // listener's auto-play check. This happens only while the list is on page 1 and the
        // fragment is visible; both are checked when the task runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentPage == 1 && getUserVisibleHint() && null != scrollAutoPlayListener) {
                    //手动触发滑动事件
                    scrollAutoPlayListener.onScrollStateChanged(lvContent, RecyclerView.SCROLL_STATE_IDLE);
                }
            }
        }, 300);

    }

    @Override
    public void stopRefresh() {
        // Ends only the load-more or refresh animation that is actually running. The 10 passed to
        // finishLoadMore is a delay.
        if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore(10);
        }
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void setAdData(AdContentBean data) {
        stopRefresh();
        // Row 0 is read with no size check. This relies on initView having added the ad row.
        BaseSearchBean baseSearchBean = mList.get(0);
        if ("16".equals(baseSearchBean.getContentType())) {
            // The ad is stored only when it has at least one material item. Row 0 is rebound
            // either way.
            if (null != data && null != data.getContentMaterialList() && data.getContentMaterialList().size() > 0) {
                baseSearchBean.setAdContentBean(data);
            }
            adapter.notifyItemChanged(0);
        }
        // The page request runs only after the banner result, so on refresh the ad row is updated
        // before the list.
        request();
    }

    @Override
    public void setAdDataFail() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number moves forward before the request, so setData sees a page other than 1
        // and appends.
        currentPage++;
        request();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        // A refresh starts with the banner request. Its result goes to setAdData, which then loads
        // page 1.
        getPresenter().banner(10011);
    }

    @Override
    public void doClickRefresh() {
        // Scrolls to the top first so the refresh runs from the start of the list.
        lvContent.scrollToPosition(0);
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //必须判空 否则未初始化界面 调用scrollAutoPlayListener 会报空指针
        if (!isVisibleToUser) {
            JzvdStd.releaseAllVideos();
        } else {
            // lvContent is checked too, because this can be called before onCreateView has bound
            // the views.
            if (null != scrollAutoPlayListener && null != lvContent) {
                //手动触发滑动事件
                scrollAutoPlayListener.onScrollStateChanged(lvContent, RecyclerView.SCROLL_STATE_IDLE);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            //Fragment进入后台时释放播放器
            try {
                // Any exception thrown while releasing the players is only printed, so hiding the
                // fragment goes on.
                Jzvd.releaseAllVideos();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    private void setListner() {
        lvContent.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a live row leaves the screen, jzvdLiveVertical is reused to hold the player
                // that row uses. That is the vertical one for screen type "2" and the horizontal
                // one otherwise. The player is hidden only when the live status is "4".
                RecyclerView.ViewHolder holder = lvContent.getChildViewHolder(view);
                if (null != holder && holder instanceof LiveVideoHolder) {
                    LiveVideoHolder vh = (LiveVideoHolder) holder;
                    ListVideoStdView jzvdLiveHor = vh.jzvdLiveHor;
                    ListVideoStdView jzvdLiveVertical = vh.jzvdLiveVertical;
                    BaseSearchBean newsInfo = vh.getNewsInfo();
                    if (!StringUtil.setStrText(newsInfo.getScreenType()).equals("2")) {//2：竖屏，其余用横屏播放器
                        jzvdLiveVertical = jzvdLiveHor;
                    }
                    if ("4".equals(StringUtil.setStrText(newsInfo.getLiveStatus()))) {//直播状态为4时移出屏幕隐藏播放器
                        jzvdLiveVertical.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Created only once, so setData and setUserVisibleHint work with the same instance that
        // gets the scroll events.
        if (null == scrollAutoPlayListener) {
            scrollAutoPlayListener = new ScrollAutoPlayListener(mActivity, true);
        }
        lvContent.addOnScrollListener(scrollAutoPlayListener);
    }

    @Override
    public void upLiveSuccess(String relatedId, int type) {

    }

    @Override
    public void appointmentSuccess(AppointmentBean.DataBean data) {

    }

    @Override
    public void followSuccess(AttentionBean data) {

    }
}
