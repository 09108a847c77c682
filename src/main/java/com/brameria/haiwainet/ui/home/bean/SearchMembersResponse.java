/*
 * Reply for a member search, whose data is a list of user entries, null until setData is called.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.ui.mine.bean.AttentionUserBean;

import java.util.List;

public class SearchMembersResponse extends BaseResponse {

    private List<AttentionUserBean> data;

    public List<AttentionUserBean> getData() {
        return data;
    }

    public void setData(List<AttentionUserBean> data) {
        this.data = data;
    }

}
