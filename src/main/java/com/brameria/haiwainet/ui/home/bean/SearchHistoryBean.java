/*
 * One saved search text stored as a LitePal row; searchContent is its only column and is set
 * through setSearchContent before saving.
 */
package com.brameria.haiwainet.ui.home.bean;

import org.litepal.crud.DataSupport;
import java.io.Serializable;

public class SearchHistoryBean extends DataSupport implements Serializable {
    private String searchContent;
    public String getSearchContent() { return searchContent; }
    public void setSearchContent(String searchContent) { this.searchContent = searchContent; }
}
