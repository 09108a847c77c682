package com.brameria.haiwainet.ui.attention.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.attention.model.NearbyPersonModel;

import rx.Observable;

/**
 * This follows the same pattern as AttentionDetailsImpl: an instance getter is called before each
 * static request.
 */
public class NearbyPersonImpl implements NearbyPersonModel {
    @Override
    public Observable nearPeoples(String umemberId, String longitude, String latitude, String address, int pageNo) {
        // Only nearPeoples uses getBaseAppInstance. The follow calls use getBaseInstance, as they
        // do in AttentionDetailsImpl.
        RetrofitUtils.getBaseAppInstance();
        Observable o = RetrofitUtils.nearPeoples(umemberId, longitude, latitude, address, pageNo);
        return o;
    }

    @Override
    public Observable saveConcern(String memberId, String tomemberId) {
        RetrofitUtils.getBaseInstance();
        Observable ob = RetrofitUtils.saveConcern(memberId, tomemberId);
        return ob;
    }

    @Override
    public Observable deleteConcern(String memberId, String tomemberId) {
        RetrofitUtils.getBaseInstance();
        Observable ob = RetrofitUtils.deleteConcern(memberId, tomemberId);
        return ob;
    }
}
