/*
 * Forwards the paged video query to RetrofitUtils.myVideo with the arguments in declared order:
 * media id, page number, status, page size.
 */
package com.brameria.haiwainet.ui.mine.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.mine.model.MyVideoModel;

import java.util.List;

import rx.Observable;

public class MyVideoImpl implements MyVideoModel {
    @Override
    public Observable myVideo(String media_id, int pageNum, String status, int pageSize) {
        // Result unused; myVideo below gives the Observable.
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.myVideo(media_id, pageNum, status,pageSize);
    }

    @Override
    public Observable deleteMyVideo(List<String> mids) {
        return null;
    }
}
