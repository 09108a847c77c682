package com.brameria.haiwainet.ui.main.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

/** Reply to self/product/protocol/every/{productCode}: the summary of the user agreement and privacy policy shown on first start. */
public class ProtocolBeanAbstract extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
