/*
 * Holds three public text fields, all set by the only constructor; with no getters, they are read
 * or reassigned directly.
 */
package com.brameria.haiwainet.ui.home.bean;

public class StickyExampleBean {
    
    public String sticky;
    public String   month;
    public String   weekDay;

    public StickyExampleBean(String sticky, String month, String weekDay) {
        this.sticky = sticky;
        this.month = month;
        this.weekDay = weekDay;
    }
}
