/*
 * Two operations that return raw RxJava Observables: column also takes an Android Context, and
 * saveColumn takes the whole NewChannelBean list in one call.
 */
package com.brameria.haiwainet.ui.home.model;

import android.content.Context;

import com.brameria.haiwainet.ui.home.bean.NewChannelBean;

import java.util.List;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface ChannelModel extends MvpModel {

    Observable column(Context mContext, String columnId);

    Observable saveColumn(List<NewChannelBean> list);
}
