/*
 * Response wrapper whose data is a list of ChildChannelBean records, stored and returned as given
 * without copying.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

import java.util.List;

public class ChildChannelResponse extends BaseResponse {
    private List<ChildChannelBean> data;

    public List<ChildChannelBean> getData() {
        return data;
    }

    public void setData(List<ChildChannelBean> data) {
        this.data = data;
    }
}
