/*
 * Video record of URLs, sizes, length and titles; only width and height have setters.
 */
package com.brameria.haiwainet.ui.home.bean;

import java.io.Serializable;

public class VideoBean implements Serializable {
    private String url;
    public String getUrl() { return url; }
    private String audioUrl;
    public String getAudioUrl() { return audioUrl; }
    /**
     * Width and height are Strings, so any size math must parse them first and handle null.
     */
    private String width;
    public String getWidth() { return width; }
    public void setWidth(String width) { this.width = width; }
    private String height;
    public String getHeight() { return height; }
    public void setHeight(String height) { this.height = height; }
    private String length;
    public String getLength() { return length; }
    private String materialCode;
    public String getMaterialCode() { return materialCode; }
    /**
     * videoUrls, videoThumbs and videoTitles are single Strings despite their plural names;
     * nothing here splits them.
     */
    private String videoUrls;
    public String getVideoUrls() { return videoUrls; }
    private String videoThumbs;
    public String getVideoThumbs() { return videoThumbs; }
    private String videoTitles;
    public String getVideoTitles() { return videoTitles; }
}
