/*
 * LitePal row holding one media URL; detailBean links it back to the PaperDetailBean whose medias
 * list contains it.
 */
package com.brameria.haiwainet.ui.home.bean.newspapers;

import org.litepal.crud.DataSupport;
import java.io.Serializable;

public class Medias extends DataSupport implements Serializable {
    private String url;
    public String getUrl() { return url; }
    private PaperDetailBean detailBean;
    public void setDetailBean(PaperDetailBean detailBean) { this.detailBean = detailBean; }
}
