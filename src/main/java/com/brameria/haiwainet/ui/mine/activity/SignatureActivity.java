/*
 * Lets the user edit a signature. The incoming "signature" extra fills an EditText, and a counter
 * shows the current length against 50. The save button stays inert until the text first changes. A
 * TextWatcher copies the text into the signature field. Save hands that field back under key
 * "result" with result code 200, or shows a toast when it is empty. initView looks up the views
 * and dealLogicAfterInits uses them, so initView must run first.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;

/**
 * 用户签名
 */

public class SignatureActivity extends BaseActivity<TestModel, TestView, TestPresenter> implements TestView, View.OnClickListener {

    private ImageView img_back;
    private TextView tv_title;
    private TextView tv_save;
    private EditText et_say;
    private TextView tv_num;
    /**
     * Passed to setResult on save, so the calling screen must check for 200 rather than RESULT_OK.
     */
    private int ResultCode = 200;
    /**
     * Starts false so the save button cannot be pressed before the first edit.
     */
    private boolean saveEnabled = false;
    /**
     * Only afterTextChanged sets this. The same-named local in initView leaves it alone, so it
     * stays null until the text is edited.
     */
    private String signature;
    private int remainSize;
    private final int MAX_WORD = 30;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_signature);
    }


    @Override
    public void initView() {
        showMusicControl();
        String signature = getIntent().getStringExtra("signature");

        tv_save = findViewById(R.id.tv_save);
        tv_title = findViewById(com.aliyun.svideo.base.R.id.tv_title);
        img_back = findViewById(R.id.img_back);

        StringUtil.setTypeFaceBold(tv_title, this);
        tv_save.setOnClickListener(this);
        img_back.setOnClickListener(this);
        tv_save.setFocusable(saveEnabled);
        tv_save.setClickable(saveEnabled);
        et_say = findViewById(R.id.et_say);
        tv_num = findViewById(R.id.tv_num);
        et_say.setText(signature);
        remainSize = signature.length();
        // The cap shown is MAX_WORD + 20, so a 12-character signature displays "12/50".
        tv_num.setText(remainSize + "/" + (MAX_WORD + 20));
    }

    @Override
    public void dealLogicAfterInits() {
        et_say.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (remainSize == MAX_WORD) {
                    et_say.setHint("你还没有添加签名哦");
                }
                // The count is taken from the live text on every change, so typing down to 7
                // characters shows "7/50".
                tv_num.setText(et_say.getText().toString().length() + "/" + (MAX_WORD + 20));
                // Any change enables save, even clearing the field. The empty check in onClick
                // handles that case.
                saveEnabled = true;
                tv_save.setBackground(getResources().getDrawable(R.drawable.bg_save_gr));
                tv_save.setClickable(saveEnabled);
            }

            @Override
            public void afterTextChanged(Editable s) {
                signature = s + "";
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_save:
                // The keyboard is hidden before either branch, so it closes whether the save
                // succeeds or the toast appears.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(et_say.getWindowToken(), 0); //强制隐藏键盘
                }
                // TextUtils.isEmpty treats null and "" alike, so an unedited or cleared signature
                // both reach the toast.
                if (!TextUtils.isEmpty(signature)) {
                    Intent intent = new Intent();
                    intent.putExtra("result", signature);
                    setResult(ResultCode, intent);
                    finish();
                } else {
                    ToastUtil.showShort("签名不能为空");
                }
                break;
        }
    }


    @Override
    public TestModel createModel() {
        return new TestImpl();
    }

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }

}
