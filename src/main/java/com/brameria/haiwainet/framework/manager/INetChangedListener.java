/*
 * Callback that reports whether the network is available and whether it is Wi-Fi.
 */
package com.brameria.haiwainet.framework.manager;

/**
 * 网络状态监听
 */
public interface INetChangedListener {

    void onNetChanged(boolean isNetAvailable, boolean isWifiNetType);

}
