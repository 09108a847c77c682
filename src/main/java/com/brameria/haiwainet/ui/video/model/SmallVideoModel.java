/*
 * Contract for the short-video data calls the presenter makes; each returns an untyped Observable
 * of the reply.
 */
package com.brameria.haiwainet.ui.video.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface SmallVideoModel extends MvpModel {
    // 短视频详情
    Observable queryAllType(String mid);
    // 删除视频
    Observable deleteVideo(String auditStatus, String newsId, String isMod);
}
