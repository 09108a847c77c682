/*
 * Record holding one period number string, stored as a LitePal table row through DataSupport and
 * passable whole as Serializable.
 */
package com.brameria.haiwainet.cache.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class DownLoadStatus extends DataSupport implements Serializable {

    private String periodnum;

    public DownLoadStatus() {
    }

    public String getPeriodnum() {
        return periodnum;
    }

    public void setPeriodnum(String periodnum) {
        this.periodnum = periodnum;
    }
}
