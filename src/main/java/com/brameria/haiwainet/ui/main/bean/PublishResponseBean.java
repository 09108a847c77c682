package com.brameria.haiwainet.ui.main.bean;

/** Reply to publishing a post (sns/contents): the new post's id. */
public class PublishResponseBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
