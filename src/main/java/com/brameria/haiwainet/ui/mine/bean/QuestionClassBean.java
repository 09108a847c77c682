package com.brameria.haiwainet.ui.mine.bean;

/**
 * A feedback question type: dictionary key and label.
 */
public class QuestionClassBean {
    private String dicKey;
    private String dicValue;

    public String getDicKey() {
        return dicKey;
    }

    public String getDicValue() {
        return dicValue;
    }
}
