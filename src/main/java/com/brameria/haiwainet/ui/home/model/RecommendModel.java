package com.brameria.haiwainet.ui.home.model;

import android.app.Activity;

import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface RecommendModel extends MvpModel {



    Observable recommendTop(int pageNum);

    Observable queryOtherNews(int pageNum, String channelId, String title, String keyword, String colourNum, String newsId, String newestSmallImage, String longitude, String latitude, BaseSwitch baseSwitch);

    Observable recommendList(Activity mActivity, int pageSize, int pageNum, String categoryName, int pageNum1);

    Observable recommendVideo(int pageNum, String type, int id, int pageSize);

    Observable adRecommend();

    Observable ad(int id);

    Observable getRecommendVideoTop();

    Observable getSpecialVideo(int pageSize, int pageNum, String categoryName);

    Observable adPaper(int id, float paymentWay);

    Observable getAdVert(int id);


}
