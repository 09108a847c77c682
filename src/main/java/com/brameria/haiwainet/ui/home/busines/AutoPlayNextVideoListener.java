package com.brameria.haiwainet.ui.home.busines;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.framework.widget.AutoProgress;
import com.brameria.haiwainet.ui.home.adapter.DetailRecommendVideoAdapter;

/**
 * Scroll listener of the "up next" video row: whenever the row comes to rest, the countdown of
 * its first visible video starts (the countdown opens that video when it ends); moving on or
 * reset() cancels the running countdown.
 */
public class AutoPlayNextVideoListener extends RecyclerView.OnScrollListener {
    private AutoProgress current;

    public void reset() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            reset();
            return;
        }
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) return;
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = manager.findFirstCompletelyVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) position = manager.findFirstVisibleItemPosition();
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder instanceof DetailRecommendVideoAdapter.VideoHolder) {
            AutoProgress progress = ((DetailRecommendVideoAdapter.VideoHolder) holder).getProgress();
            if (progress != current) {
                reset();
                current = progress;
                progress.start();
            }
        }
    }
}
