package com.brameria.haiwainet.ui.main.bean;

/**
 * Entry of PublishVideoParams.articleList, identified by correlationCode rather than an id field.
 */
public class TagTopicVideo {
    public String contentType;
    public String title;
    public String correlationCode;

}
