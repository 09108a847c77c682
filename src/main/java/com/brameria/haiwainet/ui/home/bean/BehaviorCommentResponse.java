/*
 * Response wrapper carrying one BehaviorBean as its data, adding only that field and its accessors
 * to BaseResponse.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.BehaviorBean;

public class BehaviorCommentResponse extends BaseResponse {

    private BehaviorBean data;

    public BehaviorBean getData() {
        return data;
    }

    public void setData(BehaviorBean data) {
        this.data = data;
    }
}
