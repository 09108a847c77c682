/*
 * Implements RecommendModel as thin pass-throughs to the base app RetrofitUtils instance, covering
 * video and list recommendations, ads and a content feed. Only getRecommendVideoTop and
 * getSpecialVideo return typed Observables. The rest return raw ones, so subscribers receive
 * untyped items.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import android.app.Activity;

import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.model.RecommendModel;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.bean.TopCircleCardBean;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

import rx.Observable;

public class RecommendImpl implements RecommendModel {

  @Override public Observable<BaseDataResponse<TopCircleCardBean>> getRecommendVideoTop() {
    return RetrofitUtils.getBaseAppInstance().getRecommendVideoTop();
  }

  /**
   * type, pageNo and keyword reach getSpecialVideo in this order, and the result is typed as
   * BaseSearchResponse.
   */
  @Override public Observable<BaseSearchResponse> getSpecialVideo(int type, int pageNo, String keyword) {
    return RetrofitUtils.getBaseAppInstance().getSpecialVideo(type,pageNo, keyword);
  }

  //请求视频数据
  @Override
  public Observable recommendVideo(int pageSize, String platform, int type, int pageNo) {
    return RetrofitUtils.getBaseAppInstance().recommendVideo(pageSize, platform, type, pageNo);
  }

  /**
   * The Activity is passed through to the request as given, together with the int flags, the
   * channel id and the page number.
   */
  @Override public Observable recommendList(Activity acitity, int type, int isHaikeShare, String channelId, int pageNo) {
    return RetrofitUtils.getBaseAppInstance().recommendList(acitity, type, isHaikeShare, channelId, pageNo);
  }

  @Override public Observable recommendTop(int code) {
    return RetrofitUtils.getBaseAppInstance().recommendTop(code);
  }

  @Override public Observable ad(int code) {

    // Uses the same ad request as LiveImpl.ad, keyed by an int code.
    return RetrofitUtils.getBaseAppInstance().ad(code);
  }

  @Override public Observable adRecommend() {
    return RetrofitUtils.getBaseAppInstance().adRecommend();
  }

  //获取广告
  @Override public Observable getAdVert(int id) {
    return RetrofitUtils.getBaseAppInstance().getAdVert(id);
  }

  @Override
  public Observable queryOtherNews(int pageNum, String contentType, String channelId, String columnId, String word,
                                     String circleId, String sort, String mediaId, String mediaType, BaseSwitch baseSwitch) {
    // An empty string is passed right after sort, and mediaId, mediaType and baseSwitch follow it.
    return RetrofitUtils.getBaseAppInstance()
            .queryAllType(pageNum, contentType, channelId, columnId, word, circleId, sort,"",mediaId,mediaType,baseSwitch);
  }

  @Override
  public Observable adPaper(int templateCode, float ratio) {
    // adPaper is served by splash, which receives templateCode and the float ratio unchanged.
    return RetrofitUtils.getBaseAppInstance().splash(templateCode, ratio);
  }
}
