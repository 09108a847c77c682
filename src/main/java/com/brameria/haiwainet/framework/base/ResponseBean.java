/*
 * Holds the one result string of a server reply; it stays null until setResult is called.
 */
package com.brameria.haiwainet.framework.base;

import java.io.Serializable;

/**
 * A generic reply parsed by JsonUtil.
 */
public class ResponseBean implements Serializable {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
