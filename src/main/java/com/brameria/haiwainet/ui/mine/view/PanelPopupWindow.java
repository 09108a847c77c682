/*
 * Builds a popup with three clickable rows from the dialog_change_language layout. All three rows
 * share one listener supplied by the caller, so the caller must tell them apart by view id.
 */
package com.brameria.haiwainet.ui.mine.view;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brameria.haiwainet.R;

public class PanelPopupWindow extends PopupWindow {
    private View mView;
    private LinearLayout ll_e;
    private LinearLayout ll_t;
    private LinearLayout ll_s;


    public PanelPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //设置窗口的布局界面
        mView = inflater.inflate(R.layout.dialog_change_language, null);
        // If any of these ids is missing from the layout, findViewById returns null and setting
        // its listener throws.
        ll_e = (LinearLayout) mView.findViewById(R.id.ll_e);
        ll_t = (LinearLayout) mView.findViewById(R.id.ll_t);
        ll_s = (LinearLayout) mView.findViewById(R.id.ll_s);
        ll_e.setOnClickListener(itemsOnClick);
        ll_t.setOnClickListener(itemsOnClick);
        ll_s.setOnClickListener(itemsOnClick);

        //设置弹窗内容的宽和高
        this.setContentView(mView);
        // Inflating with a null root drops the size attributes of the layout's root, so both
        // dimensions are set here to wrap content.
        this.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        this.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        //设置弹窗可点击
        this.setFocusable(true);
        //弹窗出现和消失使用的动画
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个颜色为半透明的画布
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹窗的背景为画布
        this.setBackgroundDrawable(dw);
    }
}
