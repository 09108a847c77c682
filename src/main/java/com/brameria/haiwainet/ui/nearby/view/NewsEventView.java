/*
 * View contract for a news event page, receiving event content, trajectory content and
 * follow-image changes for a given position.
 */
package com.brameria.haiwainet.ui.nearby.view;

import com.brameria.haiwainet.ui.nearby.bean.EventContent;
import com.brameria.haiwainet.ui.nearby.bean.TrajectoryContent;

import mvp.cn.common.MvpView;

public interface NewsEventView extends MvpView {

    void setEventContent(EventContent mCoontent);

    void updateFollowImg(boolean isFollow,int position);

    void setTrajectoryContent(TrajectoryContent mData);
}
