package com.brameria.haiwainet.framework.widget.customlive;

/**
 * A live or recorded stream address for the live-room player.
 */
public class JZDataSource extends cn.jzvd.JZDataSource {

    public JZDataSource(String url) {
        super(url);
    }

    public JZDataSource(String url, String title) {
        super(url, title);
    }
}
