package com.brameria.haiwainet.ui.home.model;

import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface StudyAbroadModel extends MvpModel {

    Observable queryOtherNews(int id, String categoryName, String title, String relationSuperiorId, BaseSwitch baseSwitch);

    Observable ad(int id);

    Observable childChannel(String categoryName);

    Observable moocs(String userId);
}
