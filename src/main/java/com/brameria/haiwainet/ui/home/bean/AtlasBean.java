/*
 * One image of an atlas: its URL and a description text.
 */
package com.brameria.haiwainet.ui.home.bean;

import java.io.Serializable;

public class AtlasBean implements Serializable {
    private String imgUrl;
    public String getImgUrl() { return imgUrl; }
    private String fileDesc;
    public String getFileDesc() { return fileDesc; }
}
