/*
 * Fills the shared OtherFragment list with one circle's posts. The circle id is read from the
 * fragment arguments, and each page is requested with the sort key "releaseTime" and a set of
 * enabled switches. The adapter is set to pass true, false to showTopAndBottom and to hide the
 * video bottom.
 */
package com.brameria.haiwainet.ui.circle.fragment;

import android.os.Bundle;

import com.brameria.haiwainet.ui.circle.activitiy.CircleDetailActivity;
import com.brameria.haiwainet.ui.home.fragment.OtherFragment;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

public class HotCircleFragment extends OtherFragment {
    @Override
    protected void getPre() {
        Bundle bd = getArguments();
        // Without arguments, circleId keeps whatever value it already had.
        if (bd != null) {
            circleId = bd.getString(CircleDetailActivity.CIRCLE_ID);
        }
    }

    @Override
    protected void request() {
        BaseSwitch bs = new BaseSwitch();
        // The chained assignment sets every switch named in it to true.
        bs.countSwitch = bs.isFollowSwitch = bs.isBlackSwitch = bs.countSwitch = bs.upSwitch = bs.collectSwitch = bs.commentSwitch = true;
        getPresenter().queryHotCircle(currentPage, circleId, "releaseTime", bs);
    }

    @Override
    protected void setVideoBottom() {
        adapter.showTopAndBottom(true, false);
        adapter.showVideoBottom(false);
    }
}
