/*
 * Loads the newspaper date list, and the page layouts for a chosen date, with a local cache
 * through LitePalUtils as fallback. getDate shows the cached date list when nbtstat() is false,
 * when the request errors, or when the reply has no dates, and it saves each non-empty reply.
 * getNewsPaper converts the date format, shows a progress dialog, fetches the layouts and saves a
 * non-empty result. Each subscriber checks the view for null before using it.
 */
package com.brameria.haiwainet.ui.home.presenter;

import android.text.TextUtils;

import com.brameria.haiwainet.cache.LitePalUtils;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.ui.home.bean.newspapers.TitleBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.TitleResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutResponse;
import com.brameria.haiwainet.ui.home.model.NewspapersDateModel;
import com.brameria.haiwainet.ui.home.view.NewspapersDateView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class NewspapersDatePresenter extends MvpRxPresenter<NewspapersDateModel, NewspapersDateView> {

    /**
     * 获取日期，无网络时使用本地缓存
     */
    public void getDate(Boolean isHw) {
        if (getView() == null) return;
        if (!getView().nbtstat()) {
            // Offline path: only a non-empty cached list is shown. With no cache the view gets
            // nothing, and no request is sent.
            List<TitleBean> peoplePaperDate = LitePalUtils.getInstance().getPeoplePaperDate();
            if (peoplePaperDate != null && peoplePaperDate.size() > 0) {
                getView().setTitleData(peoplePaperDate);
            }
        } else {
            Subscriber<TitleResponse> subscriber = new Subscriber<TitleResponse>() {
                @Override
                public void onCompleted() {
                    if (getView() == null) return;
                    // Unlike setData, getDate opens no dialog itself; its callbacks only close one
                    // on completion or error.
                    getView().dismissProgressDialog();
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() == null) return;
                    getView().dismissProgressDialog();
                    // On error the same cache fallback as the offline branch is used, so a failed
                    // request still shows the last saved dates.
                    List<TitleBean> peoplePaperDate = LitePalUtils.getInstance().getPeoplePaperDate();
                    if (peoplePaperDate != null && peoplePaperDate.size() > 0) {
                        getView().setTitleData(peoplePaperDate);
                    }
                }

                @Override
                public void onNext(TitleResponse mResponse) {
                    if (getView() == null) return;

                    if (mResponse != null && mResponse.getData() != null && mResponse.getData().size() > 0) {
                        getView().setTitleData(mResponse.getData());
                        // Saving happens only after display and only for a non-empty list, so an
                        // empty reply is never saved.
                        LitePalUtils.getInstance().savePeoplePaperDate(mResponse.getData());
                    } else {
                        // Each link of the chain is null-checked before the error message is read.
                        // The toast appears only for a non-empty message, and the cache fallback
                        // below runs either way.
                        if (mResponse != null && mResponse.getResult() != null && !TextUtils.isEmpty(mResponse.getResult().getErrorMsg())) {
                            getView().showToast(mResponse.getResult().getErrorMsg());
                        }
                        List<TitleBean> peoplePaperDate = LitePalUtils.getInstance().getPeoplePaperDate();
                        if (peoplePaperDate != null && peoplePaperDate.size() > 0) {
                            getView().setTitleData(peoplePaperDate);
                        }
                    }


                }
            };
            getModel().getDate(isHw).subscribe(subscriber);

        }

    }

    /**
     * 获取报纸版面
     *
     * @param currentDate
     */
    public void getNewsPaper(String currentDate, Boolean isHw, String show_width, String show_height) {
        // Public entry point; all the work is done in setData with the same arguments.
        setData(currentDate, isHw, show_width, show_height);
    }

    /**
     * 请求版面数据并设置到界面
     *
     * @param currentDate yyyy-MM-dd 格式的日期
     */
    private void setData(String currentDate, Boolean isHw, String show_width, String show_height) {
        if (getView() == null) return;
        if (!getView().nbtstat()) {
            return;
        }

        String nowdate;
        try {
            // The input must be in yyyy-MM-dd form. It is parsed and written again as yyyyMMdd, so
            // the dashes are dropped and eight digits are sent to the model.
            nowdate = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new SimpleDateFormat("yyyy-MM-dd").parse(currentDate));
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable date ends the call before the progress dialog is shown, so no dialog
            // is left open.
            return;
        }
        getView().showProgressDialog();
        Subscriber<LayoutResponse> subscriber = new Subscriber<LayoutResponse>() {
            @Override
            public void onCompleted() {
                if (getView() == null) return;
                getView().dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                // The error is logged before the null-view check, so it is recorded even after the
                // view is gone.
                LogUtils.d("e==" + e);
                if (getView() == null) return;
                getView().dismissProgressDialog();
            }

            @Override
            public void onNext(LayoutResponse mResponse) {
                if (getView() == null) return;
                if (mResponse == null) {
                    return;
                }
                if (mResponse.getData() != null) {

                    // An empty list is still passed to the view, but only a non-empty one is saved
                    // to the cache.
                    getView().setLayoutData(mResponse.getData());
                    if (mResponse.getData().size() > 0) {
                        LitePalUtils.getInstance().savePeoplePaperLayout(mResponse.getData());
                    }

                }

            }
        };

        getModel().getNewsPaper(nowdate, isHw, show_width, show_height).subscribe(subscriber);
    }
}
