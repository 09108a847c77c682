/*
 * One flash comment: its id and its text, both strings.
 */
package com.brameria.haiwainet.ui.home.bean;

import java.io.Serializable;

public class FlashBean implements Serializable {
    private String flashCommentId;
    public String getFlashCommentId() { return flashCommentId; }
    private String flashCommentContent;
    public String getFlashCommentContent() { return flashCommentContent; }
}
