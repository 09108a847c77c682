package com.brameria.haiwainet.framework.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shown when the server refuses a sign-in with code 1203: a notice the user confirms.
 */
public class FiveToSixDailog extends AlertDialog {

    public FiveToSixDailog(Context context) {
        super(context);
        setTitle("提示");
        setMessage("当前账号暂时无法登录，请稍后再试");
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (d, which) -> dismiss());
    }
}
