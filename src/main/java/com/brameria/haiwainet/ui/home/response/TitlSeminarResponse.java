/*
 * Extends BaseResponse with one TitlSeminarBean payload; getData returns the stored bean itself,
 * and setData replaces it, null included.
 */
package com.brameria.haiwainet.ui.home.response;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.home.bean.TitlSeminarBean;

public class TitlSeminarResponse  extends BaseResponse{
    private TitlSeminarBean data;

    public TitlSeminarBean getData() {
        return data;
    }

    public void setData(TitlSeminarBean data) {
        this.data = data;
    }
}
