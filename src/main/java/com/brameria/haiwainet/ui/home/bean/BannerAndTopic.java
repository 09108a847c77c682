/*
 * Pairs one banner string with a list of HuatiDetailBean topics, so both travel as one WrapContent
 * item; an unset topics list stays null, not empty.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.ui.main.bean.HuatiDetailBean;

import java.util.List;

public class BannerAndTopic implements WrapContent {

    private String banner;
    private List<HuatiDetailBean> topics;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public List<HuatiDetailBean> getTopics() {
        return topics;
    }

    public void setTopics(List<HuatiDetailBean> topics) {
        this.topics = topics;
    }
}
