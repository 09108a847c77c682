/*
 * Implements PersonageModel: personDetail is served by the searchMediainfo request, with entity
 * type and id passed unchanged.
 */
package com.brameria.haiwainet.ui.attention.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.attention.model.PersonageModel;

import rx.Observable;

public class PersonageImpl implements PersonageModel {

    @Override
    public Observable personDetail(String entityType, String entityId) {
        // The request name differs from the interface method; PersonagePresenter subscribes to
        // this result as a BaseDataResponse holding a UserBean list.
        return RetrofitUtils.getBaseAppInstance().searchMediainfo(entityType, entityId);
    }

    @Override
    public Observable channelContent(String memberId, String mediaId) {
        return null;
    }

}
