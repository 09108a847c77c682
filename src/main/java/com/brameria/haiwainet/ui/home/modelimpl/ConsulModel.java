/*
 * Declares the four requests ConsulImpl serves, each returning a raw Observable. As an MvpModel it
 * belongs to the model type from mvp.cn.rx.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import android.content.Context;

import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface ConsulModel extends MvpModel {

  Observable consulChannel(String channelCode);

  Observable securityReminder(String sort, String mediaId, String travelMediaId, BaseSwitch baseSwitch);

  /**
   * Both list queries take a BaseSwitch as the last argument, and ConsulImpl passes it through
   * unchanged.
   */
  Observable queryAllType(Context context, int pageNum, String contentType, String columnId, String word,
      String circleId, String sort, String ids, String templateType, BaseSwitch baseSwitch);

  Observable queryOtherNews(int pageNo, String keyword, String channelId, String mediaId, String travelMediaId,
      String discoverTagIds, String sort, String orderBy, String travelTagIds, BaseSwitch baseSwitch);
}
