/*
 * Describes one entry of a content list: a contentType string plus whichever payload goes with it,
 * which may be a NewsInfoBean, an AdContentBean, a TopicsBean or a BannerAndTopic. getItemType
 * turns contentType into an item-type number and hands off to the news payload for some types.
 * Gson deserializes this class through IllegalJsonDeserializer, named in the class-level
 * JsonAdapter annotation.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.google.gson.annotations.JsonAdapter;
import com.brameria.haiwainet.framework.gson.CompareSelect;
import com.brameria.haiwainet.framework.gson.IllegalJsonDeserializer;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdContentBean;
import com.brameria.haiwainet.ui.nearby.bean.TopicsBean;

import java.io.Serializable;

@JsonAdapter(IllegalJsonDeserializer.class)
public class ContentListBean implements Serializable {
    private String contentType;       //	 内容类型  1：文章列表 3：直播列表 6：锚点列表 9：话题列表


    @CompareSelect({"newsInfo", "specialInfo"})
    private NewsInfoBean newsInfo;     //	文章详情
    private AdContentBean adBean;
    private TopicsBean freshnewsInfo;
    private BannerAndTopic bannerAndTopic;

    /**
     * "1" and "6" hand off to newsInfo.getItemType(), "3" and "9" both return 6, and any other
     * string returns 0. contentType must be non-null, because a switch on a null String throws
     * NullPointerException, and newsInfo must be set for "1" or "6". Example: contentType "9"
     * returns 6 without touching newsInfo.
     */
    public int getItemType() {
        switch (contentType) {
            case "1":
            case "6":
                return newsInfo.getItemType();
            case "3":
                return 6;
            case "9":
                return 6;
        }
        return 0;
    }

    public AdContentBean getAdBean() {
        return adBean;
    }

    public void setAdBean(AdContentBean adBean) {
        this.adBean = adBean;
    }

    /**
     * Leaves every field null, including contentType, so getItemType must not be called before
     * setContentType.
     */
    public ContentListBean() {

    }

    public ContentListBean(String contentType, NewsInfoBean newsInfo) {
        super();
        this.contentType = contentType;
        this.newsInfo = newsInfo;
    }

    public ContentListBean(String contentType) {
        this.contentType = contentType;
    }

    public ContentListBean(String contentType, TopicsBean freshnewsInfo) {
        super();
        this.contentType = contentType;
        this.freshnewsInfo = freshnewsInfo;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public NewsInfoBean getNewsInfo() {
        return newsInfo;
    }

    public void setNewsInfo(NewsInfoBean newsInfo) {
        this.newsInfo = newsInfo;
    }

    public TopicsBean getFreshnewsInfo() {
        return freshnewsInfo;
    }

    public void setFreshnewsInfo(TopicsBean freshnewsInfo) {
        this.freshnewsInfo = freshnewsInfo;
    }

    public BannerAndTopic getBannerAndTopic() {
        return bannerAndTopic;
    }

    public void setBannerAndTopic(BannerAndTopic bannerAndTopic) {
        this.bannerAndTopic = bannerAndTopic;
    }
}
