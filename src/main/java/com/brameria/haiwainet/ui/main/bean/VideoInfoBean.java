/*
 * Serializable description of one material: type, source, material and audio URLs, code, a long
 * size, and integer width and height.
 */
package com.brameria.haiwainet.ui.main.bean;

import java.io.Serializable;

public class VideoInfoBean implements Serializable {

    public String materialType;
    public String sourceType;
    public String materialUrl;
    public String audioUrl;
    public String materialCode;
    public long materialSize;
    public int width;
    public int height;

}
