/*
 * Extends BaseResponse with one NewChannelData payload behind getData and setData, and declares
 * Serializable.
 */
package com.brameria.haiwainet.ui.home.response;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.home.bean.NewChannelData;

import java.io.Serializable;

public class NewChannelResponse extends BaseResponse implements Serializable {

    /**
     * Null until setData is called; getData returns the stored object itself.
     */
    private NewChannelData data;

    public NewChannelData getData() {
        return data;
    }

    public void setData(NewChannelData data) {
        this.data = data;
    }

}
