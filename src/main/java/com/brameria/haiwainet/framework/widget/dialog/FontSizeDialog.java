/*
 * Shows a full-width dialog at the bottom of the screen with four font-size rows (little, normal,
 * big, bigger) and a finish button. When it is built, it reads the stored font mode, highlights
 * the matching row and reports that row's position through the listener. Each later row tap
 * repeats this highlight-and-report step, and finish only closes the dialog. Positions run 0 to 3
 * from smallest to largest, matching the modes size_small, size_middle, size_large and
 * size_largest. The shown code reports positions to the listener but never writes the font mode
 * back.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;

/**
 * 字体大小弹窗布局
 */
public class FontSizeDialog extends Dialog implements View.OnClickListener {

    /**
     * Row labels. The selected label gets one color and the other three get another; the set*
     * methods apply these colors.
     */
    private TextView tv_little;
    private TextView tv_normal;
    private TextView tv_big;
    private TextView tv_bigger;
    private TextView tv_finish;
    /**
     * Marker images, one per row. After any set* call exactly one of them is VISIBLE and the rest
     * are GONE.
     */
    private ImageView iv_little;
    private ImageView iv_normal;
    private ImageView iv_big;
    private ImageView iv_bigger;
    /**
     * Clickable row containers. Their ids decide which branch of the switch in onClick runs.
     */
    private RelativeLayout rl_little;
    private RelativeLayout rl_normal;
    private RelativeLayout rl_big;
    private RelativeLayout rl_bigger;
    private Context mContext;
    /**
     * Receives the chosen position. It may be null, so every call site checks it before calling.
     */
    private MyOnCheckedChangeListener itemsOnClick;

    /**
     * The listener must be stored before initView runs, because initView ends in checkSize, which
     * already reports the stored position. If the order were swapped, that first report would be
     * skipped as null. The context must be an Activity, because initDialog casts it.
     */
    public  FontSizeDialog(Context context, int themeResId, MyOnCheckedChangeListener itemsOnClick) {
        super(context, themeResId);
        this.mContext = context;
        this.itemsOnClick = itemsOnClick;
        initView();
        initDialog();
    }

    /**
     * Anchors the window at the bottom and widens it to the display width in pixels, so the sheet
     * spans the screen. A touch outside the dialog or the back key cancels it.
     */
    private void initDialog() {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true); // 外部点击取消
        this.setCancelable(true);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        dialogWindow.setAttributes(lp);
    }

    /**
     * Inflates the layout, keeps references to every row, label and marker, and makes this dialog
     * the click handler for the four rows and the finish text. checkSize must run last, because
     * the set* methods it calls use all eight label and marker fields.
     */
    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_change_size, null);
        setContentView(view);
        rl_little = (RelativeLayout) view.findViewById(R.id.rl_little);
        rl_little.setOnClickListener(this);
        rl_normal = (RelativeLayout) view.findViewById(R.id.rl_normal);
        rl_normal.setOnClickListener(this);
        rl_big = (RelativeLayout) view.findViewById(R.id.rl_big);
        rl_big.setOnClickListener(this);
        rl_bigger = (RelativeLayout) view.findViewById(R.id.rl_bigger);
        rl_bigger.setOnClickListener(this);
        tv_little = (TextView) view.findViewById(R.id.tv_little);
        tv_normal = (TextView) view.findViewById(R.id.tv_normal);
        tv_big = (TextView) view.findViewById(R.id.tv_big);
        tv_bigger = (TextView) view.findViewById(R.id.tv_bigger);
        iv_little = (ImageView) view.findViewById(R.id.iv_little_press);
        iv_normal = (ImageView) view.findViewById(R.id.iv_normal_press);
        iv_big = (ImageView) view.findViewById(R.id.iv_big_press);
        iv_bigger = (ImageView) view.findViewById(R.id.iv_bigger_press);
        tv_finish = (TextView) view.findViewById(R.id.tv_finish);
        tv_finish.setOnClickListener(this);
        checkSize();
    }

    /**
     * Maps the stored mode to a row; for example, size_large calls setBig and reports 2. An empty
     * mode falls back to normal and reports 1. A non-empty mode that matches none of the four
     * strings leaves the layout as inflated and reports nothing.
     */
    private void checkSize() {
        if (!TextUtils.isEmpty(SharedPrefHelper.getInstance(mContext).getFontMode())) {
            if (SharedPrefHelper.getInstance(mContext).getFontMode().equals("size_large")) {
                setBig();
                if (itemsOnClick != null){
                    itemsOnClick.onCheckedChanged(2);
                }
            } else if (SharedPrefHelper.getInstance(mContext).getFontMode().equals("size_middle")) {
                setNormal();
                if (itemsOnClick != null){
                    itemsOnClick.onCheckedChanged(1);
                }
            } else if (SharedPrefHelper.getInstance(mContext).getFontMode().equals("size_small")) {
                setLittle();
                if (itemsOnClick != null){
                    itemsOnClick.onCheckedChanged(0);
                }
            } else if (SharedPrefHelper.getInstance(mContext).getFontMode().equals("size_largest")) {
                setBigger();
                if (itemsOnClick != null){
                    itemsOnClick.onCheckedChanged(3);
                }
            }
        } else {//默认为中等
            setNormal();
            if (itemsOnClick != null){
                itemsOnClick.onCheckedChanged(1);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A row tap selects and reports just as checkSize does; for example, rl_little highlights
        // little and reports 0. tv_finish closes the dialog without reporting anything.
        switch (view.getId()) {
            case R.id.rl_little:
                setLittle();
                if (itemsOnClick != null){
                    itemsOnClick.onCheckedChanged(0);
                }
                break;
            case R.id.rl_normal:
                setNormal();
                if (itemsOnClick != null){
                    itemsOnClick.onCheckedChanged(1);
                }
                break;
            case R.id.rl_big:
                setBig();
                if (itemsOnClick != null){
                    itemsOnClick.onCheckedChanged(2);
                }
                break;
            case R.id.rl_bigger:
                setBigger();
                if (itemsOnClick != null){
                    itemsOnClick.onCheckedChanged(3);
                }
                break;
            case R.id.tv_finish:
                dismiss();
                break;
        }
    }

    /**
     * Each set* method shows only its own marker and gives only its own label the selected color,
     * so a call fully replaces the previous selection whatever it was.
     */
    private void setBigger() {
        iv_little.setVisibility(View.GONE);
        iv_normal.setVisibility(View.GONE);
        iv_big.setVisibility(View.GONE);
        iv_bigger.setVisibility(View.VISIBLE);
        tv_little.setTextColor(Color.parseColor("#515666"));
        tv_normal.setTextColor(Color.parseColor("#515666"));
        tv_big.setTextColor(Color.parseColor("#515666"));
        tv_bigger.setTextColor(Color.parseColor("#1E87FF"));
    }

    private void setBig() {
        iv_little.setVisibility(View.GONE);
        iv_normal.setVisibility(View.GONE);
        iv_big.setVisibility(View.VISIBLE);
        iv_bigger.setVisibility(View.GONE);
        tv_little.setTextColor(Color.parseColor("#515666"));
        tv_normal.setTextColor(Color.parseColor("#515666"));
        tv_big.setTextColor(Color.parseColor("#1E87FF"));
        tv_bigger.setTextColor(Color.parseColor("#515666"));
    }

    private void setNormal() {
        iv_little.setVisibility(View.GONE);
        iv_normal.setVisibility(View.VISIBLE);
        iv_big.setVisibility(View.GONE);
        iv_bigger.setVisibility(View.GONE);
        tv_little.setTextColor(Color.parseColor("#515666"));
        tv_normal.setTextColor(Color.parseColor("#1E87FF"));
        tv_big.setTextColor(Color.parseColor("#515666"));
        tv_bigger.setTextColor(Color.parseColor("#515666"));
    }

    private void setLittle() {
        iv_little.setVisibility(View.VISIBLE);
        iv_normal.setVisibility(View.GONE);
        iv_big.setVisibility(View.GONE);
        iv_bigger.setVisibility(View.GONE);
        tv_little.setTextColor(Color.parseColor("#1E87FF"));
        tv_normal.setTextColor(Color.parseColor("#515666"));
        tv_big.setTextColor(Color.parseColor("#515666"));
        tv_bigger.setTextColor(Color.parseColor("#515666"));
    }

    /**
     * Callback for the chosen size, from 0 for the smallest to 3 for the largest.
     */
    public interface MyOnCheckedChangeListener{
        //按钮位置
        void onCheckedChanged(int position);
    }
}
