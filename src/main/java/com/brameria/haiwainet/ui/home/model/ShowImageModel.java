package com.brameria.haiwainet.ui.home.model;

import com.brameria.haiwainet.framework.bean.CommentRequestBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface ShowImageModel extends MvpModel {

    Observable commentSearch(BaseSwitch baseSwitch,String title, String ip, String memberName, String type,String title1, String channelId,String is,String userId);

    Observable commentReplies(CommentRequestBean commentRequestBean);

    Observable atlasDetail(String newsId,String is,String title,String is1,String userId,BaseSwitch is2);
}
