/*
 * Searches topics by word and fetches hot words through the base app RetrofitUtils instance.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.SearchTopicModel;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import rx.Observable;

public class SearchTopicImpl implements SearchTopicModel {

  @Override
  public Observable queryOtherNews(int pageNum, String contentType, String word, BaseSwitch baseSwitch) {
    // Unlike SearchNewsImpl, sort is also sent empty here, so only contentType and word carry
    // values.
    return RetrofitUtils.getBaseAppInstance()
        .queryAllType(pageNum, contentType, "", "", word, "", "", "",baseSwitch);
  }

  @Override
  public Observable searchHotWordData() {
    return RetrofitUtils.getBaseAppInstance().searchHotWordData();
  }

}
