/*
 * Three operations keyed by a templateCode string, each returning a raw RxJava Observable.
 */
package com.brameria.haiwainet.ui.home.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface FirstTimeModel extends MvpModel {


    Observable firstTimeFigure(String templateCode);


    /**
     * alertsList is the only one that takes a long pair, with start before end.
     */
    Observable alertsList(String templateCode, long start, long end);

    Observable firstTimeList(String templateCode, int current);

}
