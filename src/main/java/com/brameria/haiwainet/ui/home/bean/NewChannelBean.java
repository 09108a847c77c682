/*
 * Describes a channel by code, name, default flag and link, plus a template type kept as JSON
 * text.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.framework.util.StringUtil;
import com.google.gson.Gson;
import java.io.Serializable;

public class NewChannelBean implements Serializable {
    private String channelCode;
    public String getChannelCode() { return channelCode; }
    private String channelName;
    public String getChannelName() { return channelName; }
    private int isDefault;
    public int getIsDefault() { return isDefault; }
    private String linkUrl;
    public String getLinkUrl() { return linkUrl; }
    private String templateType;
    public String getTemplateType() { return templateType; }
    /** Parses the templateType JSON text; null when it is empty. */
    public TemplateTypeBean getTemplateTypeBean() {
        // A new Gson parse runs on each call, so each call returns a fresh object and edits to it
        // are not stored back. Malformed JSON makes Gson throw JsonSyntaxException.
        return StringUtil.isNotNull(templateType) ? new Gson().fromJson(templateType, TemplateTypeBean.class) : null;
    }
}
