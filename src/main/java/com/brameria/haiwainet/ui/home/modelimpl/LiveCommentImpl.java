package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.LiveCommentModel;

import rx.Observable;

public class LiveCommentImpl implements LiveCommentModel {

  @Override public Observable sendLiveMessage(String content) {
    return RetrofitUtils.getBaseAppInstance().sendLiveMessage(content);
  }

  /**
   * Arguments keep their order. current and size are ints, and videourl and barrage are strings
   * passed unchanged.
   */
  @Override public Observable getLiveHistoryMessage(int current, String videourl, int size, String barrage) {
    return RetrofitUtils.getBaseAppInstance().getLiveHistoryMessage(current, videourl, size, barrage);
  }
}
