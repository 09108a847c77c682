package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.NewsDetailModel;

import rx.Observable;

public class NewsDetailImpl implements NewsDetailModel {
  /**
   * pageNum and isHaikeShare are ints passed straight through. No default is filled in here.
   */
  @Override public Observable recommendVideoList(int pageNum, int isHaikeShare, String contentType, String channel) {
    return RetrofitUtils.getBaseAppInstance().recommendVideoList(pageNum, isHaikeShare,contentType, channel);
  }
}
