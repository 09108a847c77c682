/*
 * View contract for an event list: it receives the list and trajectory content, error and refresh
 * signals, follow-image updates by position and several success callbacks.
 */
package com.brameria.haiwainet.ui.nearby.view;

import com.brameria.haiwainet.ui.mine.bean.DynamicBean;
import com.brameria.haiwainet.ui.nearby.bean.TrajectoryContent;

import mvp.cn.common.MvpView;

public interface EventListView extends MvpView {

    void setData(DynamicBean mData);

    void setTrajectoryContent(TrajectoryContent mCoontent);

    void stopRefresh();

    void onError();

    /**
     * positon is the list index whose follow image should change.
     */
    void updateFollowImg(boolean isFollow,int positon);

    void liketSucc();

    void commentSucc();

    void canLikeSucc();
}
