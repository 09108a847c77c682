/*
 * Read-only pair of channel id and channel name, both Strings set only by deserialization.
 */
package com.brameria.haiwainet.ui.home.bean.newspapers;

import java.io.Serializable;

public class HotChannelBean implements Serializable {
    private String channelId;
    public String getChannelId() { return channelId; }
    private String channelName;
    public String getChannelName() { return channelName; }
}
