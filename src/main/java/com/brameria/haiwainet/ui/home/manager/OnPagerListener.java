package com.brameria.haiwainet.ui.home.manager;

import android.view.View;

/**
 * Describe: 页面滑动监听
 */

public interface OnPagerListener {

    /**
     * 初始化完成
     */
    void onInitComplete(View view);

    /**
     * 释放界面回调
     * @param isNext 是否是滑动到下一个界面
     * @param position 位置索引
     */
    void onPageRelease(boolean isNext, int position, View view);

    /**
     * 选中界面回调
     * @param position 位置索引
     * @param isBottom 是否是到底的界面
     */
    void onPageSelected(int position, boolean isBottom, View view);

}
