/*
 * Focus-picture entry that adds a native picture URL and a picture URL to the shared BaseNews
 * fields.
 */
package com.ralrobex.haike.bean;

/**
 * 功能：焦点图信息Bean
 */
public class TopInfo extends BaseNews {

    public String nativePicUrl;
    public String picUrl;

    @Override
    public String toString() {
        return "TopInfo{" +
                "nativePicUrl='" + nativePicUrl + '\'' +
                ", picUrl='" + picUrl + '\'' +
                "} " + super.toString();
    }
}
