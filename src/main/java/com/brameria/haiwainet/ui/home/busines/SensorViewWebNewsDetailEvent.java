/*
 * Single shared entry point for detail-screen tracking calls. newsDetailsEvent overloads take a
 * circle item, a search result, or each content and author field separately, and one more call
 * covers special-topic details. None of the methods keeps state or returns a value.
 */
package com.brameria.haiwainet.ui.home.busines;

import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.home.bean.ChildSpecialVoCBean;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.CategoryBean;

import java.util.List;

/**
 * 神策埋点————————  详情界面事件
 */
public class SensorViewWebNewsDetailEvent {

    /**
     * Built once at class load, so getInstance never returns null and needs no locking.
     */
    private static final SensorViewWebNewsDetailEvent OUR_INSTANCE = new SensorViewWebNewsDetailEvent();

    public static SensorViewWebNewsDetailEvent getInstance() {
        return OUR_INSTANCE;
    }

    /**
     * Private so that no other code can make a second instance.
     */
    private SensorViewWebNewsDetailEvent() {
    }

    /**
     * 圈子文章详情界面事件
     */
    public void newsDetailsEvent(CircleBean bean ){
    }

    /**
     * 推荐文章详情界面事件
     */
    public void newsDetailsEvent(BaseSearchBean newsInfoBean){
    }

    /**
     * 文章详情界面事件
     */
    public void newsDetailsEvent(String contentId,
                                 String contentTitle,
                                 List<CategoryBean> contentTag,
                                 List<String> channelId,
                                 List<String> channelName,
                                 String contentType,
                                 String publishTime,
                                 String authorMediaId,
                                 String authorPgcId,
                                 String authorType,
                                 String authorMediaName){
    }

    /**
     * 专题详情界面事件
     */
    public void specialDetailsEvent(ChildSpecialVoCBean cmsCategory){
    }


}
