/*
 * Declares people-related calls as untyped Observables: a newer nearby list with boxed
 * coordinates, box strings, scale and day values, an older string-based nearby list, and saving or
 * deleting a concern from one member to another.
 */
package com.brameria.haiwainet.ui.nearby.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface PersonModel extends MvpModel {

    /**
     * 附近人列表(新)
     *
     * @param memberId
     * @param longitude
     * @param latitude
     * @param pageNo
     * @return
     */
    Observable nearPeoplesNew(String memberId,
                              Double longitude,
                              Double latitude,
                              String start,
                              String end,
                              String start2,
                              String end2,
                              String scale,
                              int dayTime,
                              int pageNo);

    /**
     * Older variant in which the coordinates and the location are all plain strings.
     */
    Observable nearPeoples(String memberId, String longitude, String latitude, String location, int pageNo);

    Observable saveConcern(String memberId, String tomemberId);

    Observable deleteConcern(String memberId, String tomemberId);
}
