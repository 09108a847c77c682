/*
 * MVP view that receives a whole SpecialDetailResponse in one call and more BaseSearchBean items
 * in another.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.home.response.SpecialDetailResponse;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

import mvp.cn.common.MvpView;

/**
 * @Description: 专题view
 */
public interface SpecialView extends MvpView {
    void setData(SpecialDetailResponse response);

    /**
     * The further items come with a total count, which the view can compare against what it
     * already holds.
     */
    void setMoreData(List<BaseSearchBean> list, int total);
}
