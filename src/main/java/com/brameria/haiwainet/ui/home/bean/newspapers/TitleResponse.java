/*
 * Carries a list of TitleBean entries in data on top of NewspapersBaseResponse; the list is stored
 * and returned by reference and is null until set. The nested ResultBean is a separate holder for
 * a code, a message, a long etag and a more flag, and no field of TitleResponse refers to it.
 */
package com.brameria.haiwainet.ui.home.bean.newspapers;

import com.brameria.haiwainet.framework.network.NewspapersBaseResponse;

import java.util.List;

/**
 * 普通title返回的实体类
 */
public class TitleResponse extends NewspapersBaseResponse {

    private List<TitleBean> data;

    public List<TitleBean> getData() {
        return data;
    }

    public void setData(List<TitleBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without any TitleResponse instance; isMore follows the
     * JavaBean getter style for a boolean.
     */
    public static class ResultBean {

        private String code;
        private String msg;
        private long etag;
        private boolean more;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public long getEtag() {
            return etag;
        }

        public void setEtag(long etag) {
            this.etag = etag;
        }

        public boolean isMore() {
            return more;
        }

        public void setMore(boolean more) {
            this.more = more;
        }
    }

}
