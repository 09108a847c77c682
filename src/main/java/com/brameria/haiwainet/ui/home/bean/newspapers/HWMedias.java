/*
 * LitePal row holding one media URL; detailBean links it back to the HWPaperDetailBean whose
 * medias list contains it.
 */
package com.brameria.haiwainet.ui.home.bean.newspapers;

import org.litepal.crud.DataSupport;
import java.io.Serializable;

public class HWMedias extends DataSupport implements Serializable {
    private String url;
    public String getUrl() { return url; }
    private HWPaperDetailBean detailBean;
    public void setDetailBean(HWPaperDetailBean detailBean) { this.detailBean = detailBean; }
}
