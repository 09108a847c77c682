/*
 * Read-only scan result giving the QR type and code plus the pgcId and media name, set only
 * through deserialization.
 */
package com.brameria.haiwainet.ui.home.bean;

import java.io.Serializable;

public class ScanResultBean implements Serializable {
    private String qrType;
    public String getQrType() { return qrType; }
    private String qrCode;
    public String getQrCode() { return qrCode; }
    private String pgcId;
    public String getPgcId() { return pgcId; }
    private String mediaName;
    public String getMediaName() { return mediaName; }
}
