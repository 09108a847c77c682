/*
 * Server addresses: fixed web-page links for privacy, agreement, account cancellation and sharing,
 * plus the API base taken from the application and the file path built on it.
 */
package com.brameria.haiwainet.framework.network;

import com.brameria.haiwainet.framework.application.SoftApplication;

/**
 * 类描述: 网络连接信息
 * 包含基础地址及H5页面地址
 */
public interface ServerConstants {

    String USER_PRIVACY = "http://mk.newsapp.example/privacy.html";
    String USER_PRIVACY_GOOGLE = "http://mk.newsapp.example/news_googleplay_privacy.html";
    String USER_PROTOCOL = "http://mk.newsapp.example/agreement1.html";

    //用户注销链接
    String USER_WITHDRAW_URL = "https://mk.newsapp.example/news_cancellation.html";

    /**
     * Both share links end in their query key, so the topic or trend id is appended straight onto
     * the string.
     */
    String API_TOPIC_SHARE = "http://mk.newsapp.example/topic/topic.html?topicId=";
    String API_DYNAMIC_SHARE = "http://mk.newsapp.example/trend/trend.html?trendId=";

    /**
     * Copied once when the interface is initialised, so API_IMAGE always uses the value read at
     * that time.
     */
    String BASE_URL = SoftApplication.BASE_URL;

    String API_IMAGE = BASE_URL + "api-file/";



}
