/*
 * Response body for a third-party login: the inherited base fields plus a UserBean payload and a
 * goRegister flag, each with plain accessors.
 */
package com.brameria.haiwainet.ui.login.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

public class ThirdPatLoginResponse extends BaseResponse {

    /**
     * Package-private, unlike data, so code in this package can read it without the getter.
     */
    boolean goRegister;
    private UserBean data;


    public UserBean getData() {
        return data;
    }

    public void setData(UserBean data) {
        this.data = data;
    }

    public boolean isGoRegister() {
        return goRegister;
    }

    public void setGoRegister(boolean goRegister) {
        this.goRegister = goRegister;
    }
}
