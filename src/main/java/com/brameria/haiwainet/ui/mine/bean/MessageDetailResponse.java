/*
 * Network response whose public `data` field holds a list of `MessageDetailBean`.
 */
package com.brameria.haiwainet.ui.mine.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

import java.util.List;

public class MessageDetailResponse extends BaseResponse {

    public List<MessageDetailBean> data;


    public List<MessageDetailBean> getData() {
        return data;
    }

    public void setData(List<MessageDetailBean> data) {
        this.data = data;
    }
}
