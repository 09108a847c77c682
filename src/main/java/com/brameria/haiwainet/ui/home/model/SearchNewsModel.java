/*
 * Extends SearchBaseModel; searchHaiKeHao repeats SearchHaikeHaoModel's signature exactly, and
 * queryOtherNews adds a sort string and a BaseSwitch.
 */
package com.brameria.haiwainet.ui.home.model;

import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import rx.Observable;

public interface SearchNewsModel extends SearchBaseModel {

    Observable searchHaiKeHao(String searchType, String word, int pageNo);
    Observable queryOtherNews(int pageNum, String contentType,String word, String sort, BaseSwitch baseSwitch);
}
