/*
 * Declares a paged history fetch filtered by related type and a delete taking an ids string.
 */
package com.brameria.haiwainet.ui.mine.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface MyHistoryModel extends MvpModel {
    Observable getMyHistoryData(int currentPage, int pageSize,String relatedType);

    Observable deleteMyHistoryData(String ids);
}
