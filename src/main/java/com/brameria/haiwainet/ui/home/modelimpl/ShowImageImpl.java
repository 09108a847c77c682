/*
 * Serves the image viewer's detail and comment requests. Atlas detail and comment replies go
 * through the base app instance. commentSearch uses a static RetrofitUtils call after a
 * getBaseAppInstance() call whose result is discarded.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.bean.CommentRequestBean;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.ShowImageModel;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import rx.Observable;

public class ShowImageImpl implements ShowImageModel {

  /**
   * atlasDetail is served by queryDetail. All values travel as strings and are not parsed
   * here.
   */
  @Override
  public Observable atlasDetail(String contentType, String mediaType, String mediaId, String pgcId, String ids, BaseSwitch baseSwitch) {
    return RetrofitUtils.getBaseAppInstance()
        .queryDetail(contentType, mediaType, mediaId, pgcId, ids, baseSwitch);
  }

  @Override
  public Observable commentSearch(BaseSwitch baseSwitch, String bizType, String sort, String bizValue, String current, String size, String rootId,
          String relatedId, String relatedType) {
    RetrofitUtils.getBaseAppInstance();
    // current and size arrive as strings and reach commentSearch with the other filters in the
    // same order, with BaseSwitch first.
    return RetrofitUtils
        .commentSearch(baseSwitch, bizType, sort, bizValue, current, size, rootId, relatedId, relatedType);
  }

  @Override public Observable commentReplies(CommentRequestBean repliesBean) {
    // The CommentRequestBean is sent whole, and nothing is read from it here.
    return RetrofitUtils.getBaseAppInstance().commentReplies(repliesBean);
  }
}
