package com.brameria.haiwainet.ali;

import java.util.List;

/** Reply of the external ad service: the ad slots, each with its ads. */
public class BaseAdBean {
    private List<SlotAdBean> slot_ad;

    public List<SlotAdBean> getSlot_ad() {
        return slot_ad;
    }

}
