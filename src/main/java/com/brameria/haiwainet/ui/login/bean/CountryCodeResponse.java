/*
 * Response body that adds a list of CountryBean entries, held in the public data field, to what
 * BaseResponse carries.
 */
package com.brameria.haiwainet.ui.login.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

import java.util.List;

/**
 * 国家区号
 */

public class CountryCodeResponse extends BaseResponse {
    public List<CountryBean> data;

    public List<CountryBean> getData() {
        return data;
    }

    public void setData(List<CountryBean> data) {
        this.data = data;
    }
}
