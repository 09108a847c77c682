/*
 * Single-method contract that returns a raw Observable for the protocol request.
 */
package com.brameria.haiwainet.ui.login.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface ProtocolModel extends MvpModel {
    Observable getProtocol();
}
