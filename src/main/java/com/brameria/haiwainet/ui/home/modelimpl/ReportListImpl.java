/*
 * Sends location-based requests through static RetrofitUtils methods. Each is preceded by a
 * getBaseAppInstance() call whose result is discarded. Coordinates, scale, days and paging stay
 * strings for the map calls.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.ReportListModel;

import rx.Observable;

public class ReportListImpl implements ReportListModel {
    @Override
    public Observable nearTopics(String userId, String locationName, String longitude, int current){
        RetrofitUtils.getBaseAppInstance();
        // The longitude string and the int current page go to nearTopics unchanged.
        return RetrofitUtils.nearTopics(userId,locationName,longitude,current);
    }

    @Override
    public Observable mapData(String locLon,String locLat,String topLeftLon,String topLeftLat,String bottomRightLon,String bottomRightLat,String scale,String days,String pageNo,String pageSize){
        RetrofitUtils.getBaseAppInstance();
        // mapIndex takes one leading argument, which this method passes as an empty string. The
        // ten strings follow it in the order received.
        return RetrofitUtils.mapIndex("",locLon,locLat,topLeftLon,topLeftLat,bottomRightLon,bottomRightLat,scale,days,pageNo,pageSize);
    }

    @Override
    public Observable nearbyPeople(String locLon,String locLat,String topLeftLon,String topLeftLat,String bottomRightLon,String bottomRightLat,String scale,String days,String pageNo,String pageSize){
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.mapIndex("",locLon,locLat,topLeftLon,topLeftLat,bottomRightLon,bottomRightLat,scale,days,pageNo,pageSize);
    }

    @Override
    public Observable trajectoryContents(String accountId, long topicId, int isLocation, Integer locationTimeScope, Integer maxMum, double longitude, double latitude){
        RetrofitUtils.getBaseAppInstance();
        // topicId is a long and isLocation an int. They reach trajectoryContents with the other
        // values, in the order received.
        return RetrofitUtils.trajectoryContents(accountId,topicId,isLocation,locationTimeScope,maxMum,longitude,latitude);
    }


}
