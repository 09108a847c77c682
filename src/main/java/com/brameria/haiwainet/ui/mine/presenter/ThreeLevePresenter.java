/*
 * Loads the levels of an address picker: countries, hot countries, the provinces of a country and
 * the cities of a province. It also gets a country code for a latitude and longitude. Each request
 * goes through ThreeLevelModel and an RxSubscriberCallBack, and on success passes getData() to the
 * view with a tag string, "country", "province" or "city". The tag lets shared view methods tell
 * the levels apart, since getProvinces receives both provinces and cities. When nbtstat() returns
 * false, the list methods stop the refresh indicator and make no request.
 */
package com.brameria.haiwainet.ui.mine.presenter;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.ui.mine.bean.AddressResponse;
import com.brameria.haiwainet.ui.mine.bean.CountryCodeBean;
import com.brameria.haiwainet.ui.mine.bean.ProvincesBean;
import com.brameria.haiwainet.ui.mine.model.ThreeLevelModel;
import com.brameria.haiwainet.ui.mine.view.ThreeLeveView;
import com.zaaach.citypicker.CityPicker;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

public class ThreeLevePresenter extends MvpRxPresenter<ThreeLevelModel, ThreeLeveView> {


    /***
     * 获取国家
     */
    public void getCountry() {
        if (getView() == null) {
            return;
        }
        // Stopping refresh here keeps the indicator from spinning when no request will be sent to
        // stop it later.
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            return;
        }
        getModel().getCountry()
                .subscribe(new RxSubscriberCallBack<AddressResponse>(getView()) {

                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        // A failure only stops the refresh indicator; the country list in the view
                        // is left as it was.
                        getView().stopRefresh();
                    }

                    @Override
                    public void onSuccess(AddressResponse addressResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // The tag "country" tells getAddress which level the list belongs to.
                        getView().getAddress(addressResponse.getData(), "country");
                    }
                });
    }

    /***
     * 获取热门国家
     */
    public void getHotCountry() {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            return;
        }
        getModel().getHotCountry()
                .subscribe(new RxSubscriberCallBack<AddressResponse>(getView()) {

                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().stopRefresh();
                    }

                    @Override
                    public void onSuccess(AddressResponse addressResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // Hot countries use the same "country" tag but a separate view method,
                        // getHotAddress.
                        getView().getHotAddress(addressResponse.getData(), "country");
                    }
                });
        // requestCountry is called as soon as the hot-country request has been subscribed, without
        // waiting for that request's result.
        getView().requestCountry();
    }

    /***
     * 获取省份
     */
    public void getProvince(String countryName) {
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            return;
        }
        // Provinces are selected by countryName, while getCity below selects by provinceId.
        getModel().getProvince(countryName)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<List<ProvincesBean>>>(getView()) {

                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().stopRefresh();
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<List<ProvincesBean>> addressResponse) {
                        if (getView() == null) {
                            return;
                        }
                        getView().stopRefresh();
                        // Provinces and cities share getProvinces and ProvincesBean, and the
                        // second argument ("province" here, "city" in getCity) is what separates
                        // them.
                        getView().getProvinces(addressResponse.getData(), "province");
                    }
                });
    }

    /***
     * 获取城市
     */
    public void getCity(String provinceId) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            return;
        }
        // The provinceId from the caller goes to the model unchanged.
        getModel().getCity(provinceId)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<List<ProvincesBean>>>(getView()) {

                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().stopRefresh();
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<List<ProvincesBean>> addressResponse) {
                        if (getView() == null) {
                            return;
                        }
                        getView().stopRefresh();
                        getView().getProvinces(addressResponse.getData(), "city");
                    }
                });
    }


    /**
     * 根据经纬度获取国家编码
     */
    public void getCountryCode(Double Lat, Double lon, final CityPicker cityPicker) {
        // No nbtstat() check runs before this request, and the dialog opens at once.
        getView().showProgressDialog();
        getModel().getCountryCode(Lat, lon)
                .subscribe(new RxSubscriberCallBack<BaseDataResponse<CountryCodeBean>>(getView()) {
                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<CountryCodeBean> mResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // getData() and the CityPicker given by the caller go to the view
                        // together, so the view can act on that same picker.
                        getView().getCountryCode(mResponse.getData(), cityPicker);
                    }
                });
    }
}
