/*
 * Wraps one SmallVideoDetailItemBean as the data payload on top of BaseResponse; data stays null
 * until setData assigns it.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

public class SmallVideoDetailResponse extends BaseResponse {

    private SmallVideoDetailItemBean data;

    public SmallVideoDetailItemBean getData() {
        return data;
    }

    public void setData(SmallVideoDetailItemBean data) {
        this.data = data;
    }

}
