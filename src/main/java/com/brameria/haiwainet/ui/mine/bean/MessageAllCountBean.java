/*
 * Response wrapper whose data field is a single int total, read through getData.
 */
package com.brameria.haiwainet.ui.mine.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

/**
 * Total of unread messages (message/contents/count/total).
 */
public class MessageAllCountBean extends BaseResponse {
    /**
     * A primitive int, so a missing total reads 0.
     */
    private int data;

    public int getData() {
        return data;
    }
}
