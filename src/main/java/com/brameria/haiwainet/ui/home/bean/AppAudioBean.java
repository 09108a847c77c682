/*
 * Describes one audio item by id, status and URL, all strings with getters only.
 */
package com.brameria.haiwainet.ui.home.bean;

import java.io.Serializable;

public class AppAudioBean implements Serializable {
    private String audioId;
    public String getAudioId() { return audioId; }
    private String audioStatus;
    public String getAudioStatus() { return audioStatus; }
    private String audioUrl;
    public String getAudioUrl() { return audioUrl; }
}
