/*
 * Response wrapper whose data payload is one AdContentBean, read and replaced only through the
 * getter and setter below.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdContentBean;

public class AdResponse extends BaseResponse {
    private AdContentBean data;

    public AdContentBean getData() {
        return data;
    }

    public void setData(AdContentBean data) {
        this.data = data;
    }
}
