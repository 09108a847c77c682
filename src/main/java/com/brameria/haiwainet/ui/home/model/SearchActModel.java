/*
 * Extends SearchBaseModel with searchAct, a nine-argument paged search that returns a raw RxJava
 * Observable, and inherits searchHotWordData.
 */
package com.brameria.haiwainet.ui.home.model;

import rx.Observable;

public interface SearchActModel extends SearchBaseModel {
    Observable searchAct(String searchKey, String phoneModel, String versionCode, String token, String param, int pageNum, int colourNum, String newsId, String newestSmallImage);
}
