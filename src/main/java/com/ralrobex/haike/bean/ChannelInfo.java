/*
 * Serializable channel description whose equality and hash code use the same four fields (ID,
 * type, name and logo), so channels that are equal also hash alike in sets and maps.
 */
package com.ralrobex.haike.bean;

import java.io.Serializable;

/**
 * 功能：频道信息
 */
public class ChannelInfo implements Serializable{

    public int channelID;
    public int channelType;
    public int picchannel;
    public String channelName;
    public String channelLogo;
    public String channelLogoEditPage;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChannelInfo)) return false;

        ChannelInfo that = (ChannelInfo) o;

        if (channelID != that.channelID) return false;
        if (channelType != that.channelType) return false;
        // Null-safe comparison: two null logos match, but a null logo and a non-null logo do not.
        if (channelLogo != null ? !channelLogo.equals(that.channelLogo) : that.channelLogo != null)
            return false;
        if (channelName != null ? !channelName.equals(that.channelName) : that.channelName != null)
            return false;

        return true;
    }


    @Override
    public int hashCode() {
        // Uses the 31-multiplier combination. For example, ID 2 and type 3 with a null name and
        // logo give ((2*31+3)*31+0)*31+0 = 62465.
        int result = channelID;
        result = 31 * result + channelType;
        result = 31 * result + (channelName != null ? channelName.hashCode() : 0);
        result = 31 * result + (channelLogo != null ? channelLogo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // picchannel is not printed.
        final StringBuilder sb = new StringBuilder("ChannelInfo{");
        sb.append("channelID=").append(channelID);
        sb.append(", channelType=").append(channelType);
        sb.append(", channelName='").append(channelName).append('\'');
        sb.append(", channelLogo='").append(channelLogo).append('\'');
        sb.append(", channelLogoEditPage='").append(channelLogoEditPage).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
