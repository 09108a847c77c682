/*
 * Empty model interface; it adds nothing to MvpModel.
 */
package com.brameria.haiwainet.ui.main.model;

import mvp.cn.rx.MvpModel;

public interface TestModel extends MvpModel {
}
