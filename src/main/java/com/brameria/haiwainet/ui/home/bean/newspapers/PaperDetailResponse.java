/*
 * Adds one PaperDetailBean payload in data to what NewspapersBaseResponse carries; getData returns
 * null until setData runs.
 */
package com.brameria.haiwainet.ui.home.bean.newspapers;

import com.brameria.haiwainet.framework.network.NewspapersBaseResponse;

public class PaperDetailResponse extends NewspapersBaseResponse {

    private PaperDetailBean data;

    public PaperDetailBean getData() {
        return data;
    }

    public void setData(PaperDetailBean data) {
        this.data = data;
    }

}
