/*
 * Extends BaseResponse with a data object whose only field is a status string. There are no
 * setters, so the values are only read.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import java.io.Serializable;

public class AppointmentBean extends BaseResponse {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
        private String status;
        public String getStatus() { return status; }
    }
}
