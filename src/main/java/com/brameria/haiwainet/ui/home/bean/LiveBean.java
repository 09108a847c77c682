/*
 * Holds a single URL string, read through getUrl.
 */
package com.brameria.haiwainet.ui.home.bean;

import java.io.Serializable;

public class LiveBean implements Serializable {
    private String url;
    public String getUrl() { return url; }
}
