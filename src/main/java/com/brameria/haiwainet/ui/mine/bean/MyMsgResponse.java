package com.brameria.haiwainet.ui.mine.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import java.util.List;

/**
 * A page of messages (message/contents/page and the read, delete and count calls).
 */
public class MyMsgResponse extends BaseResponse {
    private List<MessageCountBean> data;

    public List<MessageCountBean> getData() {
        return data;
    }
}
