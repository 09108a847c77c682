/*
 * Read-only holder for one recommended entry: a type string, a NewsBean as content, and category
 * id, name and logo. Nothing sets these fields, so they stay null unless reflection-based
 * deserialization fills them.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.cache.bean.NewsBean;
import java.io.Serializable;

public class RecommendType implements Serializable {
    private String type;
    public String getType() { return type; }
    private NewsBean content;
    public NewsBean getContent() { return content; }
    private String categoryId;
    public String getCategoryId() { return categoryId; }
    private String categoryName;
    private String logo;
    public String getLogo() { return logo; }
    public String getCategoryName() { return categoryName; }
}
