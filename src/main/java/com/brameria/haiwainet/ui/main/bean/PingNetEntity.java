package com.brameria.haiwainet.ui.main.bean;

/** Input and result of one ping: host, probe count, time limit in seconds, raw output, average time ("12.3ms"). */
public class PingNetEntity {
    private String ip;
    private int pingCount;
    private int pingWtime;
    private StringBuffer resultBuffer;
    private String pingTime;
    private boolean result;

    public String getIp() {
        return ip;
    }


    public int getPingCount() {
        return pingCount;
    }


    public int getPingWtime() {
        return pingWtime;
    }


    public StringBuffer getResultBuffer() {
        return resultBuffer;
    }


    public String getPingTime() {
        return pingTime;
    }

    public void setPingTime(String pingTime) {
        this.pingTime = pingTime;
    }


    public void setResult(boolean result) {
        this.result = result;
    }

    public PingNetEntity(String ip, int pingCount, int pingWtime, StringBuffer resultBuffer) {
        this.ip = ip;
        this.pingCount = pingCount;
        this.pingWtime = pingWtime;
        this.resultBuffer = resultBuffer;
    }
}
