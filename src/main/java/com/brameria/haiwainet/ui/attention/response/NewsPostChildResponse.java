/*
 * Adds a CommentDataChildBean payload to the fields BaseResponse provides, read and written
 * through getData and setData.
 */
package com.brameria.haiwainet.ui.attention.response;

import com.brameria.haiwainet.framework.network.BaseResponse;

public class NewsPostChildResponse extends BaseResponse {

    private CommentDataChildBean data;

    public CommentDataChildBean getData() {
        return data;
    }

    public void setData(CommentDataChildBean data) {
        this.data = data;
    }

}
