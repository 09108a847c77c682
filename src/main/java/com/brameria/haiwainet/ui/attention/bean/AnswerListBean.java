package com.brameria.haiwainet.ui.attention.bean;

/**
 * Answers under a post; callers only name the row type.
 */
public class AnswerListBean {
    public static class DataBean {
    }
}
