/*
 * Builds on the comment notice view and adds two callbacks: one for the small video list data and
 * one for a message after a deletion succeeds.
 */
package com.brameria.haiwainet.ui.home.view;

import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

/**
 * 小视频列表view
 */
public interface SmallVideoView extends CommentNoticeView {
    void setSmallData(List<BaseSearchBean> list);
    void deleteSucc(String msg);
}
