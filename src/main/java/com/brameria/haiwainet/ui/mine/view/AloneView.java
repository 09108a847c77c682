/*
 * Declares success callbacks, one for comments and one for likes.
 */
package com.brameria.haiwainet.ui.mine.view;

import mvp.cn.common.MvpView;

public interface AloneView extends MvpView {
    void commentSucc();

    void liketSucc();
}
