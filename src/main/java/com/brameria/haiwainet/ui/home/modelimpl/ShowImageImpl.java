package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.bean.CommentRequestBean;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.ShowImageModel;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import rx.Observable;

public class ShowImageImpl implements ShowImageModel {

  /**
   * atlasDetail is served by queryDetail. All paging values travel as strings and are not parsed
   * here.
   */
  @Override
  public Observable atlasDetail(String pageNo, String pageSize, String label, String current, String size, BaseSwitch baseSwitch) {
    return RetrofitUtils.getBaseAppInstance()
        .queryDetail(pageNo, pageSize, label, current, size, baseSwitch);
  }

  @Override
  public Observable commentSearch(BaseSwitch baseSwitch, String userId, String secretary, String tag, String pageNo, String pageSize, String keyword,
          String discoverType, String mediaId) {
    // The result is dropped. The static commentSearch takes baseSwitch first, not last as
    // elsewhere.
    RetrofitUtils.getBaseAppInstance();
    return RetrofitUtils
        .commentSearch(baseSwitch, userId, secretary, tag, pageNo, pageSize, keyword, discoverType, mediaId);
  }

  @Override public Observable commentReplies(CommentRequestBean repliesBean) {
    return RetrofitUtils.getBaseAppInstance().commentReplies(repliesBean);
  }
}
