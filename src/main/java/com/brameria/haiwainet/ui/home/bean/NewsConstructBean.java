/*
 * Pairs a category number with an optional ContentListBean; getItemType maps the category to an
 * item type number, and reads the bean only for category 1.
 */
package com.brameria.haiwainet.ui.home.bean;

import java.io.Serializable;

public class NewsConstructBean implements Serializable {
    private int category;
    private ContentListBean bean;

    /**
     * Category 1 defers to the wrapped bean, so bean must be non-null then. Categories 2 to 6 and
     * 16 map to fixed codes (4 gives 22, 16 gives 41), while 0 or any other value, such as 7,
     * gives 0.
     */
    public int getItemType() {
        switch (category){
            case 0:
                return 0;
            case 1:
                return  bean.getItemType();
            case 2:
                return 7;
            case 3:
                return 8;
            case 4:
                return 22;
            case 5:
                return 17;
            case 6:
                return 18;
            case 16:
                return 41;
            default:
                return 0;
        }
    }

    public NewsConstructBean() { }

    public NewsConstructBean(int category, ContentListBean bean) {
        this.category = category;
        this.bean = bean;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public ContentListBean getBean() {
        return bean;
    }

    public void setBean(ContentListBean bean) {
        this.bean = bean;
    }
}
