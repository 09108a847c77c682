package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.LiveModel;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import rx.Observable;

public class LiveImpl implements LiveModel {

  @Override public Observable ad(int templateCode) {
    return RetrofitUtils.getBaseAppInstance().ad(templateCode);
  }

  /**
   * pageNo and type come before keyword, channelId and baseSwitch, matching the order
   * queryLiveNews takes.
   */
  @Override public Observable queryLiveNews(int pageNo, int type, String keyword, String channelId, BaseSwitch baseSwitch) {
    return RetrofitUtils.getBaseAppInstance().queryLiveNews(pageNo, type,keyword, channelId, baseSwitch);
  }

  /**
   * All five strings are forwarded in declaration order, with no defaults filled in.
   */
  @Override public Observable getMessageSubrecords(String eventId, String memberId, String reason, String userId,
      String event) {
    return RetrofitUtils.getBaseAppInstance().getMessageSubrecords(eventId, memberId, reason, userId, event);
  }

  @Override public Observable saveConcern(String userId, String status, String synchronization, String reason) {
    return RetrofitUtils.getBaseAppInstance().saveConcern(userId, status,synchronization, reason);
  }

  /**
   * Likes are requested through up(), which receives the LikeRequestBean unchanged.
   */
  @Override public Observable getLikes(LikeRequestBean likeOrCommentBean) {
    return RetrofitUtils.getBaseAppInstance().up(likeOrCommentBean);
  }
}
