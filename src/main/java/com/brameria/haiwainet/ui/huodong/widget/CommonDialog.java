/*
 * Centred, full-width confirmation dialog with an optional title, subtitle, description and up to
 * two buttons. Builder gathers the texts, the description colour and two click listeners, and
 * builder() copies them into a new dialog. When the dialog is created, onCreate inflates the
 * layout, sets white backgrounds and shows each text view only if its string is non-empty. Each
 * button dismisses the dialog before calling its listener. The day/night overlay is applied last.
 */
package com.brameria.haiwainet.ui.huodong.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.utils.Utils;
import com.sirit.android.support.lib.extention.ContextExtentionKt;

public class CommonDialog extends Dialog {
    private Context mContext;
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private TextView mTvDesc;
    private TextView mTvLeftBtn;
    private View mViewDivider;
    private TextView mTvRightBtn;
    private View mBottomBtn;
    private View mDialogRoot;
    private View viewDayNight;

    private String mTitle;
    private String mSubTitle;
    private String mDesc;
    private int desColor;
    private String mLeftBtnText;
    private String mRightBtnText;
    private View.OnClickListener mPositiveClickListener;
    private View.OnClickListener mNegativeClickListener;

    /**
     * Used by Builder.builder(); copies each setting and always applies the common_dialog style.
     */
    CommonDialog(Context context, Builder builder) {
        super(context, R.style.common_dialog);
        this.mContext = context;
        this.mTitle = builder.mTitle;
        this.mSubTitle = builder.mSubTitle;
        this.mDesc = builder.mDesc;
        this.desColor=builder.desColor;
        this.mLeftBtnText = builder.mLeftBtnText;
        this.mRightBtnText = builder.mRightBtnText;
        this.mPositiveClickListener = builder.mPositiveClickListener;
        this.mNegativeClickListener = builder.mNegativeClickListener;
    }

    /**
     * Sets only the context, so every text field stays null and onCreate hides the title,
     * subtitle, description and both buttons.
     */
    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Strings default to "", which TextUtils treats as empty, so any part never set stays hidden.
     */
    public static class Builder {
        private Context mContext;
        private String mTitle = "";
        private String mSubTitle = "";
        private String mDesc = "";
        private int desColor;
        private String mLeftBtnText = "";
        private String mRightBtnText = "";
        private View.OnClickListener mPositiveClickListener;
        private View.OnClickListener mNegativeClickListener;

        public Builder(Context context) {
            this.mContext = context;
            // Default description colour, resolved here so a later setDesColor call replaces it.
            this.desColor=context.getResources().getColor(R.color.color_8D8E91);
        }

        /**
         * Takes a resolved colour value, not a resource id, because it is passed straight to
         * setTextColor.
         */
        public Builder setDesColor(int desColor){
            this.desColor=desColor;
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setSubTitle(String title) {
            this.mSubTitle = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.mDesc = desc;
            return this;
        }

        public Builder setLeftBtnText(String leftBtnText) {
            this.mLeftBtnText = leftBtnText;
            return this;
        }

        public Builder setRightBtnText(String rightBtnText) {
            this.mRightBtnText = rightBtnText;
            return this;
        }

        public Builder setPositiveClickListener(View.OnClickListener positiveClickListener) {
            mPositiveClickListener = positiveClickListener;
            return this;
        }

        public Builder setNegativeClickListener(View.OnClickListener negativeClickListener) {
            this.mNegativeClickListener = negativeClickListener;
            return this;
        }

        /**
         * Each call builds a new dialog from the current settings; setter calls made afterwards do
         * not reach dialogs already built.
         */
        public CommonDialog builder() {
            return new CommonDialog(mContext,this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        Window window=this.getWindow();
        //使dialog宽度铺满屏幕
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCancelable(true);

        mDialogRoot = findViewById(R.id.dialogRoot);
        mTvTitle = findViewById(R.id.tvDialogTitle);
        StringUtil.setTypeFaceBold(mTvTitle,mContext);
        mTvSubTitle = findViewById(R.id.tvDialogSubTitle);
        mTvDesc = findViewById(R.id.tvDialogDesc);
        mTvLeftBtn = findViewById(R.id.tvDialogLeftBtn);
        StringUtil.setTypeFaceBiao(mTvLeftBtn,mContext);
        mViewDivider = findViewById(R.id.viewDivider);
        mTvRightBtn = findViewById(R.id.tvDialogRightBtn);
        mBottomBtn = findViewById(R.id.llBottomBtn);
        viewDayNight=findViewById(R.id.view_day_night);

        // Root background: createShapeDrawable gets a 2dp size converted to pixels and white.
        Drawable drawable = ContextExtentionKt.createShapeDrawable(mContext, ContextExtentionKt.dp2px(mContext, 2f), ContextExtentionKt.color(mContext, R.color.white));
        mDialogRoot.setBackground(drawable);
        // The button strip gets its own white drawable from an eight-value array, whose first four
        // entries are zero and last four are 2dp.
        Drawable bottomBtnDrawable = ContextExtentionKt.createShapeDrawable(mContext,
                new float[]{0, 0, 0, 0, ContextExtentionKt.dp2px(mContext, 2f),
                        ContextExtentionKt.dp2px(mContext, 2f),
                        ContextExtentionKt.dp2px(mContext, 2f),
                        ContextExtentionKt.dp2px(mContext, 2f)}, ContextExtentionKt.color(mContext, R.color.white));
        mBottomBtn.setBackground(bottomBtnDrawable);

        // Each optional part follows the same rule: hidden if its string is null or empty,
        // otherwise shown with that text.
        if (TextUtils.isEmpty(mTitle)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);

            mTvTitle.setText(mTitle);
        }

        if (TextUtils.isEmpty(mSubTitle)) {
            mTvSubTitle.setVisibility(View.GONE);
        } else {
            mTvSubTitle.setVisibility(View.VISIBLE);

            mTvSubTitle.setText(mSubTitle);
        }

        if (TextUtils.isEmpty(mDesc)) {
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvDesc.setVisibility(View.VISIBLE);
            mTvDesc.setText(mDesc);
            // The description colour is only applied when the description is shown.
            mTvDesc.setTextColor(desColor);
        }

        // The left button is the negative action and is wired to mNegativeClickListener.
        if (TextUtils.isEmpty(mLeftBtnText)) {
            mTvLeftBtn.setVisibility(View.GONE);
        } else {
            mTvLeftBtn.setVisibility(View.VISIBLE);
            mTvLeftBtn.setText(mLeftBtnText);
            mTvLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the listener runs after the dialog has already
                    // closed; a null listener just closes it.
                    CommonDialog.this.dismiss();
                    if (mNegativeClickListener != null) {
                        mNegativeClickListener.onClick(v);
                    }
                }
            });
        }

        // The divider is hidden together with the right button; when that button shows, the
        // divider keeps whatever visibility the layout gives it.
        if (TextUtils.isEmpty(mRightBtnText)) {
            mViewDivider.setVisibility(View.GONE);
            mTvRightBtn.setVisibility(View.GONE);
        } else {
            mTvRightBtn.setVisibility(View.VISIBLE);
            mTvRightBtn.setText(mRightBtnText);
            mTvRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonDialog.this.dismiss();
                    if (mPositiveClickListener != null) {
                        mPositiveClickListener.onClick(v);
                    }
                }
            });
        }
        // Called last, after viewDayNight has been looked up.
        setDayNight();
    }

    /**
     * 设置主题
     */
    public void setDayNight(){
        int colorTheme= SharedPrefHelper.getInstance(mContext).getDayNightMode();
        if(viewDayNight!=null){
            if(colorTheme==1&& Utils.isIsDayNight()){
                viewDayNight.setVisibility(View.VISIBLE);
            }else{
                viewDayNight.setVisibility(View.GONE);
            }
        }
    }
}
