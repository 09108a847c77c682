/*
 * Loads the video page's data: the column list for its tabs and the related-video pages. Each
 * method subscribes to a VideoModel Observable and passes a successful reply to the VideoView if
 * one is still attached; failures do nothing. Unlike SmallVideoPresenter, no view check is made
 * before the request starts.
 */
package com.brameria.haiwainet.ui.video.presenter;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.bean.ColumnBean;
import com.brameria.haiwainet.ui.video.model.VideoModel;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;
import com.brameria.haiwainet.ui.video.view.VideoView;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

public class VideoPresenter extends MvpRxPresenter<VideoModel, VideoView> {

    /** Loads the video tab's columns; an empty reply leaves the tabs as they are. */
    public void columnVideo() {
        getModel().columnVideo().subscribe(new RxSubscriberCallBack<BaseDataResponse<List<ColumnBean>>>(getView()) {
            @Override
            public void onSuccess(BaseDataResponse<List<ColumnBean>> mResponse) {
                // A null data list is dropped instead of reaching setData, so the view is never
                // handed null columns.
                if (getView() == null || mResponse.getData() == null) return;
                getView().setData(mResponse.getData());
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    /** Loads the videos related to the one being played, to queue them for audio playback. */
    public void getRelateVideo(int current, String releaseTimeStamp, BaseSwitch baseSwitch) {
        getModel().getRelateVideo(current, releaseTimeStamp, baseSwitch).subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {
            @Override
            public void onSuccess(BaseSearchResponse mResponse) {
                if (getView() == null) return;
                // The whole response is passed, not just its data list, leaving the view to read
                // the list and any other fields it needs.
                getView().setRelateVideo(mResponse);
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }
}
