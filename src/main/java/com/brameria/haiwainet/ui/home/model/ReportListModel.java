/*
 * Declares the requests of the nearby topic, map, nearby-people and trajectory screens. Each one
 * returns a raw rx Observable, so callers cast the emitted value themselves.
 */
package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface ReportListModel extends MvpModel {

    Observable nearTopics(String userId, String locationName, String longitude, int current);

    Observable mapData(String locLon, String locLat, String topLeftLon, String topLeftLat, String bottomRightLon, String bottomRightLat, String scale, String days, String pageNo, String pageSize);

    Observable nearbyPeople(String locLon, String locLat, String topLeftLon, String topLeftLat, String bottomRightLon, String bottomRightLat, String scale, String days, String pageNo, String pageSize);

    Observable trajectoryContents(String accountId, long topicId, int isLocation, Integer locationTimeScope, Integer maxMum, double longitude, double latitude);
}
