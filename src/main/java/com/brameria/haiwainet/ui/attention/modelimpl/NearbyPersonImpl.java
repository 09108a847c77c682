/*
 * Implements the nearby-members model by passing each call straight to a static RetrofitUtils
 * method and returning the Observable unsubscribed. The list request first calls
 * getBaseAppInstance, while both concern calls use getBaseInstance, as AttentionDetailsImpl does.
 */
package com.brameria.haiwainet.ui.attention.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.attention.model.NearbyPersonModel;

import rx.Observable;

public class NearbyPersonImpl implements NearbyPersonModel {
    @Override
    public Observable nearPeoples(String umemberId, String longitude, String latitude, String address, int pageNo) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.nearPeoples(umemberId, longitude, latitude, address, pageNo);
    }

    @Override
    public Observable saveConcern(String memberId, String tomemberId) {
        RetrofitUtils.getBaseInstance();
        return RetrofitUtils.saveConcern(memberId, tomemberId);
    }

    @Override
    public Observable deleteConcern(String memberId, String tomemberId) {
        RetrofitUtils.getBaseInstance();
        return RetrofitUtils.deleteConcern(memberId, tomemberId);
    }
}
