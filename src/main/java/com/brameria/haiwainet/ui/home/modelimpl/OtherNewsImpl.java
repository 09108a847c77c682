/*
 * Gathers several feed requests for OtherNewsModel, mostly on the base app RetrofitUtils instance.
 * queryHotNews alone uses a static RetrofitUtils call.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.OtherNewsModel;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import rx.Observable;

public class OtherNewsImpl implements OtherNewsModel {

  @Override public Observable queryOtherNews(int pageNo, String keyword, String channelId, String mediaId,
      String travelMediaId, String discoverTagIds, String sort, String orderBy, String travelTagIds, BaseSwitch baseSwitch) {
    // An empty string fills the slot between sort and orderBy, matching ConsulImpl.queryOtherNews.
    return RetrofitUtils.getBaseAppInstance()
        .queryAllType(pageNo, keyword, channelId, mediaId, travelMediaId, discoverTagIds, sort, "", orderBy,travelTagIds,baseSwitch);
  }

  @Override public Observable queryHotCircle(int pageNum, String circleId, String sort, BaseSwitch baseSwitch) {
    // The target takes an extra string after sort, which is passed here as empty.
    return RetrofitUtils.getBaseAppInstance()
        .queryHotCircle(pageNum, circleId, sort, "", baseSwitch);
  }

  @Override public Observable advertOut(String channelId) {
    return RetrofitUtils.getBaseAppInstance().advertOut(channelId);
  }


  @Override public Observable queryHotNews(int pageNo, int pageSize, double currentLongitude, double currentLatitude) {

    // queryHotNews maps to the static hotNewsSelect. The instance obtained here is discarded, and
    // both double coordinates pass unchanged.
    RetrofitUtils.getBaseAppInstance();
    return RetrofitUtils.hotNewsSelect(pageNo , pageSize,currentLongitude,currentLatitude);
  }


  //分页查询我的小视频
  @Override public Observable queryMySmallVideo(int pageNo, String keyword) {
    // Page number and keyword go to mySmallVideo as received.
    return RetrofitUtils.getBaseAppInstance().mySmallVideo(pageNo,keyword);
  }


}
