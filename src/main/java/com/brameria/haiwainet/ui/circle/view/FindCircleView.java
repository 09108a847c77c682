/*
 * Extends MyCircleView with success callbacks for circle lists (the main list also gets a paging
 * cursor) and for a like, given its id and position.
 */
package com.brameria.haiwainet.ui.circle.view;

import com.brameria.haiwainet.ui.circle.bean.CircleBean;

import java.util.List;

public interface FindCircleView extends MyCircleView {
    void getCircleSucc(List<CircleBean> beangetCircleList, String endCursor);

    void getCommendCircleSucc(List<CircleBean> beangetCircleList);

    void likeCircleSucc(String id, int position);
}
