/*
 * Declares one sign request carrying a member id and coordinates as strings.
 */
package com.brameria.haiwainet.ui.mine.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface MyTracksModel extends MvpModel {
    Observable mySign(String memberId, String latitude, String longitude);
}
