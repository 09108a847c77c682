/*
 * Holds a special-topic page: its name, link, summary and two logo fields, plus three nested
 * groups. childSpecialVo lists sub-specials, each with news items. columnSpecial gives header data
 * with images and a share link. subSpecialList lists sub-specials whose items are BaseSearchBean.
 * Everything is serializable and exposed through getters only.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.cache.bean.NewsBean;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import java.io.Serializable;
import java.util.List;

public class ChildSpecialVoCBean implements Serializable {
    private String specialName;
    public String getSpecialName() { return specialName; }
    private String specialUrl;
    public String getSpecialUrl() { return specialUrl; }
    private String summary;
    public String getSummary() { return summary; }
    private String logo;
    public String getLogo() { return logo; }
    private String logoUrl;
    public String getLogoUrl() { return logoUrl; }
    private List<ChildSpecialVoBean> childSpecialVo;
    public List<ChildSpecialVoBean> getChildSpecialVo() { return childSpecialVo; }
    private ColumnSpecial columnSpecial;
    public ColumnSpecial getColumnSpecial() { return columnSpecial; }
    private List<SpecialNews> subSpecialList;
    public List<SpecialNews> getSubSpecialList() { return subSpecialList; }
    /**
     * A sub-special keyed by specialId, with its news items as NewsBean.
     */
    public static class ChildSpecialVoBean implements Serializable {
        private String specialId;
        public String getSpecialId() { return specialId; }
        private String specialName;
        public String getSpecialName() { return specialName; }
        private List<NewsBean> cmsContentVoList;
        public List<NewsBean> getCmsContentVoList() { return cmsContentVoList; }
    }
    /**
     * A sub-special keyed by specialCode instead of an id, with BaseSearchBean items. It differs
     * from ChildSpecialVoBean in both its key and its item type.
     */
    public static class SpecialNews implements Serializable {
        private String specialCode;
        public String getSpecialCode() { return specialCode; }
        private String specialName;
        public String getSpecialName() { return specialName; }
        private List<BaseSearchBean> newsInfoList;
        public List<BaseSearchBean> getNewsInfoList() { return newsInfoList; }
    }
    /**
     * Header block of the special: text, imgUrl and thumbnail as two separate images, and a
     * shareUrl.
     */
    public static class ColumnSpecial implements Serializable {
        private String specialName;
        public String getSpecialName() { return specialName; }
        private String summary;
        public String getSummary() { return summary; }
        private String imgUrl;
        public String getImgUrl() { return imgUrl; }
        private String thumbnail;
        public String getThumbnail() { return thumbnail; }
        private String shareUrl;
        public String getShareUrl() { return shareUrl; }
    }
}
