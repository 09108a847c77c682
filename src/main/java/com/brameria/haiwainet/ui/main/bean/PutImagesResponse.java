package com.brameria.haiwainet.ui.main.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

import java.util.List;

/** Reply to an image upload: the uploaded files' addresses, in the order sent. */
public class PutImagesResponse extends BaseResponse {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
