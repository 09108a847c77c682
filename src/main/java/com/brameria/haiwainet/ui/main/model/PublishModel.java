package com.brameria.haiwainet.ui.main.model;

import com.brameria.haiwainet.ui.main.bean.PublishRequestBean;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface PublishModel extends MvpModel {
    // 发布动态
    Observable publish(PublishRequestBean publishRequestBean);
    // 上传图片
    Observable putImage(String[] fileStrs, Boolean compress);
    // 我的圈子
    Observable getMyCircle(int current);
    // 全部圈子
    Observable getAllCircle(String searchName, int current);
}
