package com.brameria.haiwainet.ui.main.bean;

/** One "not interested" reason offered for a content item. */
public class ShieldItemDataBean {
    private String uninterestedItemCode;
    private String uninterestedItemName;

    public String getUninterestedItemCode() {
        return uninterestedItemCode;
    }


    public String getUninterestedItemName() {
        return uninterestedItemName;
    }

}
