/*
 * Shows a focusable popup holding a radio group of three font sizes, as wide as its parent and a
 * quarter of the screen height tall. It first checks the button that matches the stored font mode.
 * It then listens for changes, dismissing itself and reporting the new choice through its
 * listener. Positions here run 1 to 3 in button order, unlike the 0-based positions used by
 * FontSizeDialog.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.AppUtils;

public class FontSizePopupWindow extends PopupWindow {

    private View mView;
    private RadioGroup mRGMain;
    private RadioButton mRBLarge;
    private RadioButton mRBMiddle;
    private RadioButton mRBSmall;
    private Activity context;
    private MyOnCheckedChangeListener itemsOnClick;

    /**
     * The layout is inflated before init because init looks up the radio group and buttons inside
     * it.
     */
    public FontSizePopupWindow(Activity mContext, MyOnCheckedChangeListener itemsOnClick) {
        super(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.dialog_fontsize, null);
        context = mContext;
        this.itemsOnClick = itemsOnClick;
        init();
    }

    /**
     * The stored mode is applied before the change listener is attached. This way the initial
     * check neither dismisses the popup nor reports a position.
     */
    public void init() {
        mRGMain = (RadioGroup) mView.findViewById(R.id.fontsize_rg);
        mRBLarge = (RadioButton) mView.findViewById(R.id.fontsize_rb_1);
        mRBMiddle = (RadioButton) mView.findViewById(R.id.fontsize_rb_2);
        mRBSmall = (RadioButton) mView.findViewById(R.id.fontsize_rb_3);
        // 设置PopupWindow View
        this.setContentView(mView);
        // 设置PopupWindow width
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置PopupWindow height
        this.setHeight(AppUtils.getScreenHeight(context) / 4);
        // 设置PopupWindow 可获得焦点
        this.setFocusable(true);
        // 设置PopupWindow 背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // size_large checks the first button, size_middle the second and size_small the third. An
        // empty mode checks the middle button.
        if (!TextUtils.isEmpty(SharedPrefHelper.getInstance(context).getFontMode())) {
            if (SharedPrefHelper.getInstance(context).getFontMode().equals("size_large")) {
                mRBLarge.setChecked(true);
            } else if (SharedPrefHelper.getInstance(context).getFontMode().equals("size_middle")) {
                mRBMiddle.setChecked(true);
            } else if (SharedPrefHelper.getInstance(context).getFontMode().equals("size_small")) {
                mRBSmall.setChecked(true);
            }
        } else {//默认为中等
            mRBMiddle.setChecked(true);
        }
        //设置单选按钮监听
        mRGMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Dismisses before reporting, so the popup is closed whichever button was chosen.
                // fontsize_rb_1 reports 1, fontsize_rb_2 reports 2 and fontsize_rb_3 reports 3.
                dismiss();
                switch (checkedId) {
                    case R.id.fontsize_rb_1:
                        if (itemsOnClick != null){
                            itemsOnClick.onCheckedChanged(1);
                        }
                        break;
                    case R.id.fontsize_rb_2:
                        if (itemsOnClick != null){
                            itemsOnClick.onCheckedChanged(2);
                        }
                        break;
                    case R.id.fontsize_rb_3:
                        if (itemsOnClick != null){
                            itemsOnClick.onCheckedChanged(3);
                        }
                        break;
                }
            }
        });
    }
    /**
     * Callback that carries the checked button's position, from 1 to 3.
     */
    public interface MyOnCheckedChangeListener{
        //按钮位置
        void onCheckedChanged(int position);
    }
}
