package com.brameria.haiwainet.ui.video.bean;

import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.home.bean.TemplateTypeBean;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * One column (tab) of the video page. templateType holds a JSON object text naming the page kind
 * ("videoRec", "tinyVideo", "webcast", "friendsCircle", or any other for a plain video list).
 */
public class ColumnBean implements Serializable {
    private String columnCode;
    private String columnName;
    private String templateType;

    public String getColumnCode() {
        return columnCode;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getTemplateType() {
        return templateType;
    }

    /** Parsed templateType, or null when it is empty. */
    public TemplateTypeBean getTemplateTypeBean() {
        return StringUtil.isNotNull(templateType) ? new Gson().fromJson(templateType, TemplateTypeBean.class) : null;
    }
}
