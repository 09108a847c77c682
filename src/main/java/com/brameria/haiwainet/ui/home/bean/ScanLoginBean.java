/*
 * Holds only the integer code of a scan-login reply; it reads 0 when absent.
 */
package com.brameria.haiwainet.ui.home.bean;

import java.io.Serializable;

public class ScanLoginBean implements Serializable {
    private int code;
    public int getCode() { return code; }
}
