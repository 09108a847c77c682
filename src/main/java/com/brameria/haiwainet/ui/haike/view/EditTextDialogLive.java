/*
 * Shows the live page's bottom comment input as a DialogFragment, with the emoji panel always
 * bound and the keyboard opened on resume. initView(Context, View, String) should run before show:
 * it stores the hint and dismisses the fragment when the host view's keyboard closes. onCreateView
 * inflates dialog_comment_input and wires the field and Send button through initView(View,
 * Boolean). Send passes the text to MyOnClickListener, clears the field and dismisses.
 */
package com.brameria.haiwainet.ui.haike.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.widget.emotionkeyboard.EmotionKeyboard;

/**
 * 直播页底部评论输入框
 */
public class EditTextDialogLive extends DialogFragment implements View.OnClickListener {
    private EmotionKeyboard emotionKeyboard;
    private ImageView img_reply_layout_emotion;
    private FrameLayout emotionView;
    private LinearLayout ll_emotion;
    private EditTextDissmissListener editTextDissmissListener;

    /**
     * 创建新的评论输入框实例
     */
    private static class SingleInstance {
        public static EditTextDialogLive getInstance() {
            return new EditTextDialogLive();
        }
    }

    /**
     * Each call returns a new fragment that has no hint, listener or keyboard watcher yet.
     */
    public static EditTextDialogLive getEditTextDialogInstance() {
        return SingleInstance.getInstance();
    }

    /**
     * Assigned only when the view is built in onCreateView, so setHint and the keyboard code in
     * onResume need that view to exist.
     */
    public MyEditText mInputEt;//输入框

    private TextView mTvSend;//发送按钮
    private View mView;//根布局

    private Context mContext;//上下文
    private MyOnClickListener mListener;//评论监听
    /**
     * Read once when the view is built, so later changes take effect only through setHint.
     */
    private String mHint;

    /**
     * A public no-argument constructor lets FragmentManager recreate the fragment. The hint and
     * listener are plain fields set by the caller and are not passed through arguments.
     */
    public EditTextDialogLive() {

    }

    //Fragment的创建，显示必须使用show方法

    public EditTextDialogLive initView(Context context, View view, String hint) {
        // Call this before show. mHint is read when the view is created, and view is the host
        // whose keyboard close dismisses this fragment.
        mHint = hint;
        mContext = context;
        initView(view);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set in onCreate so that it applies to the dialog created after this step.
        super.onCreate(savedInstanceState);
        // 设置无标题
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_edit);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the window's size is set later, in onResume.
        View view = inflater.inflate(R.layout.dialog_comment_input, null);
        // Always passes false, so the emoji keyboard is bound whenever the view is created.
        initView(view, false);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Fully transparent, so no default dialog background shows behind the bottom panel.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Both Back and a tap outside the panel close it.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("show===2");
        // Width and height are applied on every resume, once the dialog window exists, so the
        // panel spans the full screen width.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // On API 30 (R) and above, the keyboard toggle waits 200 ms; below that level it runs at
        // once.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            new Handler().postDelayed(new Runnable() {

                public void run() {
                    LogUtils.d("show===3");
                    InputMethodManager inputManager = (InputMethodManager) mInputEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 200);
        } else {
            LogUtils.d("show===4");
            InputMethodManager inputManager = (InputMethodManager) mInputEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Fragment的show必须使用FragmentManager作为一个参数
     *
     * @param manager FragmentManager
     * @param str     tag
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String str) {
        // Only logs after the fragment is added; the keyboard is opened later in onResume.
        super.show(manager, str);
        LogUtils.d("show===1");


    }

    /**
     * Applies the hint only when it is non-empty, so the layout's own hint stays in place
     * otherwise. Passing isPopupWindow true leaves the emoji panel unbound.
     */
    public EditTextDialogLive initView(View view, Boolean isPopupWindow) {
        mView = view;
        mInputEt = mView.findViewById(R.id.edit_text);
        if (!TextUtils.isEmpty(mHint)) {
            mInputEt.setHint(mHint);
        }
        mTvSend = mView.findViewById(R.id.tv_send);

        emotionView = mView.findViewById(R.id.emotion_layout);
        ll_emotion = mView.findViewById(R.id.ll_emoj);
        img_reply_layout_emotion = (ImageView) mView.findViewById(R.id.img_reply_layout_emotion);
        mTvSend.setOnClickListener(EditTextDialogLive.this);
        //进入页面获取焦点
        mInputEt.setFocusable(true);
        mInputEt.setFocusableInTouchMode(true);
        mInputEt.requestFocus();

        //输入框输入后，发送按钮的样式变换
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 1) {
                    mTvSend.setEnabled(true);
                    // The send button's own context is used, so colours resolve even when
                    // initView(Context, View, String) was not called.
                    mTvSend.setTextColor(mTvSend.getContext().getResources().getColor(R.color.a44A8FE));
                } else {
                    mTvSend.setEnabled(false);
                    mTvSend.setTextColor(mTvSend.getContext().getResources().getColor(R.color.a747779));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

         /* 绑定表情键盘 */
        if (!isPopupWindow) {
            // Needs getActivity to be non-null, so this only works once the fragment is attached,
            // as it is when called from onCreateView.
            bindToEmotionKeyboard();
        }

        return this;
    }

    /**
     * The helper watches the host view passed in by the caller, not this dialog's own view.
     */
    private void initView(View view) {
        //键盘收起时关闭Dialog
        new SoftKeyboardStateHelper(view).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                LogUtils.d("show===5");
                dismiss();
            }
        });
    }


    /**
     * 设置特定的提示语
     *
     * @param toUser 被回复的用户
     * @return 当前实例
     */
    public EditTextDialogLive setHint(String toUser) {
        // Works only after onCreateView has set mInputEt. To set the hint before showing, pass it
        // to initView instead.
        mInputEt.setHint("回复" + toUser);
        return this;
    }


    /**
     * 发送评论
     *
     * @param v 被点击的View
     */
    @Override
    public void onClick(View v) {
        // The content is captured before the field is cleared. Send is enabled only for non-empty
        // text, so the listener receives at least one character.
        switch (v.getId()) {
            case R.id.tv_send://发布
                String content = mInputEt.getText().toString();
                if (this.mListener != null) {
                    this.mListener.onClick(content);
                }
                mInputEt.getText().clear();
                LogUtils.d("show===6");
                dismiss();

                break;
        }
    }

    /**
     * 设置评论监听
     *
     * @param listener 评论监听
     * @return 当前实例
     */
    public EditTextDialogLive setMyOnClickListener(MyOnClickListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Receives only the text, with no reply target or list position.
     */
    public interface MyOnClickListener {
        void onClick(String question);
    }


    /*
     * 设置表情
     * */
    private void bindToEmotionKeyboard() {
        // 初始化表情控件
        emotionKeyboard = EmotionKeyboard.with(getActivity())
                .setEmotionView(emotionView)//绑定表情面板
                .bindToEditText(mInputEt)//判断绑定那种EditView
                .bindToEmotionButton(img_reply_layout_emotion)//绑定表情按钮
                .build();
    }

    public interface EditTextDissmissListener {
        void editTextContent(String content);
    }
}
