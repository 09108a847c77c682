/*
 * Extends BaseResponse with a list of ContentListBean items plus a recomLen int and a viewTitle
 * string, all exposed through plain getters and setters.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ContentListResponse  extends BaseResponse implements Serializable {

    private int recomLen;
    /**
     * Java serialization of an instance succeeds only if this list and every item in it are
     * serializable as well.
     */
    private List<ContentListBean> data;
    private String viewTitle;

    public int getRecomLen() {
        return recomLen;
    }

    public void setRecomLen(int recomLen) {
        this.recomLen = recomLen;
    }

    public List<ContentListBean> getData() {
        return data;
    }

    public void setData(List<ContentListBean> data) {
        this.data = data;
    }

    public String getViewTitle() {
        return viewTitle;
    }

    public void setViewTitle(String viewTitle) {
        this.viewTitle = viewTitle;
    }
}
