/*
 * Response wrapper whose data field carries one topic detail bean alongside the shared
 * BaseResponse fields.
 */
package com.brameria.haiwainet.ui.main.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

public class HuatiDetailResonse extends BaseResponse {
    public HuatiDetailBean data;

    public HuatiDetailBean getData() {
        return data;
    }

    public void setData(HuatiDetailBean data) {
        this.data = data;
    }

}
