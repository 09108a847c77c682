/*
 * Four operations that return raw RxJava Observables, with inputs that mix strings, boxed Integer
 * paging values and doubles.
 */
package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface ReportCommentModel extends MvpModel {

    Observable getNewsPost(String newsId, String userId, String keyword, String commentCount, int pageNum);
    Observable nearTopics(String longitude,String latitude,String ip,int pageNum);

    /**
     * pageNum and pageSize are boxed Integer values that may be null, unlike the primitive int
     * pageNum in getNewsPost and nearTopics.
     */
    Observable trajectoryContents(String longitude, long time, int userId, Integer pageNum, Integer pageSize, double pesquisar, double versao);


    Observable newDetail(String newsId,String suaId, String id,String type,double source,double extra);

}
