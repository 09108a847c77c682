/*
 * A dialog that cannot be cancelled, telling the user that their account is disabled, with the
 * given reason placed inside the message. The appeal button opens the appeal screen through
 * TransitIntent, choosing the variant from isUgc, then calls the optional IResult callback. The
 * other button only dismisses the dialog. Views are bound in initView from the constructor, so
 * they are usable once construction returns. showAppeal offers a separate three-option chooser
 * that opens the appeal screen directly.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.brameria.haiwainet.framework.base.ViewBinder;
import butterknife.OnClick;

import com.aliyun.svideo.base.R;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.bigpic.SendDongTaiDialog;
import com.brameria.haiwainet.framework.widget.itface.IResult;
import com.brameria.haiwainet.ui.mine.view.textalign.JustTextView;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.sirit.android.support.lib.extention.ContextExtentionKt;

public class AppealDailog extends Dialog {
    @BindView(com.brameria.haiwainet.R.id.tv_appeal_message)
    JustTextView tvAppealMessage;
    @BindView(com.brameria.haiwainet.R.id.tv_appeal)
    TextView tvAppeal;
    @BindView(com.brameria.haiwainet.R.id.rk_backeground)
    RelativeLayout rkBackeground;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private IResult iResult;
    private Context mContext;
    /**
     * Boxed Boolean overwritten by the constructor. A null value would throw NullPointerException
     * when unboxed in IntentProtocolActivity.
     */
    private Boolean isUgc = true;


    public AppealDailog(Context context, String name, Boolean isUgc) {
        super(context, com.brameria.haiwainet.R.style.dialog_update);
        this.mContext = context;
        this.isUgc = isUgc;
        initView(name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView(String name) {
        View view = LayoutInflater.from(mContext).inflate(com.brameria.haiwainet.R.layout.dialog_appeal, null);
        // Binding must come before the setBackground and setTypeFaceBold calls below, which use
        // the bound fields.
        ViewBinder.bind(this, view);
        setContentView(view);

        StringUtil.setViewGray(view);

        // Background drawable built from 2dp converted to pixels and the white color resource.
        Drawable backgroundDrawable = ContextExtentionKt.createShapeDrawable(mContext,
                ContextExtentionKt.dp2px(mContext, 2), ContextExtentionKt.color(mContext, com.brameria.haiwainet.R.color.white));
        rkBackeground.setBackground(backgroundDrawable);

        StringUtil.setTypeFaceBold(tvTitle, mContext);
        // Back and outside touches are ignored, so only the two buttons can close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // name goes through setStrText before being embedded in the message. setTextChange then
        // receives both the full text and the raw name.
        String text = "当前账户因“"+StringUtil.setStrText(name)+"”已被禁用，无法登录，如有疑问点击下方“我要申诉”进行反馈，我们会尽快处理。";

        StringUtil.setTextChange(mContext,tvAppealMessage,text,name);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int heightPixels = AppUtils.getStatusBarHeight(mContext);
        LogUtils.d("getStatusBarHeight==" + heightPixels+"  "+AppUtils.getNavigationBarHeight(mContext));
        // Moves the centered dialog up by half the status bar height. For example, a 75px status
        // bar gives -75 / 2 = -37, since Java integer division truncates toward zero.
        lp.y = (-heightPixels / 2);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @OnClick({com.brameria.haiwainet.R.id.tv_giveup, com.brameria.haiwainet.R.id.tv_appeal})
    public void onClick(View view) {
        switch (view.getId()) {
            // Navigation and the IResult callback happen before the dialog is dismissed.
            case com.brameria.haiwainet.R.id.tv_appeal:
                IntentProtocolActivity();
                dismiss();
                break;
            case com.brameria.haiwainet.R.id.tv_giveup:
                dismiss();
                break;

        }
    }

    /**
     * Equivalent to calling intentAppeal(isUgc). IResult.sucess runs only when setOnResult
     * supplied a listener.
     */
    public void IntentProtocolActivity() {
        if (!isUgc) {
            TransitIntent.intentAppeal(false);
        } else {
            TransitIntent.intentAppeal(true);
        }

        if (iResult != null) {
            iResult.sucess();
        }
    }

    /**
     * Must be called before the appeal button is tapped for the callback to fire.
     */
    public void setOnResult(IResult iResult) {
        this.iResult = iResult;
    }

    public void showAppeal(){
        SendDongTaiDialog sendDongTaiDialog = new SendDongTaiDialog(mContext);
        // Sets the labels of the chooser's three buttons.
        sendDongTaiDialog.setButtonTextShow("个人账号","海客号","取消");
        sendDongTaiDialog.setmDialogClickListener(new SendDongTaiDialog.DialogClickListener() {
            @Override
            public void onClick(int id) {
                // btn_take_photo opens the appeal screen with true and btn_pick_photo with false.
                // Any other id opens nothing.
                if (id == com.brameria.haiwainet.R.id.btn_take_photo){
                    TransitIntent.intentAppeal(true);
                }else if (id == com.brameria.haiwainet.R.id.btn_pick_photo){
                    TransitIntent.intentAppeal(false);
                }
                // The chooser closes whichever button was pressed.
                sendDongTaiDialog.dismiss();
            }
        });
        sendDongTaiDialog.show();
    }
}
