/*
 * Response wrapper whose private data list holds shield item entries, read and replaced only
 * through getData and setData.
 */
package com.brameria.haiwainet.ui.main.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

import java.util.List;

public class ShieldItemDataResponse extends BaseResponse {
    private List<ShieldItemDataBean> data;

    public List<ShieldItemDataBean> getData() {
        return data;
    }

    public void setData(List<ShieldItemDataBean> data) {
        this.data = data;
    }
}
