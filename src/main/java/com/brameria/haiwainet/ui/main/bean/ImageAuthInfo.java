package com.brameria.haiwainet.ui.main.bean;

/** Upload credentials for one image or video from material/certificate/*. */
public class ImageAuthInfo {
    private String uploadAddress;
    private String uploadAuth;
    private String videoId;

    public String getUploadAddress() {
        return uploadAddress;
    }


    public String getUploadAuth() {
        return uploadAuth;
    }


    public String getVideoId() {
        return videoId;
    }

}
