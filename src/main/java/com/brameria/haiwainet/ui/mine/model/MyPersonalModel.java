/*
 * Declares profile requests: user info by type and media id, binding, unbinding and listing
 * third-party logins, a third-party login, and the notice list.
 */
package com.brameria.haiwainet.ui.mine.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface MyPersonalModel extends MvpModel {
    Observable getUserInfo(String type,String media_id);
    Observable getAuthorizationBinding(String loginType,String thirdCode,String thirdToken);
    Observable getAuthorizationRelieve(String loginType);
    Observable getAuthorizationList();

    Observable thirdpartlogin(String loginType,String thirdCode,String weiboToken);

    /**
     * 通知列表
     */
    Observable message();
}
