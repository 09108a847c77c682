/*
 * Mutable tab entry pairing a display name and column id with the Fragment shown for it, plus a
 * NewChannelBean and a ColumnBean.
 */
package com.brameria.haiwainet.ui.home.bean;

import androidx.fragment.app.Fragment;
import com.brameria.haiwainet.ui.video.bean.ColumnBean;

public class TopChannelBean {
    private String name;
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    private String columnId;
    public String getColumnId() { return columnId; }
    public void setColumnId(String columnId) { this.columnId = columnId; }
    /**
     * The class is not Serializable and holds a live Fragment, so it cannot go into an Intent or
     * Bundle as a Serializable extra.
     */
    private Fragment fragment;
    public Fragment getFragment() { return fragment; }
    public void setFragment(Fragment fragment) { this.fragment = fragment; }
    private NewChannelBean bean;
    public NewChannelBean getBean() { return bean; }
    public void setBean(NewChannelBean bean) { this.bean = bean; }
    private ColumnBean columnBean;
    public ColumnBean getColumnBean() { return columnBean; }
    public void setColumnBean(ColumnBean columnBean) { this.columnBean = columnBean; }
}
