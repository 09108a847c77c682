/*
 * Integer codes for the kinds of content a detail page can open. DiscoverBannerHolder compares
 * against SPECIAL when tagging banners.
 */
package com.brameria.haiwainet.ui.home.holder;

public interface ContentDetailsType {
    //ContentDetailsType 详情能够打开的内容
    int NEWS = 2;
    int VIDEO = 3;
    int ATLAS = 4;
    int UGC = 5;
    int SPECIAL = 6;
    int OUT_LINK = 7;
    //短视频枚举值为8
    int SMALL_VIDEO = 8;
    int CIRCLE = 9;
    int TOPIC = 16;
    int NULL = 17;
    int VOTE = 19;
    //直播
    int LIVE = 18;
}
