/*
 * Routes each attention and fan request straight to RetrofitUtils, changing neither the arguments
 * nor the returned Observable.
 */
package com.brameria.haiwainet.ui.mine.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.mine.model.AttentionModel;

import rx.Observable;

public class AttentionImpl implements AttentionModel {
    @Override
    public Observable getAttention(String mediaId, String pgcId, String followedMediaType, int pageNo) {
        // Result discarded; the static getAttention call that follows produces the Observable.
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getAttention(mediaId,pgcId,followedMediaType,pageNo);
    }

    @Override
    public Observable searchFans(String mediaId,String pgcId, int pageNo) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.searchFans(mediaId,pgcId,pageNo);
    }

    @Override
    public Observable searchMedia(String type, String mediaId, int pageNum) {
        // Here the call goes through the instance returned by getBaseAppInstance rather than
        // through a static method.
        return RetrofitUtils.getBaseAppInstance().searchMedia(type,mediaId,pageNum);
    }
}
