/*
 * Shows one category's news as a paged pull-to-refresh list and plays videos inline in the rows.
 * One VideoPlayView is shared by all rows. videoPlay moves it into the tapped row's video frame
 * and records that row in adapter.playposition and its frame in lastplayrl. Completion, scrolling
 * the row away, being hidden, pausing and destroying the view each stop the player; all but
 * destroying also put the row's cover view (rl_showview) back and reset playposition to -1.
 * Rotation moves the player between the row and the fullScreen frame. request asks the presenter
 * for currentPage, and setData appends the result. EventBus "no interest" events drop a single
 * item.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.cache.bean.NewsBean;
import com.brameria.haiwainet.contant.Constants;
import com.brameria.haiwainet.framework.base.ListViewFragment;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.util.VideoUtil;
import com.brameria.haiwainet.framework.widget.pulltorefresh.XListView;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.home.activity.NewsDetailsActivity;
import com.brameria.haiwainet.ui.home.activity.ShowImageActivity;
import com.brameria.haiwainet.ui.home.activity.SpecialColumnActivity;
import com.brameria.haiwainet.ui.home.adapter.NewsListAdapter;
import com.brameria.haiwainet.ui.home.model.SpecialNewsModel;
import com.brameria.haiwainet.ui.home.modelimpl.SpecialNewsImpl;
import com.brameria.haiwainet.ui.home.myvideo.VideoPlayView;
import com.brameria.haiwainet.ui.home.presenter.SpecialNewsPresenter;
import com.brameria.haiwainet.ui.home.view.SpecialNewsView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 专栏
 */
public class SpecialFragment extends ListViewFragment<SpecialNewsModel, SpecialNewsView, SpecialNewsPresenter> implements SpecialNewsView, View.OnClickListener {

    /**
     * Host activity stored in onAttach; the player is built with it.
     */
    private Activity activity;
    private View mView;
    private XListView lvSpecial;
    private String categoryId;
    private List<NewsBean> mList;
    private NewsListAdapter adapter;
    /**
     * Set together with adapter.playposition when a video starts and cleared with it when playback
     * is torn down; its parent is the row's RelativeLayout.
     */
    private FrameLayout lastplayrl;//上个视频播放位置的布局
    /**
     * Mirrors the last user-visible hint; rotation handling and exitfullscreen only act while this
     * is true.
     */
    private boolean isVisible;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than SpecialColumnActivity.
        this.activity = (SpecialColumnActivity) activity;
    }

    /**
     * The optional bundle supplies the category under key "id", which initView reads into
     * categoryId.
     */
    public static SpecialFragment getInstance(Bundle bundle) {
        SpecialFragment fragment = new SpecialFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.fra_home_special, null);
        return mView;
    }

    @Override
    public SpecialNewsPresenter createPresenter() {
        return new SpecialNewsPresenter();
    }

    @Override
    public SpecialNewsModel createModel() {
        return new SpecialNewsImpl();
    }


    @Override
    public void initView(View view) {
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (null != bundle) {
            categoryId = bundle.getString("id");
        }
        lvSpecial = (XListView) view.findViewById(R.id.lv_special);
        fullScreen = (FrameLayout) view.findViewById(R.id.full_screen);
        // The single player instance shared by every row; videoPlay re-parents it rather than
        // creating one per row.
        videoItemView = new VideoPlayView(activity);
        videoItemView.setCompletionListener(new VideoPlayView.CompletionListener() {

            @Override
            public void completion(IMediaPlayer mp) {
                // The player's current parent is the row frame it was added to; it is read before
                // release.
                FrameLayout layout_video = (FrameLayout) videoItemView.getParent();
                videoItemView.release();
                if (layout_video != null && layout_video.getChildCount() > 0) {
                    layout_video.removeAllViews();
                    // The frame's parent is the row, whose cover view is shown again once the
                    // video has ended.
                    final View view = (View) layout_video.getParent();
                    if (view != null) {
                        view.findViewById(R.id.rl_showview).setVisibility(View.VISIBLE);
                    }
                }
                // -1 means no row is playing; the other teardown paths and the scroll check rely
                // on this.
                adapter.playposition = -1;
            }
        });
    }

    @Override
    public void dealLogicAfterInits() {
        // initData runs first so mList, adapter and the listeners exist before the list is set up.
        initData();
        initListView(lvSpecial);
    }

    public void initData() {
        mList = new ArrayList<NewsBean>();
        adapter = new NewsListAdapter(getActivity(), mList);
        lvSpecial.setAdapter(adapter);
        adapter.setMyCallback(new NewsListAdapter.MyCallback() {

            @Override
            public void commonDetails(NewsBean bean, int mPosition) {
                Bundle b = new Bundle();
                b.putString("contentId", bean.getContentId());
                b.putString("categoryId", bean.getCategoryId());
                if (bean.getContenttypeId() != null) {
                    b.putString("contentTypeId", bean.getContenttypeId());
                }
                // A playback position is passed only when this row is the one currently playing,
                // so the details screen can resume from that point.
                if (null != videoItemView && adapter.playposition == mPosition && videoItemView.isPlay()) {
                    b.putLong("videoplayposition", videoItemView.getPalyPostion());
                }
                UIManager.turnToAct(getActivity(), NewsDetailsActivity.class, b);
            }

            @Override
            public void atlasDetails(NewsBean bean) {
                Bundle b = new Bundle();
                b.putString("contentId", bean.getContentId());
                b.putString("categoryId", bean.getCategoryId());
                UIManager.turnToAct(getActivity(), ShowImageActivity.class, b);
            }

            @Override
            public void videoPlay(FrameLayout layout_video, RelativeLayout rl_showview, int mPosition) {
                // Another row is already playing: stop it, empty its frame and restore its cover
                // before taking the player over.
                if (adapter.playposition > -1) {
                    //不为空的话说明videoitemview已经添加到布局里面了
                    if (videoItemView != null) {
                        videoItemView.stop();
                        videoItemView.release();
                    }
                    FrameLayout fl_layout_video = (FrameLayout) ((RelativeLayout) lastplayrl.getParent()).findViewById(R.id.layout_video);
                    fl_layout_video.removeAllViews();
                    ((RelativeLayout) lastplayrl.getParent()).findViewById(R.id.rl_showview).setVisibility(View.VISIBLE);
                    lastplayrl = null;
                }
                // Hide this row's cover, clear any leftover view, then attach the shared player.
                rl_showview.setVisibility(View.GONE);
                layout_video.removeAllViews();
                layout_video.addView(videoItemView);
                // mPosition indexes mList directly, so the adapter's positions must match mList
                // order.
                final String videoUrl = mList.get(mPosition).getVedioUrl();
                videoItemView.start(VideoUtil.videostart(videoUrl));
                adapter.playposition = mPosition;
                lastplayrl = layout_video;
            }
        });
        lvSpecial.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Stops playback once the playing row moves more than two rows beyond the visible
                // range. Example: playposition 3 and firstVisibleItem 6 gives 3 < 4, so it stops;
                // playposition 9 with last visible position 10 gives 9 > 8, so it also stops.
                if (videoItemView != null && adapter.playposition > -1 && (adapter.playposition < (firstVisibleItem - 2) || adapter.playposition > lvSpecial.getLastVisiblePosition() - 2)) {
                    videoItemView.stop();
                    videoItemView.release();
                    FrameLayout fl_layout_video = (FrameLayout) ((RelativeLayout) lastplayrl.getParent()).findViewById(R.id.layout_video);
                    fl_layout_video.removeAllViews();
                    ((RelativeLayout) lastplayrl.getParent()).findViewById(R.id.rl_showview).setVisibility(View.VISIBLE);
                    lastplayrl = null;
                    adapter.playposition = -1;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        // param1 carries the list position as a decimal string and param2 the content id; parseInt
        // throws NumberFormatException on text that is not a number.
        if (null != event && event.getCode() == MessageEvent.NOINTEREST_NEWS_LIST) {

            if (null != mList && null != adapter) {
                final int positon = Integer.parseInt(event.getParam1());
                String contentId = event.getParam2();

                // The id check keeps a stale position from removing a different item after the
                // list has changed.
                if (positon < mList.size() && contentId.equals(mList.get(positon).getContentId())) {

                    mList.remove(positon);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void request() {
        // Marks a load in progress; stopRefresh clears it.
        isRefreshing = true;
        getPresenter().contentsBycategoryId(categoryId, currentPage);
    }

    @Override
    public void setData(List<NewsBean> list) {
        dismissProgressDialog();
        lvSpecial.stop();
        // Page 0 is a refresh, so it replaces the list rather than appending to it.
        if (currentPage == 0) {
            mList.clear();
        }
        // A page of 10 or more items enables loading more and advances the page. Example: 10 items
        // moves page 0 to 1; 7 items disables loading more and keeps the page.
        if (list != null && list.size() >= 10) {
            lvSpecial.setPullLoadEnable(true);
            currentPage++;
        } else {
            lvSpecial.setPullLoadEnable(false);
        }
        if (list != null) {
            mList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the player and drops it, so the null checks elsewhere skip video work after this.
        EventBus.getDefault().unregister(this);
        if (videoItemView != null) {
            videoItemView.stop();
            videoItemView.release();
            videoItemView = null;
        }
    }

    @Override
    public void stopRefresh() {
        isRefreshing = false;
        lvSpecial.stop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When shown, redraw the rows; when hidden, stop any playing video and restore its row.
        if (getUserVisibleHint()) {
            isVisible = true;
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        } else {
            isVisible = false;
            if (adapter != null && !isVisible) {//暂停当前播放的视频
                if (adapter.playposition > -1) {
                    if (videoItemView != null) {
                        videoItemView.stop();
                        videoItemView.release();
                        if (lastplayrl != null) {
                            lastplayrl.removeAllViews();
                            ((RelativeLayout) lastplayrl.getParent()).findViewById(R.id.rl_showview).setVisibility(View.VISIBLE);
                        }
                        lastplayrl = null;
                        adapter.playposition = -1;
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation moves the player only while the fragment is visible and holds a player.
        // Portrait returns it to its row, and landscape moves it into fullScreen.
        if (videoItemView != null && isVisible) {
            videoItemView.onChanged(newConfig);
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                exitfullscreen();
            } else {
                enterfullscreen();
            }
        } else {
            // Otherwise make sure the list is showing and the fullscreen frame is hidden.
            lvSpecial.setVisibility(View.VISIBLE);
            fullScreen.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Full-screen container, shown in place of the list while a video plays in landscape.
     */
    private FrameLayout fullScreen;
    private VideoPlayView videoItemView;

    /**
     * Does nothing unless the player is attached to a frame. On success it hides the list and sets
     * the shared Constants.isfullscreen flag.
     */
    private void enterfullscreen() {
        ViewGroup view = (ViewGroup) videoItemView.getParent();

        if (view != null) {
            view.removeAllViews();
            fullScreen.addView(videoItemView);
            lvSpecial.setVisibility(View.GONE);
            fullScreen.setVisibility(View.VISIBLE);
            Constants.isfullscreen = true;
        }
    }

    /**
     * Puts the player back into the row frame that held it before fullscreen and shows its
     * controls again.
     */
    private void exitfullscreen() {
        if (isVisible && lastplayrl != null) {
            fullScreen.setVisibility(View.GONE);
            lvSpecial.setVisibility(View.VISIBLE);
            fullScreen.removeAllViews();
            lastplayrl.addView(videoItemView);
            videoItemView.setContorllerVisiable();
            Constants.isfullscreen = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tears down only while video is actually playing; a paused or finished player keeps its
        // row.
        if (videoItemView != null && adapter != null && adapter.playposition > -1) {
            if (videoItemView.isPlay()) {
                videoItemView.stop();
                videoItemView.release();
                FrameLayout fl_layout_video = (FrameLayout) ((RelativeLayout) lastplayrl.getParent()).findViewById(R.id.layout_video);
                fl_layout_video.removeAllViews();
                ((RelativeLayout) lastplayrl.getParent()).findViewById(R.id.rl_showview).setVisibility(View.VISIBLE);
                lastplayrl = null;
                adapter.playposition = -1;
            }
        }
    }
}
