/*
 * Presenter that loads a day's newspaper layout, in a plain and an HW variant, from the local
 * LitePal cache and falls back to the network. Each method looks up the cache with the incoming
 * yyyy-MM-dd date, and a non-empty hit goes straight to the view with no request. On a miss, and
 * only while a view is attached and its nbtstat check passes, the date is reformatted, a progress
 * dialog is shown and the model request is subscribed. A result is pushed to the view and written
 * back to the cache, so a later call for that date is served locally.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.cache.LitePalUtils;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.HWLayoutBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.HWLayoutResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutResponse;
import com.brameria.haiwainet.ui.home.model.NewspapersLayoutModel;
import com.brameria.haiwainet.ui.home.view.NewspapersLayoutView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class NewspapersLayoutPresenter extends MvpRxPresenter<NewspapersLayoutModel, NewspapersLayoutView> {

    public void getLayoutlist(String mCurrentDate, String show_width, String show_height) {
        // The cache is queried with the date in its incoming yyyy-MM-dd form, with false passed as
        // is, not with the reformatted request date.
        List<LayoutBean> paperLayout = LitePalUtils.getInstance().getPeoplePaperLayout(mCurrentDate, false);
        if (paperLayout != null && paperLayout.size() > 0) {
            if(getView() != null){
                getView().setLayoutData(paperLayout);
            }
        } else {
            // With no view or a failing nbtstat check nothing happens: no dialog, no request and
            // no view callback.
            if(getView() != null && getView().nbtstat()){
                String date;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                    // Drops the dashes for the request, so yyyy-MM-dd becomes yyyyMMdd. A string
                    // not in that form throws ParseException, which is logged and ends the call
                    // before any dialog is shown, so there is nothing to dismiss.
                    date = sdf.format(sdf1.parse(mCurrentDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                    return;
                }

                // The dialog is shown only after parsing succeeds and is closed in both
                // onCompleted and onError, so either end of the stream dismisses it.
                getView().showProgressDialog();
                getModel().getLayoutlist(date, show_width, show_height).subscribe(new Subscriber<LayoutResponse>() {
                    @Override
                    public void onCompleted() {
                        if (getView() != null) {
                            getView().dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onNext(LayoutResponse mResponse) {
                        if(getView() != null) {
                            // Both the response and its data must be non-null before the view is
                            // updated and the data saved, so a null reply leaves the view and
                            // cache untouched.
                            if (mResponse != null && mResponse.getData() != null) {
                                getView().setLayoutData(mResponse.getData());
                                LitePalUtils.getInstance().savePeoplePaperLayout(mResponse.getData());
                            }
                        }
                    }
                });
            }
        }

    }

    public void getHWLayoutlist(String mCurrentDate, String show_width, String show_height) {
        List<HWLayoutBean> paperLayout = LitePalUtils.getInstance().getHWPaperLayout(mCurrentDate);
        if (paperLayout != null && paperLayout.size() > 0) {
            if(getView() != null){
                getView().setLayoutHwData(paperLayout);
            }
        } else {
            if(getView() != null && getView().nbtstat()){
                String date;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                    date = sdf.format(sdf1.parse(mCurrentDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                    return;
                }

                getView().showProgressDialog();
                getModel().getHWLayoutlist(date, show_width, show_height).subscribe(new Subscriber<HWLayoutResponse>() {
                    @Override
                    public void onCompleted() {
                        if (getView() != null) {
                            getView().dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onNext(HWLayoutResponse list) {
                        if(getView() != null) {
                            // Only the response itself is checked here, and its data goes to the
                            // view and to saveHWPaperLayout as returned.
                            if (list != null) {
                                getView().setLayoutHwData(list.getData());
                                LitePalUtils.getInstance().saveHWPaperLayout(list.getData());
                            }
                        }
                    }
                });
            }
        }

    }

}
