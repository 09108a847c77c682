/*
 * Response wrapper that adds one image upload credential payload, read through getData, to the
 * shared BaseResponse fields.
 */
package com.brameria.haiwainet.ui.main.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

public class AuthInfoResponse extends BaseResponse {
    private ImageAuthInfo data;

    public ImageAuthInfo getData() {
        return data;
    }

    public void setData(ImageAuthInfo data) {
        this.data = data;
    }
}
