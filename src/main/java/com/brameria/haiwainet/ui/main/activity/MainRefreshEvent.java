/*
 * Event object carrying one int refresh type; three codes for it are defined as constants.
 */
package com.brameria.haiwainet.ui.main.activity;

public class MainRefreshEvent {
    public static final int PUBLISH_CODE = 530;
    public static final int HOME_CODE =531;
    public static final int MINE_CODE =532;
    public MainRefreshEvent(int mainRefreshType) {
        this.mainRefreshType = mainRefreshType;
    }

    public int mainRefreshType;

}
