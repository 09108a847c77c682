/*
 * Title bar that inflates its layout into itself, reads its look from styleable attributes in the
 * constructor, then applies it with setTitleStyle. The left and right areas are made visible only
 * when an icon or text is given for them; otherwise they keep their visibility from the layout. By
 * default, a tap on the left area hides the soft keyboard and finishes the host Activity. Public
 * setters change the title, colors, icons and listeners at runtime.
 */
package com.brameria.haiwainet.framework.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.StringUtil;

/**
 * 标题：标题栏布局
 */
public class TitleBarView extends RelativeLayout {
    private Context context;

    private TextView titlebar_name, titlebar_rightText;
    private ImageView titlebar_leftImage, titlebar_rightImage;
    private RelativeLayout titlebar_left, titlebar_right;
    private View view_line;
    private View titlebar_view;

    private String rightText;// 右标题标题

    private String name;// 标题
    private int textColor;// 标题颜色
    private int leftImage;// 左边按钮图标
    private int leftCircleImage;// 带圆圈的返回箭头
    private int rightImage;// 右边按钮图标
    private int bgcolor;// 背景颜色
    private int rightTextColor;// 右标题颜色
    private float rightTextSize;// 右标题大小

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before initViews, whose findViewById calls look up the children
        // added here.
        View.inflate(context, R.layout.titlebar_view, this);
        this.context = context;
        // 获取自定义的参数
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        // Defaults: white background, title 0xFF333333, right text 0xFF222222, size 13.
        bgcolor = a.getColor(R.styleable.TitleBarView_barBackground, 0xFFFFFFFF);
        name = a.getString(R.styleable.TitleBarView_barNameText);
        textColor = a.getColor(R.styleable.TitleBarView_barNameColor, 0xFF333333);
        leftImage = a.getResourceId(R.styleable.TitleBarView_barLeftImage, 0);
        // Only makes the left area visible; the id is not set on any image here.
        leftCircleImage = a.getResourceId(R.styleable.TitleBarView_barLeftCircleImage, 0);
        rightImage = a.getResourceId(R.styleable.TitleBarView_barRightImage, 0);
        rightText = a.getString(R.styleable.TitleBarView_barRightText);
        rightTextColor = a.getColor(R.styleable.TitleBarView_barRightTextColor, 0xFF222222);
        // Applied with setTextSize(float), so the value is in sp.
        rightTextSize = a.getFloat(R.styleable.TitleBarView_barRightTextSize, 13);
        // The TypedArray is recycled only after every attribute has been copied into a field.
        a.recycle();
        initViews();
        setTitleStyle();
    }

    public void initViews() {
        titlebar_view = findViewById(R.id.titlebar_view);
        titlebar_name = (TextView) findViewById(R.id.titlebar_name);
        titlebar_left = (RelativeLayout) findViewById(R.id.titlebar_left);
        titlebar_leftImage = (ImageView) findViewById(R.id.titlebar_leftImage);
        titlebar_right = (RelativeLayout) findViewById(R.id.titlebar_right);
        titlebar_rightImage = (ImageView) findViewById(R.id.iv_rightImage);
        titlebar_rightText = (TextView) findViewById(R.id.titlebar_rightText);
        view_line = findViewById(R.id.view_line);

        StringUtil.setTypeFaceBold(titlebar_name, context);
        titlebar_left.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses this view's window token, so the keyboard is closed for the window that
                // holds the bar.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // 隐藏软键盘
                imm.hideSoftInputFromWindow(getWindowToken(), 0);

                // Finishes only when the context is itself an Activity; a wrapped context is left
                // open.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * Replaces the default handler, so the keyboard hiding and finish no longer happen unless the
     * new listener does them.
     */
    public void setLeftListener(View.OnClickListener listener) {
        titlebar_left.setOnClickListener(listener);
    }

    public void setRightListener(View.OnClickListener listener) {
        titlebar_right.setOnClickListener(listener);
    }

    public void setLineVisible(int visible) {
        view_line.setVisibility(visible);
    }

    private void setTitleStyle() {
        // 背景色
        titlebar_view.setBackgroundColor(bgcolor);
        // 标题
        titlebar_name.setTextColor(textColor);
        // An empty or missing title keeps whatever text the layout sets.
        if (!TextUtils.isEmpty(name))
            titlebar_name.setText(name);
        // 左边图标
        if (leftImage != 0) {
            titlebar_left.setVisibility(View.VISIBLE);
            titlebar_leftImage.setVisibility(View.VISIBLE);
            titlebar_leftImage.setImageResource(leftImage);
        }
        // 左边圆形图标
        if (leftCircleImage != 0) {
            titlebar_left.setVisibility(View.VISIBLE);
        }
        // 右边图标
        if (rightImage != 0) {
            // Shows the right area but leaves the right image's own visibility as the layout sets
            // it, unlike setRightImg.
            titlebar_right.setVisibility(View.VISIBLE);
            titlebar_rightImage.setImageResource(rightImage);
        }

        // 右标题与颜色与大小
        if (!TextUtils.isEmpty(rightText)) {
            titlebar_right.setVisibility(View.VISIBLE);
            titlebar_rightText.setVisibility(View.VISIBLE);
            titlebar_rightText.setText(rightText);
            titlebar_rightText.setTextColor(rightTextColor);
            titlebar_rightText.setTextSize(rightTextSize);
        }
    }

    public void setBgcolor(int color) {
        titlebar_view.setBackgroundColor(color);
    }

    /**
     * As in setTitleStyle, an empty name leaves the current title unchanged.
     */
    public void setTitleName(String name) {
        if (!TextUtils.isEmpty(name))
            titlebar_name.setText(name);
    }

    public void setTitleNameSize(float titleSize) {
        if (titlebar_name != null)
            titlebar_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
    }

    public void setTitleNameColor(int color) {
        if (titlebar_name != null)
            titlebar_name.setTextColor(color);
    }

    public void setTitleBold() {
        if (titlebar_name != null) {
            StringUtil.setTypeFaceBold(titlebar_name, context);
        }
    }

    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            titlebar_right.setVisibility(View.VISIBLE);
            titlebar_rightText.setVisibility(View.VISIBLE);
            titlebar_rightText.setText(text);
        }
    }

    public String getRightText() {
        return titlebar_rightText.getText().toString();
    }


    /**
     * Reapplies the size read from the attributes, in sp.
     */
    public void setRightTextSize() {
        titlebar_rightText.setTextSize(rightTextSize);
    }

    public void setRightTextSize(float rightTextSize) {
        if (titlebar_rightText != null)
            titlebar_rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTextSize);
    }

    public void setRightTextColor(int rightTextColor) {
        if (titlebar_rightText != null)
            titlebar_rightText.setTextColor(rightTextColor);
    }


    public void setLiftImg(int picId) {
        titlebar_left.setVisibility(View.VISIBLE);
        titlebar_leftImage.setImageResource(picId);
    }

    /**
     * Switches the right area to icon mode by hiding the right text; setRightText does not hide
     * the icon in return.
     */
    public void setRightImg(int picId) {
        titlebar_right.setVisibility(View.VISIBLE);
        titlebar_rightImage.setImageResource(picId);
        titlebar_rightImage.setVisibility(VISIBLE);
        titlebar_rightText.setVisibility(GONE);
    }

    public ImageView getImageView() {
        return titlebar_leftImage;
    }

    public void setRightHidden() {
        // INVISIBLE keeps the area's space in the layout, while GONE would remove it.
        titlebar_right.setVisibility(INVISIBLE);
    }

}
