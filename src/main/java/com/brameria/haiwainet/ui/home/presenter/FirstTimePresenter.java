/*
 * Sends three requests keyed by templateCode: a paged list, a list bounded by start and end, and
 * figure data. Each parsed bean goes to the view. Each method needs an attached view and a true
 * nbtstat(); otherwise it returns quietly without touching any indicator. Both list requests
 * report through setFirstTimeListData, so the view cannot tell which one answered.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.home.bean.FirstTimeBean;
import com.brameria.haiwainet.ui.home.bean.FirstTimeFigureBean;
import com.brameria.haiwainet.ui.home.model.FirstTimeModel;
import com.brameria.haiwainet.ui.home.view.FirstTimeView;

import mvp.cn.rx.MvpRxPresenter;

public class FirstTimePresenter extends MvpRxPresenter<FirstTimeModel, FirstTimeView> {

    /**
     * current is passed on unchanged. A failure here is ignored, while requstAlertsList reports it
     * through setFirstTimeFailed.
     */
    public void requstFirstTimeList(String templateCode, int current) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        getModel().firstTimeList(templateCode, current).subscribe(new RxSubscriberCallBack<FirstTimeBean>(getView()) {
            @Override
            public void onFailed(String message) {

            }

            @Override
            public void onSuccess(FirstTimeBean firstTimeBean) {
                if (getView() == null) {
                    return;
                }
                getView().setFirstTimeListData(firstTimeBean);
            }
        });
    }

    /**
     * start and end are long values passed on unchanged, with no range check, so a start later
     * than end reaches the server as is.
     */
    public void requstAlertsList(String templateCode, long start, long end) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        getModel().alertsList(templateCode, start, end).subscribe(new RxSubscriberCallBack<FirstTimeBean>(getView()) {
            @Override
            public void onFailed(String message) {
                if (getView() == null) {
                    return;
                }
                getView().setFirstTimeFailed();
            }

            @Override
            public void onSuccess(FirstTimeBean firstTimeBean) {
                if (getView() == null) {
                    return;
                }
                getView().setFirstTimeListData(firstTimeBean);
            }
        });
    }

    public void requstFirstTimeFigure(String templateCode) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        getModel().firstTimeFigure(templateCode).subscribe(new RxSubscriberCallBack<FirstTimeFigureBean>(getView()) {
            @Override
            public void onFailed(String message) {
                if (getView() == null) {
                    return;
                }
                // Figure failures show the callback's message as a toast; this is the only method
                // here that displays it.
                getView().showToast(message);
            }

            @Override
            public void onSuccess(FirstTimeFigureBean firstTimeFigureBean) {
                if (getView() == null) {
                    return;
                }
                getView().setFirstTimeFigureData(firstTimeFigureBean);
            }
        });
    }


}
