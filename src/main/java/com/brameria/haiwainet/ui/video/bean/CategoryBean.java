/*
 * Serializable holder of one tag's id and title, read and written only through its plain getters
 * and setters; both fields stay null until set.
 */
package com.brameria.haiwainet.ui.video.bean;

import java.io.Serializable;

/** A tag (category) attached to a content item. */
public class CategoryBean implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
