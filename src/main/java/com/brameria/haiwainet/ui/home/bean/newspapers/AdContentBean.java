package com.brameria.haiwainet.ui.home.bean.newspapers;

import java.io.Serializable;
import java.util.List;

public class AdContentBean implements Serializable {
    /** Place in the feed where the ad goes; 0 when not set. */
    public int position;
    private String advertOpen;
    public String getAdvertOpen() { return advertOpen; }
    private List<AdBean> contentMaterialList;
    public List<AdBean> getContentMaterialList() { return contentMaterialList; }
    public void setContentMaterialList(List<AdBean> contentMaterialList) { this.contentMaterialList = contentMaterialList; }
}
