/*
 * Declares a paged fetch of collected items and a delete taking an ids string.
 */
package com.brameria.haiwainet.ui.mine.model;

import mvp.cn.rx.MvpModel;

import rx.Observable;

public interface CollectionModel extends MvpModel {
    Observable collection(int pageIndex);

    Observable deleteCollections(String ids);

}
