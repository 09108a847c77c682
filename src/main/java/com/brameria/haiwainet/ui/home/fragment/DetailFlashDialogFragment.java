/*
 * Shows a bottom sheet of tappable text tags, one per NewsFlashBean, and reports the tapped item
 * to an IAdapterListener before closing. newInstance keeps the items in a field and also as JSON
 * in the arguments; onCreate refills the field from that JSON when it is empty. onViewCreated adds
 * one TextView per item to a flow layout and clamps the sheet height once layout is known. onStart
 * sizes the window to full width at the bottom of the screen. Without setOnItemClick, taps do
 * nothing.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.widget.BoldTextView;
import com.brameria.haiwainet.ui.home.adapter.NewsSplashItemAdapter;
import com.brameria.haiwainet.ui.home.bean.NewsFlashBean;
import com.brameria.haiwainet.ui.home.view.taglayout.FlowLayoutTiktok;
import com.brameria.haiwainet.ui.video.adapter.IAdapterListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class DetailFlashDialogFragment extends DialogFragment {
    /**
     * Set only by newInstance and not kept in the arguments.
     */
    private String newsId;
    /**
     * Replaced by the activity in onCreate when newInstance did not set it.
     */
    private Context mContext;
    private int currentPage = 1;
    private NewsSplashItemAdapter mAdapter;
    @BindView(R.id.tv_top)
    BoldTextView tvTop;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    /**
     * Receives the tapped item; set through setOnItemClick.
     */
    private IAdapterListener iAdapterListener;
    private List<NewsFlashBean> flashBeans = new ArrayList<>();
    private Handler mHandler;

    /**
     * Context and id live only in fields; the items are also kept in the arguments, so a dialog
     * that the system recreates (e.g. after rotation) lists them again. Create instances through
     * this factory. A null contentFlash throws NullPointerException.
     */
    public static DetailFlashDialogFragment newInstance(Context context, String id, List<NewsFlashBean> contentFlash) {
        DetailFlashDialogFragment fragment = new DetailFlashDialogFragment();
        fragment.mContext = context;
        fragment.newsId = id;
        fragment.flashBeans.clear();
        fragment.flashBeans.addAll(contentFlash);
        Bundle args = new Bundle();
        args.putString("flashBeans", new Gson().toJson(contentFlash));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the same fragment so it can be chained after newInstance.
     */
    public DetailFlashDialogFragment setOnItemClick(IAdapterListener iAdapterListener) {
        this.iAdapterListener = iAdapterListener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated dialog loses its fields, so the activity supplies the context used for the
        // dip conversions later.
        if (mContext == null) {
            mContext = getActivity();
        }
        // Restores items from the JSON saved by newInstance, but only when the list is empty, so a
        // fresh instance is not filled twice.
        if (flashBeans.isEmpty() && getArguments() != null) {
            flashBeans.addAll(new Gson().<List<NewsFlashBean>>fromJson(getArguments().getString("flashBeans"), new TypeToken<List<NewsFlashBean>>() {}.getType()));
        }
        // The style is set here, before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FlashCommentBottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the window size is set in onStart and in the layout listener.
        View rootView = View.inflate(getActivity(), R.layout.dialog_news_flash_comment, null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        FlowLayoutTiktok flowLayout = view.findViewById(R.id.flow_layout);
        // 标签列表
        if (flashBeans != null && flashBeans.size() > 0) {
            for (NewsFlashBean flashBeanItem : flashBeans) {
                // Null items and items without content are skipped, so no empty tag is added.
                if (flashBeanItem == null || flashBeanItem.getContent() == null) continue;
                TextView tvFlash = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tv_flash, flowLayout, false);
                tvFlash.setText(flashBeanItem.getContent());
                int tvRadius = ScreenUtil.dip2px(mContext, 8);
                int margin = ScreenUtil.dip2px(mContext, 15);
                int marginlong = ScreenUtil.dip2px(mContext, 30);
                // Text over 60 characters gets 30dp of side padding instead of 15dp; the vertical
                // padding is 8dp in both cases.
                if (flashBeanItem.getContent().length() > 60) {
                    tvFlash.setPadding(marginlong, tvRadius, marginlong, tvRadius);
                } else {
                    tvFlash.setPadding(margin, tvRadius, margin, tvRadius);

                }
                tvFlash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, a tap neither reports the item nor dismisses.
                        if (iAdapterListener != null) {
                            // The position is always passed as 0.
                            iAdapterListener.onClick(flashBeanItem, 0);
                            dismiss();
                        }
                    }
                });
                flowLayout.addView(tvFlash);
            }
        }
        getDialog().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on the first layout pass, then removes itself at the end.
                ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getDecorView().findViewById(android.R.id.content).getLayoutParams();
                int height = view.getMeasuredHeight();
                int maxHeight = (int) (ScreenUtil.getScreenHeight(mContext) * 0.45);
                int minHeight = ScreenUtil.dip2px(mContext, 215);
                // Clamps the measured height between 215dp and 45% of the screen. For example, a
                // 2000px screen at density 3 gives a max of 900 and a min of 645, so 1200 becomes
                // 900 and 400 becomes 645. When the min exceeds the max, the min wins.
                int finalHeight = Math.max(minHeight, Math.min(maxHeight, height));
                // Writes the layout params only when the height actually changes.
                if (layoutParams.height != finalHeight) {
                    layoutParams.height = finalHeight;
                    getDialog().getWindow().getDecorView().findViewById(android.R.id.content).setLayoutParams(layoutParams);
                }
                getDialog().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });
        // Shows the background 200ms after the view is created.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rlBg.setVisibility(View.VISIBLE);
            }
        }, 200);

    }

    @OnClick({R.id.iv_close})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        // Returns early when the dialog has no window.
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        lp.width = width;
        // The window wraps its content; the layout listener then fixes the content view's height.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Adds nothing to the base class dismissal.
        super.onDismiss(dialog);
    }
}
