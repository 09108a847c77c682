/*
 * Mutable page entry with a title and an isshow flag; isshow is false until a caller sets it.
 */
package com.brameria.haiwainet.ui.home.bean.newspapers.layout;

import java.io.Serializable;

public class LayoutPageBean implements Serializable {
    private String title;
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    private boolean isshow;
    public boolean isIsshow() { return isshow; }
    public void setIsshow(boolean isshow) { this.isshow = isshow; }
}
