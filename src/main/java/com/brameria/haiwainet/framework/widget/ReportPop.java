/*
 * Shows a bottom popup where the user types a report reason and sends it. show(bean) stores the
 * request bean, shows the popup at the bottom, clears old text and asks for the keyboard after a
 * short delay. Tapping submit with non-empty text writes the text into that bean and posts it
 * through RetrofitUtils.report, showing a toast on success. The back button hides the keyboard and
 * closes the popup. Submit closes it right after sending, without waiting for the reply.
 */
package com.brameria.haiwainet.framework.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.bean.ReportRequestBean;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ReportPop extends PopupWindow implements View.OnClickListener {

    private LayoutInflater inflater;
    private View view;
    private Context context;
    private EditText editText;
    private ImageView btnBack;
    private TextView tvCommit;
    private int type;
    private String contentId;
    private String reportId;
    private ReportRequestBean reportRequestBean;
    private Timer timer;

    public ReportPop(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.report_pop_layout,null);
        initViews();
    }

    private void initViews() {
        editText = view.findViewById(R.id.report_edit_input_content);
        btnBack = view.findViewById(R.id.report_pop_back);
        tvCommit = view.findViewById(R.id.report_pop_submit);
        btnBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        // Resize mode plus setFocusable(true) below let the EditText take keyboard input while the
        // popup is up, with the window resizing around the keyboard.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // This is the popup's own background behind the inflated layout: black at alpha 0xb0 out
        // of 0xff, so mostly opaque.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
    }

    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.report_pop_back:
                // The keyboard is hidden before dismissing, using the clicked button's window
                // token, which belongs to this popup's window.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                dismiss();
                break;
            case R.id.report_pop_submit:
                // Empty text shows a prompt toast and keeps the popup open. Whitespace-only text
                // is not empty to TextUtils.isEmpty, so it does get sent.
                if (TextUtils.isEmpty(editText.getText().toString())){
                    ToastUtil.showShort("请填写举报内容");
                    return;
                }
                report(editText.getText().toString());
                // Dismissal does not wait for the request, so the success toast appears after the
                // popup has closed. With no bean set, the popup still closes and nothing is sent.
                dismiss();
                break;
        }
    }

    public void show(ReportRequestBean bean) {
        this.reportRequestBean = bean;
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Text from an earlier report is cleared on each show, so one instance can be reused for
        // several items.
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            editText.setText("");
        }
        if (timer == null) {
            timer = new Timer();
        }
        // The keyboard is requested 300 ms after showing, from the Timer's own thread, which gives
        // the window time to attach and the EditText time to take focus.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 300);
    }

    @Override
    public void dismiss() {
        if (timer != null) {
            // Only the reference is dropped here, and the next show() builds a new Timer.
            timer = null;
        }
        super.dismiss();
    }

    private void report(String reason) {
        // The reason is written into the caller's bean, so the object passed to show() is
        // modified.
        if (reportRequestBean != null) {
            reportRequestBean.setReportReason(reason);
            RetrofitUtils.getBaseAppInstance();
            RetrofitUtils.report(reportRequestBean)
                    .subscribe(new RxSubscriberCallBack<BaseResponse>(null) {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            ToastUtil.showShort("举报成功");
                        }

                        @Override
                        public void onFailed(String msg) {

                        }
                    });
        }
    }
}
