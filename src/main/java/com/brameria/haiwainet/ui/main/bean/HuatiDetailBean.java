/*
 * Holds one topic's detail as bound from a response, with plain accessors except where the title
 * carries an '@' marker. The raw title is stored exactly as set. getTitle returns only the text
 * before the first '@'. isMap returns true whenever splitting on '@' gives more than one piece,
 * and otherwise falls back to the stored map flag.
 */
package com.brameria.haiwainet.ui.main.bean;

import com.brameria.haiwainet.ui.home.bean.ImgBean;

import java.util.List;

public class HuatiDetailBean {
    private String id;
    public String topicColumnId;
    /**
     * Raw title as set; may hold '@' followed by extra text, which getTitle strips.
     */
    private String title;
    private String description;
    private String outLink;
    private List<ImgBean> imgList;
    private int contentType;
    private String cornerLabel;
    private String cornerLabelColor;
    private boolean map;
    private List<String> thumbUrlList;
    private int freshCount;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOutLink() {
        return outLink;
    }

    public void setOutLink(String outLink) {
        this.outLink = outLink;
    }

    public List<ImgBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgBean> imgList) {
        this.imgList = imgList;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getCornerLabel() {
        return cornerLabel;
    }

    public void setCornerLabel(String cornerLabel) {
        this.cornerLabel = cornerLabel;
    }

    public String getCornerLabelColor() {
        return cornerLabelColor;
    }

    public void setCornerLabelColor(String cornerLabelColor) {
        this.cornerLabelColor = cornerLabelColor;
    }

    /**
     * Example: "Park@1" splits into ["Park","1"], so this returns true whatever map holds. "Park@"
     * splits into ["Park"] because split drops trailing empty strings, so it falls back to map.
     */
    public boolean isMap() {
        if(title != null) {
            String[] results = title.split("@");
            if (results.length > 1) {
                return true;
            }
        }
        return map;
    }

    public void setMap(boolean map) {
        this.map = map;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTopicColumnId() {
        return topicColumnId;
    }

    public void setTopicColumnId(String topicColumnId) {
        this.topicColumnId = topicColumnId;
    }

    public String getTitle() {
        if(title != null) {
            String[] results = title.split("@");
            return results[0];
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getThumbUrlList() {
        return thumbUrlList;
    }

    public void setThumbUrlList(List<String> thumbUrlList) {
        this.thumbUrlList = thumbUrlList;
    }

    public int getFreshCount() {
        return freshCount;
    }

    public void setFreshCount(int freshCount) {
        this.freshCount = freshCount;
    }

}
