/*
 * Reply that wraps a single SemiColumnBean as its data, on top of the common response fields.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

public class SemiColumnBeanResponse extends BaseResponse {

    private SemiColumnBean data;

    public SemiColumnBean getData() {
        return data;
    }

    public void setData(SemiColumnBean data) {
        this.data = data;
    }
}
