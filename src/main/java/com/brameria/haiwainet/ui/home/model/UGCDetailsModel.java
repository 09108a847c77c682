package com.brameria.haiwainet.ui.home.model;

import com.brameria.haiwainet.framework.bean.CommentRequestBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface UGCDetailsModel extends MvpModel {

    Observable getRecommend(String userId,String channelId,int pageSize);

    Observable queryImageText(int likeState, String newsId,String type,String source,String extra,String star,String id,BaseSwitch baseSwitch);


    Observable commentSearch(BaseSwitch baseSwitch,String title, String ip, String memberName, String type,String title1, String channelId,String is,String userId);


    Observable commentReplies(CommentRequestBean commentRequestBean);


    Observable queryAllType(int likeState, String newsId,String type,String source,String extra,String star,String id,BaseSwitch baseSwitch);


    Observable deleteUgc(String newsId);

    Observable getRelateVideo(int pageNum, String newsId, BaseSwitch baseSwitch);
}
