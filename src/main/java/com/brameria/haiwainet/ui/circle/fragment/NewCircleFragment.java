/*
 * Lists one circle's news: getPre takes the circle id from the fragment arguments, then request
 * asks the presenter for the current page of the listed content types, passing "releaseTime" and a
 * switch set with count, follow, black, up, collect and comment enabled.
 */
package com.brameria.haiwainet.ui.circle.fragment;

import android.os.Bundle;

import com.brameria.haiwainet.ui.home.fragment.OtherFragment;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

public class NewCircleFragment extends OtherFragment {

    /**
     * Comma-separated content type codes, sent as one string with every page request.
     */
    String contentType = "CT001,CT002,CT003,CT004,CT007,CT008";

    @Override
    protected void getPre() {

        Bundle arguments = getArguments();
        // Without arguments, circleId keeps its inherited value.
        if (arguments != null) {
            circleId = arguments.getString("circleId");
        }
    }
    @Override
    protected void request() {
        BaseSwitch bs = new BaseSwitch();
        bs.countSwitch = true;
        bs.isFollowSwitch = true;
        bs.isBlackSwitch = true;
        bs.countSwitch = true;
        bs.upSwitch = true;
        bs.collectSwitch = true;
        bs.commentSwitch = true;
        getPresenter().queryOtherNews(currentPage, contentType, circleId, "releaseTime", bs);
    }



    @Override
    protected void setVideoBottom() {
        adapter.showTopAndBottom(true,false);
        adapter.showVideoBottom(false);
    }
}
