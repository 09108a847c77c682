/*
 * Implements PersonModel by forwarding to Retrofit: the newer nearby list goes through the base
 * service instance, while the older list and both concern calls use static RetrofitUtils methods.
 */
package com.brameria.haiwainet.ui.nearby.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.nearby.model.PersonModel;

import rx.Observable;

public class PersonImpl implements PersonModel {
    @Override
    public Observable nearPeoplesNew(String memberId, Double longitude, Double latitude, String topLeftLon, String topLeftLat, String bottomRightLon, String bottomRightLat, String scale, int dayTime, int pageNo) {
        // The boxed longitude and latitude are passed on as given, along with the four corner
        // strings, scale, dayTime and pageNo.
        return RetrofitUtils.getBaseAppInstance().nearPeoplesNew(memberId, longitude, latitude,  topLeftLon, topLeftLat, bottomRightLon, bottomRightLat,scale, dayTime, pageNo);

    }

    @Override
    public Observable nearPeoples(String memberId, String longitude, String latitude, String location, int pageNo) {
        // Uses a static helper rather than the base instance, as do both concern calls below.
        return RetrofitUtils.nearPeoples(memberId, longitude, latitude, location, pageNo);
    }

    @Override
    public Observable saveConcern(String memberId, String tomemberId) {
        return RetrofitUtils.saveConcern(memberId, tomemberId);
    }

    @Override
    public Observable deleteConcern(String memberId, String tomemberId) {
        return RetrofitUtils.deleteConcern(memberId, tomemberId);
    }
}
