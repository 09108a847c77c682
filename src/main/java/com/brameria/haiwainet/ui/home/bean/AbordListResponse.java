/*
 * Response wrapper whose data payload is a single AbordListBean, carried alongside whatever
 * BaseResponse holds, and Serializable.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

import java.io.Serializable;

public class AbordListResponse extends BaseResponse implements Serializable{
    private AbordListBean data;

    public AbordListBean getData() {
        return data;
    }

    public void setData(AbordListBean data) {
        this.data = data;
    }
}
