/*
 * Serializable base for news entries that holds the ID, channel, link, JSON link, time, title,
 * type, thumbnail and flag fields, plus a TopicCount object. NewsInfo and TopInfo extend it and
 * append its toString text to their own.
 */
package com.ralrobex.haike.bean;

import com.sohu.cyan.android.sdk.entity.TopicCount;

import java.io.Serializable;

public abstract class BaseNews implements Serializable {
    public String flagMask;
    public String channelName;
    public long newsID;
    public String newsLink;
    public String newsLinkJson;
    public long newsTime;
    public String newsTitle;
    public int newsType;
    public String thumbUrl;
    public TopicCount topicCount;

    @Override
    public String toString() {
        // flagMask and thumbUrl are left out of this text.
        return "BaseNews{" +
                "newsID=" + newsID +
                ", newsLink='" + newsLink + '\'' +
                ", newsLinkJson='" + newsLinkJson + '\'' +
                ", newsTime=" + newsTime +
                ", newsTitle='" + newsTitle + '\'' +
                ", newsType=" + newsType +
                ", topicCount=" + topicCount +
                ", channelName='" + channelName + '\'' +
                '}';
    }
}
