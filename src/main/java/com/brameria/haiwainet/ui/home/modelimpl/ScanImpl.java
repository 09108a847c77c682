/*
 * Looks up a media member by its long user id and returns the getMediaMember Observable from the
 * base app RetrofitUtils instance as it is.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.ScanModel;

import rx.Observable;

public class ScanImpl implements ScanModel {

  @Override public Observable getMediaMember(long userId) {
    return RetrofitUtils.getBaseAppInstance().getMediaMember(userId);
  }
}
