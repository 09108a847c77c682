/*
 * Handles account binding, user-info loading and country-code lookup for a VerifyPhoneView. Each
 * method shows the progress dialog, calls the matching VerifyPhoneModel method, and subscribes
 * with an RxSubscriberCallBack built around the view. Only success results reach the view. All
 * three onFailed callbacks are empty, so on failure the view gets no message through this
 * presenter.
 */
package com.brameria.haiwainet.ui.login.presenter;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.login.model.VerifyPhoneModel;
import com.brameria.haiwainet.ui.login.view.VerifyPhoneView;
import com.brameria.haiwainet.ui.mine.bean.CountryCodeBean;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

public class VerifyPhonePresenter extends MvpRxPresenter<VerifyPhoneModel, VerifyPhoneView> {

    /**
     * Takes the same parameters as RegistPresenter.bindThirdLogin, but the phone's country code
     * travels as countryCode. The LoginBean from the result goes to bindPhoneSucc.
     */
    public void bindThirdLogin(String loginType, String openId, String unionId,
                               String mediaName, String icon, String phone, String countryCode,
                               String smsCode, String password) {
        if (!getView().nbtstat()) return;
        getView().showProgressDialog();
        getModel().bindThirdLogin(loginType, openId, unionId, mediaName, icon, phone,countryCode,smsCode,password)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<LoginBean>>(getView()) {
                    @Override
                    public void onSuccess(BaseDataResponse<LoginBean> userResponse) {
                        if (getView() == null) return;
                        getView().bindPhoneSucc(userResponse.getData());
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
    }

    /**
     * Delivers the full List<UserBean> from the response to getUserInfoSucc once the view is
     * confirmed non-null.
     */
    public void getUserInfo(String media_id) {
        if (!getView().nbtstat()) return;
        getView().showProgressDialog();
        getModel().getUserInfo(media_id)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<List<UserBean>>>(getView()) {
                    @Override
                    public void onSuccess(BaseDataResponse<List<UserBean>> userResponse) {
                        if (getView()==null)return;
                        getView().getUserInfoSucc(userResponse.getData());
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
    }


    /**
     * Looks up a CountryCodeBean from a latitude and longitude. Unlike the other two methods, it
     * does not consult nbtstat() first, so the dialog is always shown and the request is always
     * sent.
     */
    public void getCountryCode(Double Lat,Double lon) {
        getView().showProgressDialog();
        getModel().getCountryCode(Lat,lon)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<CountryCodeBean>>(getView()) {
                    @Override
                    public void onSuccess(BaseDataResponse<CountryCodeBean> mResponse) {
                        if (getView() == null) return;
                        getView().getCountryCode(mResponse.getData());
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
    }

}
