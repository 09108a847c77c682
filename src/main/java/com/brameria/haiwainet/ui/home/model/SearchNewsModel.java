package com.brameria.haiwainet.ui.home.model;

import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import rx.Observable;

public interface SearchNewsModel extends SearchBaseModel {

    Observable searchHaiKeHao(String searchKey, String ip, int pageNum);
    Observable queryOtherNews(int pageNum, String channelId,String secondChannelId, String searchKey, BaseSwitch baseSwitch);
}
