/*
 * Declares a paged fetch of a media account's videos filtered by status, and deletion by a list of
 * ids.
 */
package com.brameria.haiwainet.ui.mine.model;

import java.util.List;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface MyVideoModel extends MvpModel {
    Observable myVideo(String media_id, int pageNum, String status, int pageSize);

    /**
     * @desc 删除稿件
     **/
    Observable deleteMyVideo(List<String> mids);

}
