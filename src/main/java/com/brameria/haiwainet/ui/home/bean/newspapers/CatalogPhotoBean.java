/*
 * LitePal row for one catalog image with a URL and summary; detail points back to the
 * PaperDetailBean whose imgall list holds it.
 */
package com.brameria.haiwainet.ui.home.bean.newspapers;

import org.litepal.crud.DataSupport;
import java.io.Serializable;

public class CatalogPhotoBean extends DataSupport implements Serializable {
    private String imgUrl;
    public String getImgUrl() { return imgUrl; }
    private String summary;
    public String getSummary() { return summary; }
    private PaperDetailBean detail;
    public void setDetail(PaperDetailBean detail) { this.detail = detail; }
}
