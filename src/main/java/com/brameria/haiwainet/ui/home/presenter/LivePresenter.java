/*
 * Drives a live-content screen. Each public method asks LiveModel for one request, subscribes with
 * an RxSubscriberCallBack built from the current view, and hands the result to LiveView. The
 * presenter keeps no state of its own. The only values carried into callbacks are method arguments
 * such as onlyUpdate and likeBean. Most callbacks check getView() for null again before using it,
 * because the reply arrives later than the call that started it.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.ui.home.bean.AdResponse;
import com.brameria.haiwainet.ui.home.bean.AppointmentBean;
import com.brameria.haiwainet.ui.home.model.LiveModel;
import com.brameria.haiwainet.ui.home.view.LiveView;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.response.AttentionBean;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

public class LivePresenter extends MvpRxPresenter<LiveModel, LiveView> {

    /**
     * 获取前台图片
     */
    public void banner(Integer advertCode) {
        // No ad request is made when getView().nbtstat() returns false, so neither setAdData nor
        // setAdDataFail is called in that case.
        if (!getView().nbtstat()) {
            return;
        }
        getModel().ad(advertCode).subscribe(new RxSubscriberCallBack<AdResponse>(getView()) {
            @Override
            public void onSuccess(AdResponse mResponse) {
                if (getView() == null) return;
                // The data part of AdResponse is passed on as it is, with no null check or
                // filtering here.
                getView().setAdData(mResponse.getData());
            }

            @Override
            public void onFailed(String message) {
                if (getView() == null) return;
                // The failure message is not passed on; the view only learns that the ad load
                // failed.
                getView().setAdDataFail();
            }
        });
    }

    /*
     *   @param contentType:类型
     *   @param ids:id
     *   @param baseSwitch:开关
     * */

    public void queryLiveNews(int pageNum, int size, String contentType, String ids, BaseSwitch baseSwitch, final boolean onlyUpdate) {
        // pageNum, size and the filter arguments go straight to the model. onlyUpdate is not sent
        // but is kept for the success callback.
        getModel().queryLiveNews(pageNum, size, contentType, ids, baseSwitch).subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getView()) {

            @Override
            public void onSuccess(BaseSearchResponse mResponse) {
                if (getView() == null) return;
                // Refresh is stopped on both success and failure, so the refresh state ends
                // whichever way the request finishes.
                getView().stopRefresh();
                List<BaseSearchBean> recommendVideo = mResponse.getData();
                // onlyUpdate, captured from the call, reaches setData unchanged alongside the page
                // of results.
                getView().setData(recommendVideo, onlyUpdate);
            }

            @Override
            public void onFailed(String message) {
                if (getView() == null) return;
                getView().stopRefresh();
            }
        });
    }

    /*
     * 获取推送预约中的数据
     * @param contentCode:内容编号
     * @param contentType:内容类型
     * @param noticeMethod:提醒方式
     * @param reasonCode:触发原因编号
     * @param status:状态
     * */

    public void getMessageSubrecords(String contentCode, String contentType, String noticeMethod, String reasonCode, String status) {
        getModel().getMessageSubrecords(contentCode, contentType, noticeMethod, reasonCode, status).subscribe(new RxSubscriberCallBack<AppointmentBean>(getView()) {

            @Override
            public void onSuccess(AppointmentBean mResponse) {
                if (getView() == null) return;
                // A response without data is dropped without a message, so appointmentSuccess only
                // ever receives a non-null value.
                if (mResponse == null || mResponse.getData() == null) {
                    return;
                }
                getView().appointmentSuccess(mResponse.getData());
            }

            @Override
            public void onFailed(String message) {
                if (getView() == null) return;
            }
        });
    }

    /**
     * 关注
     */

    public void attention(String followedMediaId, String followedPgcId, String followType, String followedMediaType) {
        getModel().saveConcern(followedMediaId, followedPgcId, followType, followedMediaType).subscribe(new RxSubscriberCallBack<BaseDataResponse<AttentionBean>>(getView()) {
            @Override
            public void onSuccess(BaseDataResponse<AttentionBean> baseResponse) {
                if (getView() == null) return;
                // The AttentionBean from the response goes to followSuccess unchanged.
                getView().followSuccess(baseResponse.getData());
            }

            @Override
            public void onFailed(String message) {
                // This toast does not go through getView(), so it runs without the null-view check
                // used in the other callbacks.
                ToastUtil.showShort(StringUtil.setStrText(message));
            }
        });
    }

    /**
     * 点赞
     */

    public void up(LikeRequestBean likeBean) {
        getModel().getLikes(likeBean).subscribe(new RxSubscriberCallBack<BaseResponse>(getView()) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (getView() == null) return;
                // The success reply carries no data used here. The id and type come from the
                // request bean captured from the call, so the view is told which item the like was
                // for.
                getView().upLiveSuccess(likeBean.getRelatedId(), likeBean.getType());
            }

            @Override
            public void onFailed(String message) {
                ToastUtil.showShort(StringUtil.setStrText(message));
            }
        });

    }

}
