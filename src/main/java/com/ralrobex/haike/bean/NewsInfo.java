/*
 * News-list entry that adds a summary, two extra thumbnail URLs, a share URL and an image-set
 * count to the shared BaseNews fields.
 */
package com.ralrobex.haike.bean;

/**
 * 功能：新闻信息
 */
public class NewsInfo extends BaseNews{

    public String summary;
    public String thumbUrl2;
    public String thumbUrl3;
    public String shareUrl;
    public int imgcount;//图集个数

    @Override
    public String toString() {
        // imgcount is omitted, and the base-class text follows the closing brace.
        return "NewsInfo{" +
                "summary='" + summary + '\'' +
                ", thumbUrl2='" + thumbUrl2 + '\'' +
                ", thumbUrl3='" + thumbUrl3 + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                "} " + super.toString();
    }
}
