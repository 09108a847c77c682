/*
 * Carries one SmallVideoListBean as its data payload on top of BaseResponse, and declares
 * Serializable so it can be passed whole when its contents allow.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

import java.io.Serializable;

public class SmallVideoResponse extends BaseResponse implements Serializable {
    private SmallVideoListBean data;

    public SmallVideoListBean getData() {
        return data;
    }

    public void setData(SmallVideoListBean data) {
        this.data = data;
    }

}
