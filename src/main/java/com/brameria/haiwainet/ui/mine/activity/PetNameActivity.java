/*
 * Lets the user edit a nickname and return it to the caller. The current name comes from the
 * "name" extra. A text watcher enables the save button only at four or more characters, and save
 * rejects more than ten. Saving sets result code 202 with the text under "pet_name", hides the
 * keyboard and finishes; back finishes without setting a result.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;

public class PetNameActivity extends BaseActivity<TestModel, TestView, TestPresenter> implements TestView, View.OnClickListener {
    private TextView tv_save;
    private TextView tv_title;
    private ImageView img_back;
    private ImageView img_delete;
    private EditText et_say;
    /**
     * Result code sent back with the nickname; the caller must check for 202.
     */
    private int ResultCode = 202;
    /**
     * Mirrors the save button's clickable state and is updated only by the text watcher.
     */
    private boolean saveEnabled = false;
    /**
     * Last text seen by the watcher; it stays null until the first edit after the watcher is
     * attached.
     */
    private String inputText;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_pet_name);
    }

    @Override
    public void initView() {
        showMusicControl();
        String name = getIntent().getStringExtra("name");
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_title = (TextView) findViewById(com.aliyun.svideo.base.R.id.tv_title);
        StringUtil.setTypeFaceBold(tv_title, PetNameActivity.this);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_delete = (ImageView) findViewById(R.id.img_delete);
        tv_save.setOnClickListener(this);
        img_delete.setOnClickListener(this);
        img_back.setOnClickListener(this);
        // These calls come after setOnClickListener, which makes a view clickable, so save starts
        // disabled.
        tv_save.setFocusable(saveEnabled);
        tv_save.setClickable(saveEnabled);
        et_say = (EditText) findViewById(R.id.et_say);
        // Text set before the watcher is attached neither enables save nor fills inputText.
        et_say.setText(name);
    }

    @Override
    public void dealLogicAfterInits() {

        // Only edits made after this point update saveEnabled and inputText.
        et_say.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Length decides the button state: "abc" (3 characters) leaves save disabled with
                // the back background, while "abcd" (4) makes it clickable with the other
                // background.
                if (editable.length() >= 4) {
                    saveEnabled = true;
                    tv_save.setBackground(getResources().getDrawable(
                            R.drawable.bg_save_gr));
                    tv_save.setClickable(saveEnabled);
                } else {
                    saveEnabled = false;
                    tv_save.setBackground(getResources().getDrawable(
                            R.drawable.bg_save_back));
                    tv_save.setClickable(saveEnabled);
                }
                inputText = editable + "";
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // An upper bound the watcher does not apply: 11 characters passes the watcher's
                // check but stops here with a toast, and the activity stays open.
                if (inputText.length() > 10) {
                    Toast.makeText(this, "昵称过长", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("pet_name", inputText);
                setResult(ResultCode, intent);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the soft keyboard using the focused view's window token before closing.
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), 0);
                }
                finish();
                break;
            case R.id.img_delete:
                // Clearing the text goes through the watcher, so save becomes disabled again.
                et_say.setText("");
                break;
            case R.id.img_back:
                finish();
                break;
            default:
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
