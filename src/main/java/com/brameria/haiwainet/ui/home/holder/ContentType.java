/*
 * Integer codes that select an item layout for list data sent with it. The numbers are not
 * sequential: groups such as the special image types, the study-abroad types, the circle types and
 * the ad types sit in separate ranges, with gaps between them. Any new code should be chosen by
 * checking it against every constant already listed, since these values are matched as plain ints.
 */
package com.brameria.haiwainet.ui.home.holder;

public interface ContentType {
    //里面是一些返回的ContentType枚举
    int COMMON = 0;
    int IMG1 = 1;
    int IMG3 = 2;
    int VIDEO = 3;
    int ATLAS = 4;
    int UGC = 6;


    int HISTORY = 7;

    int BANNER_AND_HOT = 8;


    int BANNER_AND_TOPIC = 17;

    /**
     * 专题
     */
    int SPECIAL_IMG_SMALL = 19;
    int SPECIAL_IMG_BIG = 20;
    int SPECIAL_IMG_MULTIPLE = 21;


    /**
     * 视频首页轮播
     */
    int RECOMMEND_VIDEO_TOP = 22;

    /**
     * 升学列表
     */
    int STUDY_ABROAD_BANNER = 23;
    int STUDY_ABROAD_PLATE = 24;
    int STUDY_ABROAD_MOOCS = 25;
    /**
     * 搜索海客号
     */
    int SEARCH_HAIKEHAO = 33;
    /**
     * 相关新闻轮播图
     */
    int RECOMMEND_RELATED_NEWS = 34;
    /**
     * 发现页轮播图
     */
    int DISCOVER_BANNER = 35;
    /**
     * 安全提醒(综合)
     */
    int SAFETY_REMINDER_LIST = 36;
    int SPECIAL_IMG_SIGNAL = 37;
    int BANNER_LIVE = 41;
    /**
     * 热门圈子
     */
    int POPULAR_CIRCLE = 32;
    /**
     * 热门圈子
     */
    int HOR_CIRCLE = 137;
    int HOR_CARD = 38;
    /**
     * 短视频
     */
    int SMALL_VIDEO = 39;
    int SPECIAL_IMG_NO = 40;
    /**
     * 直播
     */
    int LIVE = 40;
    /**
     * 专辑推荐视频
     */
    int SPEICAL_VIDEO = 50;
    /**
     * 首次下发类型
     */
    int FIRST_TIME = 18;
    /**
     * 广告轮播枚举
     */
    int RECOMMEND_AD = 48;
    /**
     * 聚合视频广告
     */
    int RECOMMEND_AD_ALI = 51;

    int HAICIRCLE_MYLIKE = 49;
    /**
     * 圈子-寻找圈子话题
     */
    int SEARCH_TOPIC = 136;
}
