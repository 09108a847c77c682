package com.brameria.haiwainet.ui.mine.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

/**
 * Answer to a follow: data is the new follow state.
 */
public class SaveConcernResponse extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
