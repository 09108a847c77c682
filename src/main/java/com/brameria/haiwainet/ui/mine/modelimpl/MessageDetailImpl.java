/*
 * Forwards message detail and delete requests to RetrofitUtils; delete maps onto
 * RetrofitUtils.messageDelete with the ids string as given.
 */
package com.brameria.haiwainet.ui.mine.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.mine.model.MessageDetailModle;

import rx.Observable;

public class MessageDetailImpl implements MessageDetailModle{
    @Override
    public Observable messageDetail(String userCode,String messagetype) {
        // Return value unused; the static messageDetail call supplies the Observable.
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.messageDetail(userCode,messagetype);
    }

    @Override
    public Observable delete(String ids) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.messageDelete(ids);
    }
}
