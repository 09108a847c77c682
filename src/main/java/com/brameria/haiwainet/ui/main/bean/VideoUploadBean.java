package com.brameria.haiwainet.ui.main.bean;

/** Reply to content/edit/info/add: the id of the saved video content. */
public class VideoUploadBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
