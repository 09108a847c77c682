package com.brameria.haiwainet.ui.attention.model;

import mvp.cn.rx.MvpModel;

/**
 * Marker model for the attention screen; it declares no calls of its own.
 */
public interface AttentionModel extends MvpModel {



}
