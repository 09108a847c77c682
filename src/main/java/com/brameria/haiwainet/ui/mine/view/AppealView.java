/*
 * Declares the single callback a view receives once a submission succeeds.
 */
package com.brameria.haiwainet.ui.mine.view;

import mvp.cn.common.MvpView;

public interface AppealView extends MvpView {
    void submitSucc();
}
