/*
 * Publishing calls: create the post from a field map, upload images, get or refresh upload
 * credentials for video and image, and load circles. Each returns an untyped RxJava Observable.
 */
package com.brameria.haiwainet.ui.main.model;

import java.util.Map;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface PublishVideoModel extends MvpModel {

    // 创建发布信息
    Observable publishVideo(Map<String, Object> publishBean);
    // 上传图片
    Observable putImage(String[] projection, Boolean mask);
    // 获取视频上传凭证
    Observable getVideoAuthInfo(String bucket, String path, String projection, String extraTokenInfo);
    // 获取图片上传凭证
    Observable getImageAuthInfo(String bucket, String path, String projection);
    //刷新上传凭证
    Observable refreshVideoAuthInfo(String videoId);
    // 获取圈子
    Observable getMyCircle(int pageNum);
    /**
     * Takes no page number, unlike getMyCircle.
     */
    Observable getAllCircle();
}
