/*
 * Response wrapper whose data is a list of DataBean entries, each holding one loginType string.
 */
package com.brameria.haiwainet.ui.mine.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import java.util.List;

/**
 * The third-party accounts bound to the user.
 */
public class ThirdBindingListBean extends BaseResponse {
    /**
     * data is null when never set, and getData returns the list itself, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String loginType;

        public String getLoginType() {
            return loginType;
        }
    }
}
