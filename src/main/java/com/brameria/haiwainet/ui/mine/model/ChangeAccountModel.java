/*
 * Declares account-switching requests: listing PGC accounts, reading account info, getting a chat
 * token and logging into a PGC account.
 */
package com.brameria.haiwainet.ui.mine.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface ChangeAccountModel extends MvpModel {

    Observable getPgcList();

    /**
     * 个人账号信息
     */
    Observable searchMediainfo(String type, String id);

    /**
     * 用户聊天信息获取token
     */
    Observable refreshToken(String relateId);

    /**
     * @desc  登录PGC号
     **/
    Observable getPgcLogin( String email, String password,String pgcId);
}
