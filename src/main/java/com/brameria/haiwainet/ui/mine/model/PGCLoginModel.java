/*
 * Declares PGC account login by email, password and PGC id, and an info lookup by media id.
 */
package com.brameria.haiwainet.ui.mine.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface PGCLoginModel extends MvpModel {
    Observable getPgcLogin(String email, String password, String pgcId);

    Observable getUserInfo(String media_id);
}
