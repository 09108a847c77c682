/*
 * Extends SearchBaseModel with searchHaiKeHao, a paged search that returns a raw RxJava
 * Observable.
 */
package com.brameria.haiwainet.ui.home.model;

import rx.Observable;

public interface SearchHaikeHaoModel extends SearchBaseModel {
    Observable searchHaiKeHao(String searchType, String word, int pageNo);
}
