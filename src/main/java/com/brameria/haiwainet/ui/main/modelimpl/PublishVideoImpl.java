/*
 * Video publishing model that gets upload authorization for images and videos, refreshes video
 * authorization, lists circles, uploads images and submits the final video post. Each call returns
 * an Observable from RetrofitUtils. The authorization calls go through RetrofitUtils.createApi(),
 * while listing, uploading and posting use the shared base instance or static helpers.
 */
package com.brameria.haiwainet.ui.main.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.main.model.PublishVideoModel;

import java.util.Map;

import rx.Observable;

public class PublishVideoImpl implements PublishVideoModel {

    public PublishVideoImpl() {
    }

    @Override
    public Observable getImageAuthInfo(String objectImagePath, String imageExt, String videoId) {
        RetrofitUtils.createApi();
        return RetrofitUtils.getImageAuthInfo(objectImagePath, imageExt, videoId);
    }

    @Override
    public Observable getVideoAuthInfo(String title, String objectVideoName, String objectVideoPath, String objectImagePath) {
        return RetrofitUtils.createApi().getVideoAuthInfo(title, objectVideoName, objectVideoPath, objectImagePath);
    }

    @Override
    public Observable refreshVideoAuthInfo(String videoId) {
        return RetrofitUtils.createApi().refreshVideoAuthInfo(videoId);
    }

    @Override
    public Observable getMyCircle(int current) {
        return RetrofitUtils.getBaseAppInstance().getMyCircle(current, 20);
    }

    @Override
    public Observable getAllCircle() {
        // Always asks for the first page of all circles, with an empty search name and a page size
        // of 5.
        return RetrofitUtils.getBaseAppInstance().getAllCircle("", 1, 5);
    }

    @Override
    public Observable publishVideo(Map<String, Object> params) {
        // The params map is sent as-is to videoUpload, so its keys and values are entirely chosen
        // by the caller.
        return RetrofitUtils.getBaseAppInstance().videoUpload(params);
    }

    @Override
    public Observable putImage(String[] fileStrs, Boolean compress) {
        return RetrofitUtils.putImage(fileStrs, compress);
    }
}
