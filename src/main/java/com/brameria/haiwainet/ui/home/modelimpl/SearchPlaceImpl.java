/*
 * Offers only the hot-word list request, taken as it is from searchHotWordData on the base app
 * RetrofitUtils instance.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.SearchPlaceModel;

import rx.Observable;

public class SearchPlaceImpl implements SearchPlaceModel {

  @Override public Observable searchHotWordData() {
    return RetrofitUtils.getBaseAppInstance().searchHotWordData();
  }

}
