/*
 * Response whose data is a nested DataBean holding two lists of DynamicBean, memberTopics and
 * upTopics. The accessors only read and write fields, so a list that was never set stays null.
 */
package com.brameria.haiwainet.ui.attention.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.mine.bean.DynamicBean;

import java.util.List;

public class MemberTopicsResponse extends BaseResponse {


    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * It is static, so it can be created without an enclosing MemberTopicsResponse instance.
     */
    public static class DataBean {
        private List<DynamicBean> memberTopics;
        private List<DynamicBean> upTopics;

        public List<DynamicBean> getMemberTopics() {
            return memberTopics;
        }

        public void setMemberTopics(List<DynamicBean> memberTopics) {
            this.memberTopics = memberTopics;
        }

        public List<DynamicBean> getUpTopics() {
            return upTopics;
        }

        public void setUpTopics(List<DynamicBean> upTopics) {
            this.upTopics = upTopics;
        }
    }





}
