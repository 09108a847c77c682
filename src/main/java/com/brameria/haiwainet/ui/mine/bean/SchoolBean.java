package com.brameria.haiwainet.ui.mine.bean;

/**
 * A school circle of a country (sns/circles/school); isSelect marks the chosen one.
 */
public class SchoolBean {
    private String id;
    private String circleName;
    private String cover;

    public String getId() {
        return id;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getCover() {
        return cover;
    }

    public boolean isSelect;
}
