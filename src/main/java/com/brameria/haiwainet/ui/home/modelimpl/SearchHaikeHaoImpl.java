/*
 * Provides media search and the hot-word list, both on the base app RetrofitUtils instance. The
 * search maps to the three-argument searchMedia with search type, word and page number.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.SearchHaikeHaoModel;

import rx.Observable;

public class SearchHaikeHaoImpl implements SearchHaikeHaoModel {

  @Override public Observable searchHaiKeHao(String searchType, String word, int pageNo) {
    return RetrofitUtils.getBaseAppInstance().searchMedia(searchType, word, pageNo);
  }

  @Override
  public Observable searchHotWordData() {
    return RetrofitUtils.getBaseAppInstance().searchHotWordData();
  }
}
