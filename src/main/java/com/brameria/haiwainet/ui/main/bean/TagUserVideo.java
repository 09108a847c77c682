package com.brameria.haiwainet.ui.main.bean;

/**
 * Mentioned-account entry, used by the atList in both PublishRequestBean and PublishVideoParams.
 */
public class TagUserVideo {
    public String mediaId;
    public String mediaName;
    public String mediaType;

}
