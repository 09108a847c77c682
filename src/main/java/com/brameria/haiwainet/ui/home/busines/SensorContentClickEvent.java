/*
 * Single shared holder for click-tracking calls on recommended items, other channels, refresh
 * lists and short videos.
 */
package com.brameria.haiwainet.ui.home.busines;

import com.brameria.haiwainet.ui.home.bean.NewsConstructBean;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

/**
 * 神策埋点————————  点击事件
 */
public class SensorContentClickEvent {

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static final SensorContentClickEvent OUR_INSTANCE = new SensorContentClickEvent();

    public static SensorContentClickEvent getInstance() {
        return OUR_INSTANCE;
    }

    private SensorContentClickEvent() {
    }

    /**
     * 推荐内容事件
     */
    public void recommendEvent(NewsConstructBean bean,int position,String columnName ){
        // Reads the content type and discards it. Both bean and its inner bean must be non-null,
        // or this line throws NullPointerException.
        bean.getBean().getContentType();
    }


    /**
     * 其他频道文章点击事件
     */
    public void otherChannelEvent(BaseSearchBean newsInfoBean) {
    }

    /**
     * 刷新频道———文章点击
     */
    public void refreshEvent(BaseSearchBean freshnewsInfo) {
    }

    /**
     * 小视频点击
     */
    public void smallVideoEvent(BaseSearchBean recommendListVOListBean,int position,String columnName) {
    }

}
