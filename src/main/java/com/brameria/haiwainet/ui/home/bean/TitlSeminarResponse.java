/*
 * Reply wrapping one TitlSeminarBean as its data, next to the common response fields.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

public class TitlSeminarResponse extends BaseResponse {

    private TitlSeminarBean data;

    public TitlSeminarBean getData() {
        return data;
    }

    public void setData(TitlSeminarBean data) {
        this.data = data;
    }
}
