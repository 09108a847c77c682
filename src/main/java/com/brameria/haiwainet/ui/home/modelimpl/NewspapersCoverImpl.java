/*
 * Fetches a newspaper cover for a date string through the static RetrofitUtils.getNewsPaperCover,
 * after a getBaseAppInstance() call whose result is discarded.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.NewspapersCoverModel;

import rx.Observable;

public class NewspapersCoverImpl implements NewspapersCoverModel {
    @Override
    public Observable getNewsPaperCover(String date) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getNewsPaperCover(date);
    }
}
