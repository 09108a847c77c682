/*
 * Five operations that return raw RxJava Observables: a Context-based column call, string-based
 * video auth calls, a map-based publish and a tag lookup.
 */
package com.brameria.haiwainet.ui.home.model;

import android.content.Context;

import java.util.Map;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface HomeModel extends MvpModel {

    Observable column(Context mContext, String columnId);

    Observable getVideoAuthInfo(String userId, String title, String fileName, String coverPath);

    Observable refreshVideoAuthInfo(String videoId);

    /**
     * publishVideo takes a raw Map, so the compiler checks neither key names nor value types.
     */
    Observable publishVideo(Map map);

    Observable tag(String name);

}
