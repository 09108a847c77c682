/*
 * Implements ConsulModel by handing each call to RetrofitUtils and returning the Observable it
 * gets back. It adds nothing except fixed empty strings where a target request takes one argument
 * more than the model method.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import android.content.Context;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import rx.Observable;

public class ConsulImpl implements ConsulModel {

  @Override public Observable consulChannel(String channelCode) {
    // The instance returned here is discarded, and consulChannel is then called statically. This
    // call only runs first, for whatever it does inside RetrofitUtils.
    RetrofitUtils.getBaseAppInstance();
    return RetrofitUtils.consulChannel(channelCode);
  }

  @Override public Observable securityReminder(String sort, String mediaId, String travelMediaId,
      BaseSwitch baseSwitch) {
    return RetrofitUtils.getBaseAppInstance().securityReminder(sort, mediaId, travelMediaId, baseSwitch);
  }

  @Override
  public Observable queryAllType(Context context, int pageNum, String contentType, String columnId, String word,
              String circleId, String sort, String ids, String templateType, BaseSwitch baseSwitch) {
    // The model's queryAllType maps to queryAllDiscoverType, which takes one more argument. An
    // empty string goes right after contentType, so columnId and every later value move one place
    // along.
    return RetrofitUtils.getBaseAppInstance()
        .queryAllDiscoverType(context, pageNum, contentType, "", columnId, word, circleId, sort, ids, templateType, baseSwitch);
  }

  @Override
  public Observable queryOtherNews(int pageNo, String keyword, String channelId, String mediaId, String travelMediaId,
              String discoverTagIds, String sort, String orderBy, String travelTagIds, BaseSwitch baseSwitch) {
    // queryOtherNews maps to RetrofitUtils' queryAllType. An empty string fills the slot between
    // sort and orderBy.
    return RetrofitUtils.getBaseAppInstance()
        .queryAllType(pageNo, keyword, channelId, mediaId, travelMediaId,discoverTagIds, sort,
            "", orderBy, travelTagIds, baseSwitch);
  }

}
