/*
 * Forwards LiveModel's live-page requests to the base app RetrofitUtils instance and returns each
 * Observable. Every argument keeps the order it was received in.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.LiveModel;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import rx.Observable;

public class LiveImpl implements LiveModel {

  /**
   * The int template code goes to the same ad request that RecommendImpl.ad uses.
   */
  @Override public Observable ad(int templateCode) {
    return RetrofitUtils.getBaseAppInstance().ad(templateCode);
  }

  /**
   * pageNum and size come before contentType, ids and baseSwitch, matching the order
   * queryLiveNews takes.
   */
  @Override public Observable queryLiveNews(int pageNum, int size, String contentType, String ids, BaseSwitch baseSwitch) {
    return RetrofitUtils.getBaseAppInstance().queryLiveNews(pageNum, size,contentType, ids, baseSwitch);
  }

  @Override public Observable getMessageSubrecords(String contentCode, String contentType, String noticeMethod, String reasonCode,
      String status) {
    return RetrofitUtils.getBaseAppInstance().getMessageSubrecords(contentCode, contentType, noticeMethod, reasonCode, status);
  }

  /**
   * Both followed ids, then the follow type and the media type, are forwarded as strings in this
   * order.
   */
  @Override public Observable saveConcern(String followedMediaId, String followedPgcId, String followType, String followedMediaType) {
    return RetrofitUtils.getBaseAppInstance().saveConcern(followedMediaId, followedPgcId,followType, followedMediaType);
  }

  /**
   * getLikes is served by the up request, which receives the LikeRequestBean whole.
   */
  @Override public Observable getLikes(LikeRequestBean likeOrCommentBean) {
    return RetrofitUtils.getBaseAppInstance().up(likeOrCommentBean);
  }
}
