/*
 * Describes one member as a BaseResponse: the member's UserBean, a list of DynamicBean, one
 * separate pinned DynamicBean, a list of SignBean, two counts and a concernType string. Each
 * accessor only reads or writes its own field and does no checks, so object fields that were never
 * set stay null.
 */
package com.brameria.haiwainet.ui.attention.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.mine.bean.DynamicBean;
import com.brameria.haiwainet.ui.mine.bean.SignBean;

import java.util.List;

public class PersonageResponse extends BaseResponse {


    /**
     * A free-form String; nothing shown limits it to a fixed set of values.
     */
    private String concernType;
    private UserBean ucenterMember;//会员信息
    private List<DynamicBean> data;//会员动态
    /**
     * The counts are int, so a count that was never set reads as 0, not null.
     */
    private int fCount;//粉丝数量
    private int gCount;//关注数量
    /**
     * Held apart from the data list, and null unless it is set.
     */
    private DynamicBean upTopic;//置顶
    private List<SignBean> signs;//个性标签

    public List<SignBean> getSigns() {
        return signs;
    }

    public void setSigns(List<SignBean> signs) {
        this.signs = signs;
    }

    public String getConcernType() {
        return concernType;
    }

    public void setConcernType(String concernType) {
        this.concernType = concernType;
    }

    public int getGCount() {
        return gCount;
    }

    public void setGCount(int gCount) {
        this.gCount = gCount;
    }

    public UserBean getUcenterMember() {
        return ucenterMember;
    }

    public void setUcenterMember(UserBean ucenterMember) {
        this.ucenterMember = ucenterMember;
    }

    public List<DynamicBean> getData() {
        return data;
    }

    public void setData(List<DynamicBean> data) {
        this.data = data;
    }

    public int getfCount() {
        return fCount;
    }

    public void setfCount(int fCount) {
        this.fCount = fCount;
    }

    public DynamicBean getUpTopic() {
        return upTopic;
    }

    public void setUpTopic(DynamicBean upTopic) {
        this.upTopic = upTopic;
    }
}
