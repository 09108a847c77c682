/*
 * Article record persisted through LitePal and filled by Gson, holding headline variants, source,
 * authors, body, cover, share URL and timestamp. Its imgall list of CatalogPhotoBean and medias
 * list of Medias are the one side of associations whose children refer back via setDetail and
 * setDetailBean.
 */
package com.brameria.haiwainet.ui.home.bean.newspapers;

import com.google.gson.annotations.SerializedName;
import org.litepal.crud.DataSupport;
import java.io.Serializable;
import java.util.List;

public class PaperDetailBean extends DataSupport implements Serializable {
    /**
     * The JSON id lands in myId, separate from the id column LitePal manages for each row.
     */
    @SerializedName("id")
    private String myId;
    public String getMyId() { return myId; }
    private String articleId;
    public String getArticleId() { return articleId; }
    private String title;
    public String getTitle() { return title; }
    private String shortTitle;
    public String getShortTitle() { return shortTitle; }
    private String subTitle;
    public String getSubTitle() { return subTitle; }
    private String introTitle;
    public String getIntroTitle() { return introTitle; }
    private String copyfrom;
    public String getCopyfrom() { return copyfrom; }
    private String authors;
    public String getAuthors() { return authors; }
    private String content;
    public String getContent() { return content; }
    private String cover;
    public String getCover() { return cover; }
    private String shareUrl;
    public String getShareUrl() { return shareUrl; }
    private String newsTimestamp;
    public String getNewsTimestamp() { return newsTimestamp; }
    private List<CatalogPhotoBean> imgall;
    public List<CatalogPhotoBean> getImgall() { return imgall; }
    private List<Medias> medias;
    public List<Medias> getMedias() { return medias; }
}
