/*
 * Sends live comments and loads message history, each through an RxSubscriberCallBack that passes
 * data on only while a view is attached. sendMessage takes a ready-made request body string and
 * uses barrageType only to decide whether to show a confirmation toast. getHistoryMessage loads
 * one page of messages for an eventId and messageType.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.ui.home.bean.LiveMessageBean;
import com.brameria.haiwainet.ui.home.model.LiveCommentModel;
import com.brameria.haiwainet.ui.home.view.LiveCommentView;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

/**
 * 描述：直播评论
 */
public class LiveCommentPresenter extends MvpRxPresenter<LiveCommentModel, LiveCommentView> {


    /**
     * requestbody is a String passed unchanged to sendLiveMessage; barrageType is not sent.
     */
    public void sendMessage(final String barrageType, String requestbody) {

        getModel().sendLiveMessage(requestbody).subscribe(new RxSubscriberCallBack<BaseDataResponse<LiveMessageBean>>(getView()) {
            @Override
            public void onFailed(String message) {
                // A failed send leaves the view untouched; onFailed only checks for the view and
                // returns.
                if (getView() == null) {
                    return;
                }

            }

            @Override
            public void onSuccess(BaseDataResponse<LiveMessageBean> mResponse) {

                if (getView() == null) {
                    return;
                }
                // barrageType goes through setStrText before the comparison, so "1" or "3" shows
                // the success toast while "2" sends silently; either way sendMessageSuccess
                // follows.
                if (StringUtil.setStrText(barrageType).equals("1") || StringUtil.setStrText(barrageType).equals("3")) {
                    ToastUtil.showShort("评论成功");
                }

                getView().sendMessageSuccess(mResponse.getData());
            }
        });
    }

    public void getHistoryMessage(int pageNum, String eventId, int pageSize, String messageType) {
        getModel().getLiveHistoryMessage(pageNum, eventId, pageSize, messageType).subscribe(new RxSubscriberCallBack<BaseDataResponse<List<LiveMessageBean>>>(getView()) {
            @Override
            public void onFailed(String message) {
                if (getView() != null) {
                    getView().setHistoryFail();
                }
            }

            @Override
            public void onSuccess(BaseDataResponse<List<LiveMessageBean>> mResponse) {

                if (getView() == null) {
                    return;
                }
                if (getView() != null) {
                    List<LiveMessageBean> list = mResponse.getData();
                    // The list is handed over as returned, null or empty included, and pageNum is
                    // not passed back with it.
                    getView().setHistoryData(list);
                }
            }
        });
    }
}
