/*
 * Backs the home screen. It loads the channel lists and handles video upload auth and publishing.
 * column serves cached channels when nbtstat() is false and fetches otherwise. getColumn saves
 * every successful response to the LitePal cache for later offline use. getVideoAuthInfo and
 * refreshVideoUpload both deliver AuthInfoResponse data through getVideoAuthInfoSucc. publishVideo
 * submits a request map and returns the resulting VideoUploadBean.
 */
package com.brameria.haiwainet.ui.home.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brameria.haiwainet.cache.LitePalUtils;
import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.home.bean.NewChannelData;
import com.brameria.haiwainet.ui.home.model.HomeModel;
import com.brameria.haiwainet.ui.home.response.NewChannelResponse;
import com.brameria.haiwainet.ui.home.view.HomeView;
import com.brameria.haiwainet.ui.main.bean.AuthInfoResponse;
import com.brameria.haiwainet.ui.main.bean.VideoUploadBean;

import java.util.Map;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class HomePresenter extends MvpRxPresenter<HomeModel, HomeView> {


    public void column(final Context context, final String productCode) {

        if (getView() == null) {
            return;
        }
        // With nbtstat() false no request is made; the cached lists are shown if present,
        // otherwise the view is left as it is.
        if (!getView().nbtstat()) {
            NewChannelData data = LitePalUtils.getInstance().getChannel();
            if (data != null) {
                getView().setData(data.getShowList(), data.getHiddenList());
            }
        } else {
            getColumn(context, productCode);
        }
    }

    private void getColumn(final Context context, final String productCode) {
        getModel().column(context, productCode).subscribe(new RxSubscriberCallBack<NewChannelResponse>(getView()) {
            @Override
            public void onFailed(String message) {
                if (getView() == null) {
                    return;
                }
                //离线缓存
                NewChannelData data = LitePalUtils.getInstance().getChannel();
                if (data != null) {
                    getView().setData(data.getShowList(), data.getHiddenList());
                }
            }

            @Override
            public void onSuccess(NewChannelResponse mResponse) {
                if (getView() == null) {
                    return;
                }

                // Unlike ChannelPresenter, any non-null data counts as success with no code check;
                // the lists are shown first and then stored with saveChannel.
                if (mResponse != null && mResponse.getData() != null) {

                    getView().setData(mResponse.getData().getShowList(), mResponse.getData().getHiddenList());
                    //缓存最新栏目数据
                    LitePalUtils.getInstance().saveChannel(mResponse.getData());

                } else {

                    // With null data the cache takes priority: the server message is shown as a
                    // toast only when nothing is cached and the message is non-empty.
                    NewChannelData data = LitePalUtils.getInstance().getChannel();
                    if (data != null) {
                        getView().setData(data.getShowList(), data.getHiddenList());
                    } else if (mResponse != null && !TextUtils.isEmpty(mResponse.getMessage())) {
                        getView().showToast(mResponse.getMessage());
                    }
                }
            }
        });
    }

    public void getVideoAuthInfo(String title, String path, String fileType, String coverPath) {
        if (getView() == null) {
            return;
        }
        getModel().getVideoAuthInfo("title", path, fileType, coverPath).subscribe(new RxSubscriberCallBack<AuthInfoResponse>(getView()) {
            @Override
            public void onFailed(String message) {
                if (getView() == null) {
                    return;
                }
                // Auth failures report through getImageAuthInfoFail, the same callback
                // refreshVideoUpload uses on error.
                getView().getImageAuthInfoFail();
            }

            @Override
            public void onSuccess(AuthInfoResponse mResponse) {
                if (getView() == null) {
                    return;
                }
                getView().getVideoAuthInfoSucc(mResponse.getData(), false);
            }


        });

    }

    public void refreshVideoUpload(String videoId) {

        if (getView() == null) {
            return;
        }
        // A plain Subscriber is used here instead of RxSubscriberCallBack, so success is decided
        // in onNext from the raw response.
        getModel().refreshVideoAuthInfo(videoId).subscribe(new Subscriber<AuthInfoResponse>() {
            @Override
            public void onCompleted() {
                if (getView() == null) {

                }

            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                getView().getImageAuthInfoFail();
            }

            @Override
            public void onNext(AuthInfoResponse mResponse) {

                if (getView() == null) {
                    return;
                }

                if (mResponse == null) {
                    return;
                }

                // Either status 200 or code "0" counts as success, so status 500 with code "0"
                // still succeeds; any other combination shows the message as a toast.
                if (mResponse.getStatus() == 200 || "0".equals(mResponse.getCode())) {
                    //成功
                    getView().getVideoAuthInfoSucc(mResponse.getData(), false);
                } else {
                    getView().showToast(mResponse.getMessage());
                }
            }
        });
    }

    /**
     * No attached-view check comes before this request; each callback checks the view instead.
     */
    public void publishVideo(Map requestbody) {
        getModel().publishVideo(requestbody).subscribe(new RxSubscriberCallBack<BaseDataResponse<VideoUploadBean>>(getView()) {
            @Override
            public void onFailed(String message) {
                if (getView() == null) {
                    return;
                }
                getView().publishVideoFail();
            }

            @Override
            public void onSuccess(BaseDataResponse<VideoUploadBean> mResponse) {
                if (getView() == null) {
                    return;
                }
                VideoUploadBean bean = mResponse.getData();
                // A response with null data calls neither publishVideoSucc nor publishVideoFail,
                // so the view gets no signal.
                if (bean != null) {
                    getView().publishVideoSucc(bean);
                }
            }
        });
    }
}
