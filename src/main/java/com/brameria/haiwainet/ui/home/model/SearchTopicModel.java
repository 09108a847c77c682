/*
 * Extends SearchBaseModel with queryOtherNews, which matches SearchNewsModel's version except that
 * it has no sort parameter.
 */
package com.brameria.haiwainet.ui.home.model;

import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import rx.Observable;

public interface SearchTopicModel extends SearchBaseModel {


    Observable queryOtherNews(int pageNum, String contentType, String word, BaseSwitch baseSwitch);
}
