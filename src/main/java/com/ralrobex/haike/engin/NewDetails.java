package com.ralrobex.haike.engin;

/** A cached article detail: the JSON content under its content id. */
public class NewDetails {
    private String contentId;
    private String content;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
