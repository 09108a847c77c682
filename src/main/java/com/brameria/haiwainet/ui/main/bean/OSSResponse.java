/*
 * Plain holder, not a BaseResponse subclass, that pairs an access server string with a list of
 * per-region entries. Both values are only stored and returned.
 */
package com.brameria.haiwainet.ui.main.bean;

import java.util.List;

public class OSSResponse {
    private String accessServer;
    private List<OSSBean> regionList;

    public List<OSSBean> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<OSSBean> regionList) {
        this.regionList = regionList;
    }

    public String getAccessServer() {
        return accessServer;
    }

    public void setAccessServer(String accessServer) {
        this.accessServer = accessServer;
    }

}
