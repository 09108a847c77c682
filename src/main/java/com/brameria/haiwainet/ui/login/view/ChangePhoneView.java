/*
 * Lists the callbacks a change-phone screen implements, so a presenter can report code sending,
 * code checking, the phone change, and a country result given either as an AddressResponse or a
 * CountryCodeBean.
 */
package com.brameria.haiwainet.ui.login.view;

import com.brameria.haiwainet.ui.mine.bean.AddressResponse;
import com.brameria.haiwainet.ui.mine.bean.CountryCodeBean;

import mvp.cn.common.MvpView;

public interface ChangePhoneView extends MvpView {
    void getVerificationCodesucc();
    void getVerificationCodefail(String message) ;
    void changePhonesucc();
    void testCodefail(String message);
    void testCodesucc();
    void getCountrySucc(AddressResponse addressResponse);
    void getCountryCode(CountryCodeBean data);
}
