/*
 * Fulfils ProtocolModel with one stateless call: it fetches the base Retrofit instance and returns
 * that instance's getProtocol() Observable unchanged.
 */
package com.brameria.haiwainet.ui.login.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.login.model.ProtocolModel;

import rx.Observable;

public class ProtocolImpl implements ProtocolModel{

    @Override
    public Observable getProtocol() {
        return RetrofitUtils.getBaseAppInstance().getProtocol();
    }
}
