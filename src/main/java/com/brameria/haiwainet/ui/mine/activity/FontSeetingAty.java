/*
 * Lets the user pick one of four text sizes, previews it on two text views and saves the choice to
 * SharedPrefHelper at once. Each of setLittle, setNormal, setBig and setBigger sets the same full
 * state: it shows the pressed icon only for the chosen size, sets both preview sizes and the label
 * colors, stores a display label in font_mode and saves the matching key. On opening, checkSize
 * restores the saved key. Leaving by back or img_back returns the label to the caller as the
 * "font_mode" extra.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;
import com.brameria.haiwainet.ui.mine.view.XQJustifyTextView;

public class FontSeetingAty extends BaseActivity<TestModel, TestView, TestPresenter> {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.iv_little)
    ImageView ivLittle;
    @BindView(R.id.iv_little_press)
    ImageView ivLittlePress;
    @BindView(R.id.iv_normal)
    ImageView ivNormal;
    @BindView(R.id.iv_normal_press)
    ImageView ivNormalPress;
    @BindView(R.id.iv_big)
    ImageView ivBig;
    @BindView(R.id.iv_big_press)
    ImageView ivBigPress;
    @BindView(R.id.iv_bigger)
    ImageView ivBigger;
    @BindView(R.id.iv_bigger_press)
    ImageView ivBiggerPress;
    @BindView(R.id.tv_little)
    TextView tvLittle;
    @BindView(R.id.tv_normal)
    TextView tvNormal;
    @BindView(R.id.tv_big)
    TextView tvBig;
    @BindView(R.id.tv_bigger)
    TextView tvBigger;
    @BindView(R.id.rl_little)
    RelativeLayout rlLittle;
    @BindView(R.id.rl_normal)
    RelativeLayout rlNormal;
    @BindView(R.id.rl_big)
    RelativeLayout rlBig;
    @BindView(R.id.rl_bigger)
    RelativeLayout rlBigger;
    @BindView(R.id.tv_font_content)
    XQJustifyTextView tvFontContent;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_font_result)
    XQJustifyTextView tvFontResult;
    @BindView(R.id.bottom_container)
    FrameLayout bottomContainer;
    /**
     * Display label of the current size, returned as the "font_mode" extra; it stays null if the
     * stored key matches none of the four known keys.
     */
    private String font_mode;

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }

    @Override
    public TestModel createModel() {
        return new TestImpl();
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_font_seeting);
        // Binding happens before the calls below, which all touch bound views.
        ButterKnife.bind(this);

        StringUtil.setTypeFaceBold(tvTitle, this);
        StringUtil.setTypeFaceBold(tvFontResult, this);

        // Must run after binding, since each setter changes icon visibility, sizes and colors.
        checkSize();

    }

    @Override
    public void initView() {
    }

    @Override
    public void dealLogicAfterInits() {
    }

    @Override
    public void onBackPressed() {
        // finish closes the screen directly after the result is set, and super.onBackPressed is
        // never called.
        Intent intent = new Intent(FontSeetingAty.this, SettingActivity.class);
        intent.putExtra("font_mode", this.font_mode);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.img_back, R.id.ll_little, R.id.ll_normal, R.id.ll_big, R.id.ll_bigger, R.id.tv_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Same result as the back button, so both exits report the current choice.
                Intent intent = new Intent(FontSeetingAty.this, SettingActivity.class);
                intent.putExtra("font_mode", this.font_mode);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.ll_little:
                setLittle();
                break;
            case R.id.ll_normal:
                setNormal();
                break;
            case R.id.ll_big:
                setBig();
                break;
            case R.id.ll_bigger:
                setBigger();
                break;
            case R.id.tv_finish:
                // tv_finish selects the standard size and does not close the screen.
                setNormal();
                break;
        }
    }


    private void checkSize() {
        // A missing or empty key selects standard; a non-empty key not among the four selects
        // nothing and leaves the layout's own initial state.
        if (!TextUtils.isEmpty(SharedPrefHelper.getInstance(FontSeetingAty.this).getFontMode())) {
            if (SharedPrefHelper.getInstance(FontSeetingAty.this).getFontMode().equals("size_large")) {
                setBig();
            } else if (SharedPrefHelper.getInstance(FontSeetingAty.this).getFontMode().equals("size_middle")) {
                setNormal();
            } else if (SharedPrefHelper.getInstance(FontSeetingAty.this).getFontMode().equals("size_small")) {
                setLittle();
            } else if (SharedPrefHelper.getInstance(FontSeetingAty.this).getFontMode().equals("size_largest")) {
                setBigger();
            }
        } else {
            setNormal();
        }
    }

    /**
     * The preview sizes climb across the setters: small 22/15, standard 26/17, large 28/21 and
     * largest 30/25 dip for the result and content views.
     */
    private void setBigger() {
        ivLittle.setVisibility(View.VISIBLE);
        ivLittlePress.setVisibility(View.GONE);
        ivNormal.setVisibility(View.VISIBLE);
        ivNormalPress.setVisibility(View.GONE);
        ivBig.setVisibility(View.VISIBLE);
        ivBigPress.setVisibility(View.GONE);
        ivBigger.setVisibility(View.GONE);
        ivBiggerPress.setVisibility(View.VISIBLE);
        tvFontResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
        tvFontContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
        tvLittle.setTextColor(Color.parseColor("#19191B"));
        tvNormal.setTextColor(Color.parseColor("#19191B"));
        tvBig.setTextColor(Color.parseColor("#19191B"));
        tvBigger.setTextColor(Color.parseColor("#44A8FE"));
        tvFinish.setTextColor(Color.parseColor("#44A8FE"));
        font_mode = "超大";
        // Saved on every tap, so the choice persists however the screen is left.
        SharedPrefHelper.getInstance(FontSeetingAty.this).saveFontMode("size_largest");

    }

    private void setBig() {
        ivLittle.setVisibility(View.VISIBLE);
        ivLittlePress.setVisibility(View.GONE);
        ivNormal.setVisibility(View.VISIBLE);
        ivNormalPress.setVisibility(View.GONE);
        ivBig.setVisibility(View.GONE);
        ivBigPress.setVisibility(View.VISIBLE);
        ivBigger.setVisibility(View.VISIBLE);
        ivBiggerPress.setVisibility(View.GONE);
        tvFontResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
        tvFontContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
        tvLittle.setTextColor(Color.parseColor("#19191B"));
        tvNormal.setTextColor(Color.parseColor("#19191B"));
        tvBig.setTextColor(Color.parseColor("#44A8FE"));
        tvBigger.setTextColor(Color.parseColor("#19191B"));
        font_mode = "大";
        tvFinish.setTextColor(Color.parseColor("#44A8FE"));
        SharedPrefHelper.getInstance(FontSeetingAty.this).saveFontMode("size_large");

    }

    private void setNormal() {
        ivLittle.setVisibility(View.VISIBLE);
        ivLittlePress.setVisibility(View.GONE);
        ivNormal.setVisibility(View.GONE);
        ivNormalPress.setVisibility(View.VISIBLE);
        ivBig.setVisibility(View.VISIBLE);
        ivBigPress.setVisibility(View.GONE);
        ivBigger.setVisibility(View.VISIBLE);
        ivBiggerPress.setVisibility(View.GONE);
        tvFontResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        tvFontContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        tvLittle.setTextColor(Color.parseColor("#19191B"));
        tvNormal.setTextColor(Color.parseColor("#44A8FE"));
        tvBig.setTextColor(Color.parseColor("#19191B"));
        tvBigger.setTextColor(Color.parseColor("#19191B"));
        font_mode = "标准";
        // Standard is the only mode that gives tvFinish a different color; the other three give it
        // the same color as the selected label.
        tvFinish.setTextColor(Color.parseColor("#A0A3AF"));
        SharedPrefHelper.getInstance(FontSeetingAty.this).saveFontMode("size_middle");

    }

    private void setLittle() {
        ivLittle.setVisibility(View.GONE);
        ivLittlePress.setVisibility(View.VISIBLE);
        ivNormal.setVisibility(View.VISIBLE);
        ivNormalPress.setVisibility(View.GONE);
        ivBig.setVisibility(View.VISIBLE);
        ivBigPress.setVisibility(View.GONE);
        ivBigger.setVisibility(View.VISIBLE);
        ivBiggerPress.setVisibility(View.GONE);
        tvFontResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        tvFontContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tvLittle.setTextColor(Color.parseColor("#44A8FE"));
        tvNormal.setTextColor(Color.parseColor("#19191B"));
        tvBig.setTextColor(Color.parseColor("#19191B"));
        tvBigger.setTextColor(Color.parseColor("#19191B"));
        tvFinish.setTextColor(Color.parseColor("#44A8FE"));
        font_mode = "小";
        SharedPrefHelper.getInstance(FontSeetingAty.this).saveFontMode("size_small");
    }

    public static final int SETTING = 1009;

}
