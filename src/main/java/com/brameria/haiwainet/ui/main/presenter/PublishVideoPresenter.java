/*
 * Presenter for the video-publishing screen: each public method asks PublishVideoModel for an Rx
 * stream, subscribes to it, and passes the result to PublishVideoView. Circle lists go to
 * getMyCircleSucc and getAllCircleSucc, auth-info requests go to getImageAuthInfoSucc or
 * getVideoAuthInfoSucc, putImage goes to getImgSucc, and publishVideo reports publishVideoSucc or
 * publishVideoFail. Each callback checks getView() for null first, because the view may detach
 * while a request is in flight. Several failure paths share getImageAuthInfoFail, so the view
 * handles image-auth, video-auth, refresh and upload failures with one callback.
 */
package com.brameria.haiwainet.ui.main.presenter;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.main.bean.AuthInfoResponse;
import com.brameria.haiwainet.ui.main.bean.PutImagesResponse;
import com.brameria.haiwainet.ui.main.bean.VideoUploadBean;
import com.brameria.haiwainet.ui.main.model.PublishVideoModel;
import com.brameria.haiwainet.ui.main.view.PublishVideoView;

import java.util.List;
import java.util.Map;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class PublishVideoPresenter extends MvpRxPresenter<PublishVideoModel, PublishVideoView> {


    /**
     * Loads the user's own circles, calling the model with the fixed argument 1; the progress
     * dialog is shown before subscribing.
     */
    public void getMyCircle() {
        getView().showProgressDialog();
        getModel().getMyCircle(1).subscribe(new RxSubscriberCallBack<BaseDataResponse<List<CircleBean>>>(getView()) {
            @Override
            public void onSuccess(BaseDataResponse<List<CircleBean>> mResponse) {
                // The view can detach before the response arrives, so the result is dropped
                // instead of dereferencing null.
                if (getView() == null) {
                    return;
                }
                getView().getMyCircleSucc(mResponse.getData());
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }


    /**
     * Loads every circle with the same show-dialog-then-subscribe steps as getMyCircle.
     */
    public void getAllCircle() {
        getView().showProgressDialog();
        getModel().getAllCircle().subscribe(new RxSubscriberCallBack<BaseDataResponse<List<CircleBean>>>(getView()) {
            @Override
            public void onSuccess(BaseDataResponse<List<CircleBean>> mResponse) {
                if (getView() == null) {
                    return;
                }
                getView().getAllCircleSucc(mResponse.getData());
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    /**
     * Sends the request map as given. Unlike the circle loaders, the dialog call is guarded, so a
     * detached view does not stop the request from being sent.
     */
    public void publishVideo(Map requestbody) {
        if (getView() != null) {
            getView().showProgressDialog();
        }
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
                VideoUploadBean data = mResponse.getData();
                // A successful response that carries no data produces no view callback at all,
                // neither success nor failure.
                if (data != null) {
                    getView().publishVideoSucc(data);
                }
            }
        });
    }


    /**
     * Requests upload credentials for a cover image and returns without any request if no view is
     * attached. On success the response data goes to getImageAuthInfoSucc.
     */
    public void getImageAuthInfo(String title, String imageExt, String videoId) {
        if (getView() == null) {
            return;
        }
        getModel().getImageAuthInfo("title", imageExt, videoId).subscribe(new RxSubscriberCallBack<AuthInfoResponse>(getView()) {
                    @Override
                    public void onSuccess(AuthInfoResponse mResponse) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getImageAuthInfoSucc(mResponse.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getImageAuthInfoFail();
                    }
                });
    }


    /**
     * Requests upload credentials for a video and its object paths. Success calls
     * getVideoAuthInfoSucc with isUpdata false, and failure goes through getImageAuthInfoFail, the
     * same callback the image request uses.
     */
    public void getVideoAuthInfo(String title, String objectVideoName, String objectVideoPath, String objectImagePath) {
        if (getView() == null) {
            return;
        }
        getModel().getVideoAuthInfo("title", objectVideoName, objectVideoPath, objectImagePath).subscribe(new RxSubscriberCallBack<AuthInfoResponse>(getView()) {
                    @Override
                    public void onSuccess(AuthInfoResponse mResponse) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getVideoAuthInfoSucc(mResponse.getData(),false);
                    }

                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }

                        getView().getImageAuthInfoFail();
                    }
                });
    }

    public void refreshVideoUpload(String videoId) {
        if (getView() == null) {
            return;
        }
        // A plain Subscriber is used instead of RxSubscriberCallBack, so no view is handed to it
        // and errors are reported to the view from onError.
        getModel().refreshVideoAuthInfo(videoId)
                .subscribe(new Subscriber<AuthInfoResponse>() {
                    @Override
                    public void onCompleted() {
                        if (getView() == null) {
                            return;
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
                        if (mResponse == null){
                            return;
                        }
                        // A response is treated as an error only when both tests fail. Status 500
                        // with code "0" passes, and status 200 with code "7" passes, but status
                        // 500 with code "7" shows the message as a toast and stops here.
                        if (mResponse.getStatus()!=200&&!"0".equals(mResponse.getCode())){
                            getView().showToast(mResponse.getMessage());
                            return;
                        }
                        // Refreshed credentials reach the view the same way as first-time video
                        // credentials, with isUpdata false, so the view cannot tell the two apart.
                        getView().getVideoAuthInfoSucc(mResponse.getData(),false);
                    }
                });
    }


    /**
     * Uploads local image files and passes isCompress through to the model; on success the
     * response's list of strings goes to getImgSucc.
     */
    public void putImage(String[] files, Boolean isCompress) {
        // When nbtstat() returns false, no dialog is shown and nothing is uploaded; the view is
        // told as of a failed upload, so its buttons work again.
        if(!getView().nbtstat()) {
            getView().getImageAuthInfoFail();
            return;
        }

        getView().showProgressDialog();
        getModel().putImage(files,isCompress).subscribe(new RxSubscriberCallBack<PutImagesResponse>(getView()) {
                    @Override
                    public void onSuccess(PutImagesResponse mResponse) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getImgSucc(mResponse.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getImageAuthInfoFail();
                    }
                });
    }

}
