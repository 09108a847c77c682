/*
 * LitePal row with a read-only title and date; type has a setter but no getter, so code writes it
 * without reading it back here.
 */
package com.brameria.haiwainet.ui.home.bean.newspapers;

import org.litepal.crud.DataSupport;
import java.io.Serializable;

public class TitleBean extends DataSupport implements Serializable {
    private String title;
    public String getTitle() { return title; }
    private String date;
    public String getDate() { return date; }
    private String type;
    public void setType(String type) { this.type = type; }
}
