/*
 * Watches a RecyclerView's scrolling to start a live video in the first visible row and to pass
 * scroll states to one registered callback. When the list comes to rest with auto play on, both
 * players in every attached LiveVideoHolder are hidden first. The row at the first visible adapter
 * position (position 1 when that is 0) is then matched against the list given to
 * setBaseSearchBean, and a matching live item shows and starts its vertical or horizontal player.
 * Downward scrolls report a dragging state, unless stopLoadMore has set a one-shot flag that the
 * next onScrolled call clears.
 */
package com.brameria.haiwainet.ui.home.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.jzvd.ListVideoStdView;
import com.brameria.haiwainet.framework.widget.jzvd.LiveListVideoStdView;
import com.brameria.haiwainet.ui.home.holder.LiveVideoHolder;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.ArrayList;

public class ScrollAutoPlayListener extends RecyclerView.OnScrollListener {
    private Context context;
    private Boolean isAutoPlay = false;
    private int firstVisibleItem = 0;
    private int lastVisibleItem = 0;
    private int visibleCount = 0;
    /**
     * One-shot block on the dragging report: stopLoadMore sets it, and the next onScrolled call
     * clears it after checking it.
     */
    private boolean isStopLoadMore = false;
    /**
     * autoPlayVideo reads this list with an adapter position, so its items are expected to line up
     * with the adapter's rows.
     */
    private ArrayList<BaseSearchBean> baseSearchList;

    /**
     * 枚举--标识
     */
    private enum VideoTagEnum {
        //自動播放标识
        TAG_AUTO_PLAY_VIDEO,
        //暂停视频标识
        TAG_PAUSE_VIDEO
    }

    /**
     * isAutoPlay is fixed here; nothing in this class changes it later.
     */
    public ScrollAutoPlayListener(Context context, Boolean isAutoPlay) {
        this.context = context;
        this.isAutoPlay = isAutoPlay;
    }

    /**
     * Passing true blocks the report from the next onScrolled call only, because onScrolled resets
     * the flag after reading it.
     */
    public void stopLoadMore(boolean isStopLoadMore) {
        this.isStopLoadMore = isStopLoadMore;
    }

    public void setBaseSearchBean(ArrayList<BaseSearchBean> mList) {
        this.baseSearchList = mList;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE://状态-静止-没有滚动
                if (isAutoPlay) {
                    // Only the idle state can start playback; the dragging and settling cases do
                    // nothing.
                    autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
                }
                // Sent on every idle, whether or not auto play is on.
                if (scrollStateLisnter != null) {
                    scrollStateLisnter.getScrollState(RecyclerView.SCROLL_STATE_IDLE);
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING://状态-拖动-正在被外部拖拽
                break;
            case RecyclerView.SCROLL_STATE_SETTLING://状态-惯性滑动-自己滚动
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A positive dy means the list moved toward later items.
        if (dy > 0) {
            if (!isStopLoadMore) {
                if (scrollStateLisnter != null) {
                    // Sent on every downward onScrolled, so one gesture can send it many times.
                    scrollStateLisnter.getScrollState(RecyclerView.SCROLL_STATE_DRAGGING);
                }
            }
        }
        // The flag is cleared after the check above, so true blocks exactly one onScrolled call in
        // any direction. Example: after stopLoadMore(true), onScrolled with dy=5 sends nothing and
        // resets the flag; the next call with dy=5 sends DRAGGING.
        if (isStopLoadMore) {
            isStopLoadMore = false;
        }
    }

    /**
     * 添加自動播放和暂停播放
     */
    private void autoPlayVideo(RecyclerView recyclerView, VideoTagEnum handleVideoTag) {
        // The cast expects a LinearLayoutManager; findFirstVisibleItemPosition gives
        // RecyclerView.NO_POSITION when no row is laid out.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        // Every attached live row is reset to hidden players first, so at most the one row picked
        // below ends up showing a player.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof LiveVideoHolder) {
                LiveVideoHolder myViewHolder = (LiveVideoHolder) holder;
                myViewHolder.jzvdLiveVertical.setVisibility(View.GONE);
                myViewHolder.jzvdLiveHor.setVisibility(View.GONE);
            }
        }
        //第一个可见item的位置为0时，改用第二个item进行自动播放判断
        if (firstPosition == 0) {
            firstPosition = 1;
        }
        // Returns null when that position is not laid out; the instanceof check then fails and
        // nothing plays.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(firstPosition);
        if (holder instanceof LiveVideoHolder) {
            LiveVideoHolder myViewHolder = (LiveVideoHolder) holder;
            // The same index is used on the data list, so adapter position 1 reads
            // baseSearchList.get(1).
            BaseSearchBean searchBean = baseSearchList.get(firstPosition);
            if (searchBean != null) {
                // Only items with content type "CT017" and live status "4" get a visible player;
                // all other rows stay hidden after the loop above.
                if ("CT017".equals(StringUtil.setStrText(searchBean.getContentType()))) {
                    if ("4".equals(searchBean.getLiveStatus())) {
                        LiveListVideoStdView view = null;
                        // A screen type of "2" picks the vertical player; any other value picks
                        // the horizontal one.
                        if (StringUtil.setStrText(searchBean.getScreenType()).equals("2")) {
                            view = myViewHolder.jzvdLiveVertical;
                            myViewHolder.jzvdLiveVertical.setVisibility(View.VISIBLE);
                        } else {
                            view = myViewHolder.jzvdLiveHor;
                            myViewHolder.jzvdLiveHor.setVisibility(View.VISIBLE);

                        }
                        handleVideo(handleVideoTag, view);
                    }
                }
            }

        }

    }

    /**
     * Runs the requested action unless the player's state field is 3. TAG_AUTO_PLAY_VIDEO calls
     * startVideoBegin(true), and TAG_PAUSE_VIDEO clicks the start button. This class only passes
     * TAG_AUTO_PLAY_VIDEO.
     */
    private void handleVideo(VideoTagEnum handleVideoTag, ListVideoStdView homeGSYVideoPlayer) {
        if (homeGSYVideoPlayer == null) return;
        switch (handleVideoTag) {
            case TAG_AUTO_PLAY_VIDEO://自动播放
                if (homeGSYVideoPlayer.state != 3) {
                    homeGSYVideoPlayer.startVideoBegin(true);
                }
                break;
            case TAG_PAUSE_VIDEO://暂停播放
                if (homeGSYVideoPlayer.state != 3) {
                    homeGSYVideoPlayer.startButton.performClick();
                }
                break;
        }
    }

    /**
     * Single listener slot: registering again replaces the previous listener, and registering null
     * stops the callbacks.
     */
    private ScrollStateLisnter scrollStateLisnter;

    public void onScrollStateLisnter(ScrollStateLisnter lisnter) {
        this.scrollStateLisnter = lisnter;
    }

    /**
     * Receives RecyclerView.SCROLL_STATE_IDLE on idle and SCROLL_STATE_DRAGGING on downward scroll.
     */
    public interface ScrollStateLisnter {
        void getScrollState(int state);
    }
}
