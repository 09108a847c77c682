/*
 * String keys under which the common request parameters, such as the signature, auth and token
 * values, are sent.
 */
package com.brameria.haiwainet.framework.network;

/**
 * 类描述：服务器请求参数key
 */
public interface ParameterKeys {
    /**
     * 通用参数
     */
    public static final String KEY_INFO = "info";
    public static final String KEY_SIGN = "sign";
    public static final String KEY_AUTH = "auth";

    public static final String TIMESTAMP = "timestamp";
    public static final String TOKEN = "token";
}
