/*
 * Carries a single DynamicBean as the data of a BaseResponse; the getter and setter only read and
 * write that field.
 */
package com.brameria.haiwainet.ui.attention.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.mine.bean.DynamicBean;

public class AttentionDeatilsResponse extends BaseResponse {


    private DynamicBean data;

    public DynamicBean getData() {
        return data;
    }

    public void setData(DynamicBean data) {
        this.data = data;
    }
}
