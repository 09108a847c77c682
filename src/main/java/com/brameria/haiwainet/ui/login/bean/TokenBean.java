package com.brameria.haiwainet.ui.login.bean;

import java.io.Serializable;

/**
 * Access token pair handed out at login; token goes into the Authorization header, refreshToken
 * buys a new pair (authentication/token/refresh).
 */
public class TokenBean implements Serializable {
    private String token;
    private String refreshToken;

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
