/*
 * Forwards an appeal submission to RetrofitUtils and hands back its Observable unchanged.
 */
package com.brameria.haiwainet.ui.mine.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.mine.model.AppealModel;

import rx.Observable;

public class AppealImpl implements AppealModel {
    @Override
    public Observable submitAppeal(String appealContent, String mediaType, String phone, String mediaName, String pgcEmail, String contactsPhone, String contactsName) {
        // The instance returned here is discarded; only the static submitAppeal call below
        // supplies the result, with the arguments in the same order.
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.submitAppeal(appealContent, mediaType, phone, mediaName, pgcEmail, contactsPhone, contactsName);
    }
}
