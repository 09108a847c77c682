/*
 * Declares the event screens' remote calls as untyped RxJava Observables: a paged event list by
 * location, a single event detail, a follow toggle and a paged trajectory content query.
 * Coordinates are strings in the first two calls, while trajectoryContents takes doubles.
 */
package com.brameria.haiwainet.ui.nearby.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface EventListModel extends MvpModel {

    Observable events(String userId,
                      String longitude,
                      String latitude,
                      int pageIndex);

    /**
     * 事件详情
     *
     * @param userId
     * @param topicId
     * @return
     */
    Observable detail(
            String userId,
            String topicId,
            String longitude,
            String latitude);

    /**
     * 事件关注
     *
     * @param memberId
     * @param eventId
     * @param isCollecting
     * @return
     */
    Observable eventFollow(
            String memberId,
            long eventId,
            int isCollecting
    );

    /**
     * pageNo and pageSize are boxed Integers here, unlike the int page index taken by events.
     */
    Observable trajectoryContents(String userid,
                                                   long eventId,
                                                   int  topicRequired,
                                                   Integer pageNo,
                                                   Integer pageSize,
                                                   double longitude,
                                                   double latitude);
}
