/*
 * Callbacks that PublishVideoPresenter uses to report circle lists, publish results, upload
 * credentials and uploaded image strings back to the screen.
 */
package com.brameria.haiwainet.ui.main.view;

import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.main.bean.ImageAuthInfo;
import com.brameria.haiwainet.ui.main.bean.VideoUploadBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface PublishVideoView extends MvpView {
    void getAllCircleSucc(List<CircleBean> data);

    void getMyCircleSucc(List<CircleBean> data);

    void publishVideoSucc(VideoUploadBean data);

    /**
     * PublishVideoPresenter also calls this for video-auth, refresh and image-upload failures, not
     * only for image-auth failures.
     */
    void getImageAuthInfoFail();

    void publishVideoFail();

    void getImageAuthInfoSucc(ImageAuthInfo data);

    void getVideoAuthInfoSucc(ImageAuthInfo data,Boolean isUpdata);

    void getImgSucc(List<String> data);
}
