/*
 * Plain holder that pairs a slot id with its list of AdAliBean entries, with a getter and setter
 * for each.
 */
package com.brameria.haiwainet.ali;

import java.util.List;

public class SlotAdBean {

    private List<AdAliBean> ad;
    private String slot_id;

    public List<AdAliBean> getAd() {
        return ad;
    }

    public void setAd(List<AdAliBean> ad) {
        this.ad = ad;
    }

    public String getSlot_id() {
        return slot_id;
    }

    public void setSlot_id(String slot_id) {
        this.slot_id = slot_id;
    }
}
