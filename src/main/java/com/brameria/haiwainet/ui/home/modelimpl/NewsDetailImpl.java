package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.NewsDetailModel;

import rx.Observable;

public class NewsDetailImpl implements NewsDetailModel {
  /**
   * current and size are ints passed straight through. No default is filled in here.
   */
  @Override public Observable recommendVideoList(int current, int size, String contentCode, String contentType) {
    return RetrofitUtils.getBaseAppInstance().recommendVideoList(current, size,contentCode, contentType);
  }
}
