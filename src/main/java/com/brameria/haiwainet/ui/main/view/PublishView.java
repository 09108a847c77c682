/*
 * Callbacks for a publishing screen: recommended and own circle lists, a publish result or
 * failure, and uploaded image strings.
 */
package com.brameria.haiwainet.ui.main.view;

import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.main.bean.PublishResponseBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface PublishView extends MvpView {
    void getCommendCircleSucc(List<CircleBean> recommendCircle);

    void getMyCircleSucc(List<CircleBean> myCircle);

    void publishSucc(PublishResponseBean data);

    void getImgSucc(List<String> data);

    void publishFail();
}
