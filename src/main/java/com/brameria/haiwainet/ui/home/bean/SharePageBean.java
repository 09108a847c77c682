/*
 * Read-only pair of a link URL and a poster URL, both Strings without setters.
 */
package com.brameria.haiwainet.ui.home.bean;

import java.io.Serializable;

public class SharePageBean implements Serializable {
    private String linkUrl;
    public String getLinkUrl() { return linkUrl; }
    private String posterUrl;
    public String getPosterUrl() { return posterUrl; }
}
