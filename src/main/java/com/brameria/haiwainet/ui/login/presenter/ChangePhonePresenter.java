/*
 * Drives the change-phone screen. Each public method gets an observable request from
 * ChangePhoneModel, subscribes to it with an RxSubscriberCallBack built from the current view, and
 * sends the outcome to a ChangePhoneView callback. The usual order is getCode to request an SMS
 * code, then testCode to check it, then changePhone with the old and new numbers. getCountry and
 * getCountryCode supply the country data. getCode, testCode and changePhone return early when the
 * view is null or nbtstat() is false. Every callback reads getView() again when it runs, and a
 * response that arrives after the view has become null is dropped.
 */
package com.brameria.haiwainet.ui.login.presenter;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.ui.login.bean.VerificationCodeResponse;
import com.brameria.haiwainet.ui.login.model.ChangePhoneModel;
import com.brameria.haiwainet.ui.login.view.ChangePhoneView;
import com.brameria.haiwainet.ui.mine.bean.AddressResponse;
import com.brameria.haiwainet.ui.mine.bean.CountryCodeBean;

import mvp.cn.rx.MvpRxPresenter;

public class ChangePhonePresenter extends MvpRxPresenter<ChangePhoneModel, ChangePhoneView> {

    /**
     * Shows the progress dialog and closes it on both outcomes. A response with null data is not
     * passed on, so getCountrySucc only receives an AddressResponse whose getData() is non-null.
     */
    public void getCountry() {
        getView().showProgressDialog();
        getModel().getCountry()
                .subscribe(new RxSubscriberCallBack<AddressResponse>(getView()) {
                    @Override
                    public void onFailed(String resultMessage) {
                        if(getView() == null){
                            return;
                        }
                        getView().dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(AddressResponse mResponse) {
                        if(getView() == null){
                            return;
                        }
                        getView().dismissProgressDialog();

                        if (mResponse == null || mResponse.getData() == null) {
                            return;
                        }
                        getView().getCountrySucc(mResponse);

                    }
                });
    }

    public void getCode(String ticket, String randstr, final String phoneNo, final String phoneCode, String verifyType) {
        if(getView() == null){
            return;
        }
        // When nbtstat() is false, no dialog is shown and no request is sent. testCode and
        // changePhone open with the same guard.
        if(!getView().nbtstat()){
            return;
        }
        getView().showProgressDialog();
        getModel().getCode(ticket,randstr,phoneNo,phoneCode,verifyType)
                .subscribe(new RxSubscriberCallBack<VerificationCodeResponse>(getView()) {
                    @Override
                    public void onFailed(String resultMessage) {
                        if(getView() == null){
                            return;
                        }
                        // Neither callback here closes the progress dialog.
                        // getVerificationCodefail receives resultMessage unchanged.
                        getView().getVerificationCodefail(resultMessage);
                    }

                    @Override
                    public void onSuccess(VerificationCodeResponse mResponse) {
                        if(getView() == null){
                            return;
                        }
                        getView().getVerificationCodesucc();
                    }
                });
    }

    /**
     * Checks the SMS code entered for phoneNumber. The view learns the outcome only through
     * testCodesucc or testCodefail, and neither callback closes the dialog.
     */
    public void testCode(String phoneNumber, String verCode, String countryCode, String phoneType) {
        if(getView() == null){
            return;
        }
        if(!getView().nbtstat()){
            return;
        }
        getView().showProgressDialog();
        getModel().testCode(phoneNumber,verCode,countryCode,phoneType)
                .subscribe(new RxSubscriberCallBack<BaseResponse>(getView()) {
                    @Override
                    public void onFailed(String resultMessage) {
                        if(getView() == null){
                            return;
                        }
                        getView().testCodefail(resultMessage);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if(getView() == null){
                            return;
                        }
                        getView().testCodesucc();
                    }
                });
    }

    public void changePhone(String beforePhone, String changePhone, String countryCode, String smsCode) {
        if(getView() == null){
            return;
        }
        if(!getView().nbtstat()){
            return;
        }
        getView().showProgressDialog();
        getModel().changePhone(beforePhone,changePhone,countryCode,smsCode)
                .subscribe(new RxSubscriberCallBack<BaseResponse>(getView()) {
            @Override
            public void onFailed(String resultMessage) {
                if(getView() == null){
                    return;
                }
                // A failure here goes straight to a short toast of the message, after it passes
                // through StringUtil.setStrText, and the view gets no failure callback.
                ToastUtil.showShort(StringUtil.setStrText(resultMessage));
            }

            @Override
            public void onSuccess(BaseResponse mResponse) {
                if(getView() == null){
                    return;
                }
                getView().changePhonesucc();
            }
        });
    }
    //获取国家编码
    public void getCountryCode(Double Lat,Double lon) {
        // Looks up the country code for the given latitude and longitude. onFailed is empty, so
        // the view only hears about a success, and the response's getData() is handed to
        // getCountryCode as it is.
        getView().showProgressDialog();
        getModel().getCountryCode(Lat,lon)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<CountryCodeBean>>(getView()) {
                    @Override
                    public void onFailed(String resultMessage) {

                    }

                    @Override
                    public void onSuccess(BaseDataResponse<CountryCodeBean> mResponse) {
                        if(getView() == null){
                            return;
                        }
                        getView().getCountryCode(mResponse.getData());
                    }
                });
    }
}
