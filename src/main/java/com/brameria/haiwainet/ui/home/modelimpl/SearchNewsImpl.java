/*
 * Serves news search, the hot-word list and media search from the base app RetrofitUtils instance.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.SearchNewsModel;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import rx.Observable;

public class SearchNewsImpl implements SearchNewsModel {

  @Override
  public Observable queryOtherNews(int pageNum, String contentType, String word, String sort, BaseSwitch baseSwitch) {
    // Only contentType, word and sort are filled. The other string slots of queryAllType are sent
    // empty.
    return RetrofitUtils.getBaseAppInstance()
        .queryAllType(pageNum, contentType, "", "", word, "", sort, "",baseSwitch);
  }

  @Override
  public Observable searchHotWordData() {
    return RetrofitUtils.getBaseAppInstance().searchHotWordData();
  }

  @Override
  public Observable searchHaiKeHao(String searchType, String word, int pageNo) {
    // Uses a five-argument searchMedia: an empty string goes after word and the constant 1 follows
    // pageNo, unlike SearchHaikeHaoImpl's three-argument call.
    return RetrofitUtils.getBaseAppInstance().searchMedia(searchType, word,"",pageNo,1);
  }
}
