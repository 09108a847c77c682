/*
 * Supplies the channel model's two requests from the base app Retrofit instance: column fetches by
 * column id with a Context, and saveColumn sends the NewChannelBean list as it was given.
 */
package com.brameria.haiwainet.ui.home.modelimpl;

import android.content.Context;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.home.bean.NewChannelBean;
import com.brameria.haiwainet.ui.home.model.ChannelModel;

import java.util.List;

import rx.Observable;

public class ChannelImpl implements ChannelModel {

  @Override public Observable column(Context context, String columnId) {
    return RetrofitUtils.getBaseAppInstance().column(context, columnId);
  }

  @Override public Observable saveColumn(List<NewChannelBean> cloumIds) {
    return RetrofitUtils.getBaseAppInstance().saveColumn(cloumIds);
  }
}
