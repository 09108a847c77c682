package com.brameria.haiwainet.ui.video.inteface;

import com.brameria.haiwainet.ui.circle.bean.CircleBean;

/** Told which circle was picked and at which position. */
public interface ICircleLisnter {
    void getCircleBean(int position, CircleBean bean);
}
