/*
 * Fetches the page layouts of one newspaper day from the network, shows them through setLayoutData
 * and saves them with LitePalUtils, with no cache read beforehand. The IsHw flag is passed
 * straight through to the model. The same dashed-to-eight-digit day conversion and progress-dialog
 * handling used for the newspaper directory apply here.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.cache.LitePalUtils;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutResponse;
import com.brameria.haiwainet.ui.home.model.NewspapersModel;
import com.brameria.haiwainet.ui.home.view.NewspapersView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class NewspapersPresenter extends MvpRxPresenter<NewspapersModel, NewspapersView> {

    /**
     * Public entry point that only forwards to setData with the same arguments.
     */
    public void getNewsPaper(String data, Boolean IsHw, String show_width, String show_height) {
        setData(data, IsHw, show_width, show_height);
    }

    private void setData(String data, Boolean IsHwPaper, String show_width, String show_height) {

        if (null == getView()) {
            return;
        }
        if (!getView().nbtstat()) {
            return;
        }
        String requestDate;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
            // The day is parsed as YYYY-MM-DD and reformatted as YYYYMMDD; a parse failure returns
            // before the dialog opens, so nothing is left showing.
            requestDate = df.format(df2.parse(data));
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        getView().showProgressDialog();
        getModel().getNewsPaper(requestDate, IsHwPaper, show_width, show_height).subscribe(new Subscriber<LayoutResponse>() {
            @Override
            public void onCompleted() {
                if (null == getView()) {
                    return;
                }
                getView().dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                if (null == getView()) {
                    return;
                }
                getView().dismissProgressDialog();
            }

            @Override
            public void onNext(LayoutResponse mResponse) {
                if (null == getView()) {
                    return;
                }
                if (mResponse == null) return;
                if (mResponse.getData() != null) {
                    getView().setLayoutData(mResponse.getData());
                    // Every non-null layout result is saved through savePeoplePaperLayout,
                    // whatever the IsHwPaper value.
                    LitePalUtils.getInstance().savePeoplePaperLayout(mResponse.getData());
                }
            }
        });
    }

}
