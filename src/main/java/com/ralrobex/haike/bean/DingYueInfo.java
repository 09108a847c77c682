/*
 * Serializable value holder for one subscription, filled through its constructor but with public,
 * writable fields; toString prints every field for logging.
 */
package com.ralrobex.haike.bean;

import java.io.Serializable;

/** A subscription: type 1 a channel, type 2 a topic. */
public class DingYueInfo implements Serializable {
    public String infoId;
    public String title;
    public String url;
    public int type;

    public DingYueInfo(String infoId, String title, String url, int type) {
        this.infoId = infoId;
        this.title = title;
        this.url = url;
        this.type = type;
    }

    @Override
    public String toString() {
        return "DingYueInfo{infoId='" + infoId + "', title='" + title + "', url='" + url + "', type=" + type + '}';
    }
}
