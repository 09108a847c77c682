/*
 * Event carrying one code string, set when it is built.
 */
package com.brameria.haiwainet.receiver;

public class WXCodeEvent {
    public String code;

    public WXCodeEvent(String code) {
        this.code = code;
    }
}
