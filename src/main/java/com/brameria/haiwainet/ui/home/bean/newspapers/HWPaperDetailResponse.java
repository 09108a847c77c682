/*
 * Adds one HWPaperDetailBean payload in data to what NewspapersBaseResponse carries; data is null
 * until setData stores a value.
 */
package com.brameria.haiwainet.ui.home.bean.newspapers;

import com.brameria.haiwainet.framework.network.NewspapersBaseResponse;

public class HWPaperDetailResponse extends NewspapersBaseResponse {

    private HWPaperDetailBean data;

    public HWPaperDetailBean getData() {
        return data;
    }

    public void setData(HWPaperDetailBean data) {
        this.data = data;
    }

}
