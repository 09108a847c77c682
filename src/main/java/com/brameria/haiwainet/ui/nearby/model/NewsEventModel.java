/*
 * Declares event calls returning untyped Observables: events inside a box given by four doubles
 * plus a day count, trajectory content for one event, and a follow toggle. The last two have the
 * same signatures as in EventListModel.
 */
package com.brameria.haiwainet.ui.nearby.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface NewsEventModel extends MvpModel {

    /**
     * NewsEventImpl forwards left, top, right and bottom to the service in exactly this order.
     */
    Observable eventContents(String memberId,
                             double left,
                             double top,
                             double right,
                             double bottom,
                             int day);

    Observable trajectoryContents(String memberid, long eventId,
                                  int topicRequired, Integer pageNo,
                                  Integer pageSize, double longitude, double latitude);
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
}
