/*
 * Backs HomeModel with RetrofitUtils requests. column and publishVideo use the base app instance,
 * while the two video auth calls go through createApi() instead.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import android.content.Context;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.HomeModel;

import java.util.Map;

import rx.Observable;

/**
 * 返回的一定是 Observable 被观察者 主动发射
 */
public class HomeImpl implements HomeModel {
    @Override
    public Observable column(Context context, String columnId) {
        return RetrofitUtils.getBaseAppInstance().column(context, columnId);
    }

    @Override
    public Observable tag(String createId) {
        return null;
    }

    @Override
    public Observable getVideoAuthInfo(String videoName, String fileName, String duration, String fileSize) {
        // The four video details travel as strings, so duration and fileSize are not parsed or
        // checked here.
        return RetrofitUtils.createApi().getVideoAuthInfo(videoName, fileName, duration, fileSize);
    }

    @Override
    public Observable refreshVideoAuthInfo(String videoId) {
        return RetrofitUtils.createApi().refreshVideoAuthInfo(videoId);
    }

    @Override
    public Observable publishVideo(Map map) {
        // publishVideo maps to videoUpload and passes the raw Map as it was given.
        return RetrofitUtils.getBaseAppInstance().videoUpload(map);
    }

}
