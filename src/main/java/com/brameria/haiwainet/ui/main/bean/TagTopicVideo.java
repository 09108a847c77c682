/*
 * Serializable tagged item for a video post, holding a content type, title and correlation code.
 */
package com.brameria.haiwainet.ui.main.bean;

import java.io.Serializable;

public class TagTopicVideo implements Serializable {
    public String contentType;
    public String title;
    public String correlationCode;

}
