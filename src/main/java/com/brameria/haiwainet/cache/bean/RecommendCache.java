package com.brameria.haiwainet.cache.bean;

import org.litepal.crud.DataSupport;

/**
 * A cached list reply (its JSON and the time it was saved, in seconds), kept by LitePal.
 */
public class RecommendCache extends DataSupport {

    private String jsonStr;
    private long time;

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
