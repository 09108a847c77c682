/*
 * Network response carrying a list of `MessageCountBean`, the row type used by the edit list
 * screen.
 */
package com.brameria.haiwainet.ui.mine.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

import java.util.List;

public class MyMsgCountResponse extends BaseResponse {


    private List<MessageCountBean> data;

    public List<MessageCountBean> getData() {
        return data;
    }

    public void setData(List<MessageCountBean> data) {
        this.data = data;
    }

}
