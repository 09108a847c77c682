package com.brameria.haiwainet.ui.main.bean;

/** One upload region: where files go (oss bucket or the vod service) and the domain that is pinged to pick the fastest. */
public class OSSBean {
    private String domain;
    private String region;
    private String endpoint;
    private String bucketName;
    private String vodRegion;
    private String uploadType;

    public String getDomain() {
        return domain;
    }


    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getEndpoint() {
        return endpoint;
    }


    public String getBucketName() {
        return bucketName;
    }


    public String getVodRegion() {
        return vodRegion;
    }


    public String getUploadType() {
        return uploadType;
    }

}
