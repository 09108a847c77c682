/*
 * Holds a loading entry's URL, its display order as a string, and its residence time as an
 * integer.
 */
package com.ralrobex.haike.bean;

public class LoadingInfo {
    public String loadingUrl;
    public String displayOrder;
    public int residenceTime;//动画停留时间

    @Override
    public String toString() {
        return "LoadingInfo{" +
                "loadingUrl='" + loadingUrl + '\'' +
                ", displayOrder='" + displayOrder + '\'' +
                ", residenceTime=" + residenceTime +
                '}';
    }
}
