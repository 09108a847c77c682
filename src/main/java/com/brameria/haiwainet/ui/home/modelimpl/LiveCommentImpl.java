package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.LiveCommentModel;

import rx.Observable;

public class LiveCommentImpl implements LiveCommentModel {

  @Override public Observable sendLiveMessage(String content) {
    return RetrofitUtils.getBaseAppInstance().sendLiveMessage(content);
  }

  /**
   * Arguments keep their order. pageNum and pageSize are ints, and eventId and messageType are
   * strings passed unchanged.
   */
  @Override public Observable getLiveHistoryMessage(int pageNum, String eventId, int pageSize, String messageType) {
    return RetrofitUtils.getBaseAppInstance().getLiveHistoryMessage(pageNum, eventId, pageSize, messageType);
  }
}
