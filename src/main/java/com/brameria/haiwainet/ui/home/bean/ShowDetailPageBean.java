/*
 * Read-only holder of one contentId String, with no setter.
 */
package com.brameria.haiwainet.ui.home.bean;

import java.io.Serializable;

public class ShowDetailPageBean implements Serializable {
    private String contentId;
    public String getContentId() { return contentId; }
}
