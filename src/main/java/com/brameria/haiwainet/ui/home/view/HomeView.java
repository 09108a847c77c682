/*
 * Declares the MvpView callbacks a home screen exposes: receiving the top-level and sub
 * NewChannelBean lists, the success or failure of fetching upload authorization as an
 * ImageAuthInfo, and the success or failure of publishing a VideoUploadBean.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.home.bean.NewChannelBean;
import com.brameria.haiwainet.ui.main.bean.ImageAuthInfo;
import com.brameria.haiwainet.ui.main.bean.VideoUploadBean;

import java.util.List;

import mvp.cn.common.MvpView;

/**
 * isCS in getVideoAuthInfoSucc is a boxed Boolean, so an implementer may receive null and should
 * not unbox it blindly.
 */
public interface HomeView extends MvpView {

    /**
     * 获取首页频道
     * @param channelList
     * @param subChannelList
     */
    void setData(final List<NewChannelBean> channelList, final List<NewChannelBean> subChannelList);

    /**
     * 获取视频上传授权成功
     */
    void getVideoAuthInfoSucc(final ImageAuthInfo info, final Boolean isCS);

    /**
     * 获取视频授权失败
     */
    void getImageAuthInfoFail();

    /**
     * 上传视频后台信息成功
     *
     * @param bean
     */
    void publishVideoSucc(final VideoUploadBean bean);

    /**
     * 上传视频后台信息失败
     */
    void publishVideoFail();
}
