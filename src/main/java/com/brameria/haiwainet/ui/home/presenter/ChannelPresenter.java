/*
 * Supplies the channel screen with its visible and hidden channel lists and posts a new channel
 * list to the server. column chooses the source. With a token it always fetches from the network.
 * Without one it uses the LitePal cache and fetches only when nothing is cached. getColumn fills
 * the view from the response, or from the same cache on error; saveCloumns only logs the outcome.
 */
package com.brameria.haiwainet.ui.home.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.brameria.haiwainet.cache.LitePalUtils;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.ui.home.bean.NewChannelBean;
import com.brameria.haiwainet.ui.home.bean.NewChannelData;
import com.brameria.haiwainet.ui.home.model.ChannelModel;
import com.brameria.haiwainet.ui.home.response.NewChannelResponse;
import com.brameria.haiwainet.ui.home.view.ChannelView;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class ChannelPresenter extends MvpRxPresenter<ChannelModel, ChannelView> {


    public void column(final Context context, final String productCode) {

        if (getView() == null) {
            return;
        }
        // A non-null token forces a fresh fetch with the progress dialog shown; without a token
        // the cached lists are used when present.
        if (UserData.getNowToken() != null) {
            getView().showProgressDialog();
            getColumn(context, productCode);
        } else {
            NewChannelData data = LitePalUtils.getInstance().getChannel();
            if (data != null) {
                getView().setData(data.getShowList(), data.getHiddenList(), null, null, 0);
            } else {
                // On a cache miss the lists are fetched from the network, here without first
                // showing the progress dialog.
                getColumn(context, productCode);
            }
        }
    }

    private void getColumn(final Context context, final String productCode) {
        getModel().column(context, productCode).subscribe(new Subscriber<NewChannelResponse>() {
            @Override
            public void onCompleted() {
                if (getView() == null) {
                    return;
                }
                getView().dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                getView().dismissProgressDialog();

                //离线缓存
                NewChannelData data = LitePalUtils.getInstance().getChannel();
                // On failure the cached lists are shown if present; with no cache the view keeps
                // its current state.
                if (data != null) {
                    getView().setData(data.getShowList(), data.getHiddenList(), null, null, 0);
                }
            }

            @Override
            public void onNext(NewChannelResponse mResponse) {
                if (getView() == null) {
                    return;
                }
                if (mResponse != null) {
                    // Only code "200" with non-null data updates the view. Other codes show the
                    // server message when it is non-empty, and a null response is ignored. Fetched
                    // lists are not saved to the cache here.
                    if ("200".equals(mResponse.getCode()) && mResponse.getData() != null) {
                        getView().setData(mResponse.getData().getShowList(), mResponse.getData().getHiddenList(), null, null, 0);
                    } else if (!TextUtils.isEmpty(mResponse.getMessage())) {
                        getView().showToast(mResponse.getMessage());
                    }
                }
            }
        });
    }

    public void saveCloumns(List<NewChannelBean> cloumIds) {

        if (getView() == null) {
            return;
        }


        // The save result goes only to the log under tag "TAG"; the view is never told whether the
        // save worked.
        getModel().saveColumn(cloumIds).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "e" + e.getMessage());
            }

            @Override
            public void onNext(BaseResponse mResponse) {
                Log.e("TAG", "hhhhhhhhhhhhhh");
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
