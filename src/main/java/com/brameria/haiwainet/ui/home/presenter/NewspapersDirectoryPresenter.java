/*
 * Loads the table of contents for one newspaper day, from a local cache first and from the network
 * when the cache has nothing. There are two parallel paths. One hands DirectoryBean lists to
 * setDirectoryData, and the other hands HWDirectoryBean lists to setDirectoryHWData; each has its
 * own LitePalUtils read and save calls. On a cache miss the day string is rewritten from the
 * dashed form to eight digits before the request, and a progress dialog covers the request. A
 * fetched non-null list is both shown and written back to the cache, so a later call for that day
 * can be served locally.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.cache.LitePalUtils;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.DirectoryBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.DirectoryResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.HWDirectoryBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.HWDriectoryResponse;
import com.brameria.haiwainet.ui.home.model.NewspapersDirectoryModel;
import com.brameria.haiwainet.ui.home.view.NewspapersDirectoryView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class NewspapersDirectoryPresenter extends MvpRxPresenter<NewspapersDirectoryModel, NewspapersDirectoryView> {


    /**
     * The cache is read before the view is checked, so the lookup runs even when no view is
     * attached. An empty list counts as a miss, just like null.
     */
    public void getDirectorylist(String data, String show_width, String show_height) {
        List<DirectoryBean> results = LitePalUtils.getInstance().getPeoplePaperDir(data);
        if (null != results && results.size() > 0) {
            if (getView() == null) {
                return;
            }
            getView().setDirectoryData(results);
        } else {
            String requestDate;
            if (null == getView()) {
                return;
            }
            // When nbtstat reports false the miss is dropped silently: no dialog opens, no request
            // is sent and the view gets no callback.
            if (!getView().nbtstat()) {
                return;
            }
            try {
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
                // df2 reads the dashed input and df writes it back without separators, so
                // YYYY-MM-DD becomes YYYYMMDD. SimpleDateFormat is lenient by default, so an
                // out-of-range field such as month 13 rolls into the next year rather than
                // failing, and only the leading part of the string has to match.
                requestDate = df.format(df2.parse(data));
            } catch (ParseException e) {
                e.printStackTrace();
                // Unparseable input ends the call here, before showProgressDialog, so no dialog is
                // left open.
                return;
            }
            // The dialog is shown only after all early returns, so every path that opens it also
            // reaches a subscriber whose onCompleted or onError closes it.
            getView().showProgressDialog();
            getModel().getDirectorylist(requestDate, show_width, show_height).subscribe(new Subscriber<DirectoryResponse>() {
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
                public void onNext(DirectoryResponse mResponse) {
                    if (null == getView()) {
                        return;
                    }
                    // onNext never closes the dialog; that is left to onCompleted or onError.
                    if (mResponse == null) return;
                    if (mResponse.getData() != null) {
                        getView().setDirectoryData(mResponse.getData());
                        // The list is shown before it is saved. This save receives only the list,
                        // while the HW path below also passes the requested day.
                        LitePalUtils.getInstance().savePeoplePaperDir(mResponse.getData());

                    }
                }
            });
        }
    }

    /**
     * Follows the same flow as getDirectorylist, but for the HW directory with its own
     * LitePalUtils read and save calls.
     */
    public void getDirectoryHWlist(String data, String show_width, String show_height) {
        List<HWDirectoryBean> results = LitePalUtils.getInstance().getHWPaperDir(data);
        if (null != results && results.size() > 0) {
            if (getView() == null) {
                return;
            }
            getView().setDirectoryHWData(results);
        } else {
            String requestDate;
            if (null == getView()) {
                return;
            }
            if (!getView().nbtstat()) {
                return;
            }
            try {
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
                requestDate = df.format(df2.parse(data));
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }
            getView().showProgressDialog();
            getModel().getHWDirectorylist(requestDate, show_width, show_height).subscribe(new Subscriber<HWDriectoryResponse>() {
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
                public void onNext(HWDriectoryResponse mResponse) {
                    if (null == getView()) {
                        return;
                    }
                    if (mResponse == null) return;
                    if (mResponse.getData() != null) {
                        getView().setDirectoryHWData(mResponse.getData());
                        // The dashed day string as the caller gave it, not the eight-digit request
                        // form, is handed to the cache along with the list.
                        LitePalUtils.getInstance().saveHWPaperDir(mResponse.getData(), data);

                    }
                }
            });
        }
    }

}
