/*
 * Declares callbacks for an address and region picker. These deliver province lists tagged with a
 * type, address dictionary lists tagged with an id or request string, country codes paired with
 * the CityPicker they belong to, and a UserBean result.
 */
package com.brameria.haiwainet.ui.mine.view;

import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.mine.bean.CountryCodeBean;
import com.brameria.haiwainet.ui.mine.bean.ProvincesBean;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.citycode.AddressDictionaryBean;

import java.util.List;

import mvp.cn.common.MvpView;

public interface ThreeLeveView extends MvpView {
    void getProvinces(List<ProvincesBean> body, String type);

    void getAddress(List<AddressDictionaryBean> addressList,String id);

    void getSucc(UserBean body);

    void stopRefresh();

    void getCountryCode(CountryCodeBean body, CityPicker picker);

    void requestCountry();

    void getHotAddress(List<AddressDictionaryBean> addressList, String reques);
}
