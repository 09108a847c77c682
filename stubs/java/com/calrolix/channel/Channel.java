// Stand-in for the missing classes of the channel-editor library whose adapters are kept as source (com.calrolix.channel): only what the app uses.
package com.calrolix.channel;

/** One channel: its name and the app's own object for it. */
public class Channel {
    private final String channelName;
    private final Object obj;

    public Channel(String channelName, Object obj) {
        this.channelName = channelName;
        this.obj = obj;
    }

    public String getChannelName() {
        return channelName;
    }

    public Object getObj() {
        return obj;
    }
}
