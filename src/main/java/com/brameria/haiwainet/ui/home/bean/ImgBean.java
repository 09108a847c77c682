/*
 * Holds a single image URL string.
 */
package com.brameria.haiwainet.ui.home.bean;

import java.io.Serializable;

public class ImgBean implements Serializable {
    private String imgUrl;
    public String getImgUrl() { return imgUrl; }
}
