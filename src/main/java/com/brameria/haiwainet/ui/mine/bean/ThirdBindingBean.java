package com.brameria.haiwainet.ui.mine.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

/**
 * Answer to binding a third-party account: data names the account type (login-002/003/004).
 */
public class ThirdBindingBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String loginType;

        public String getLoginType() {
            return loginType;
        }
    }
}
