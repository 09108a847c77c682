package com.brameria.haiwainet.ui.mine.model;

import com.brameria.haiwainet.ui.login.bean.LoginBean;

import java.util.List;

import mvp.cn.rx.MvpModel;

import rx.Observable;

/**
 * User details: read and update the user, feedback with images and its question types.
 */
public interface UserDetailsModel extends MvpModel {
    Observable getUserDetails(String memberId);

    Observable updateUserInfo(LoginBean loginBean);

    Observable getCoupleBack(String content, String phone, List<String> imageList, String dicKey, String dicValue);

    Observable putImage(String[] files, Boolean isCompress);

    Observable getQuestion(String indexCode, int status);
}
