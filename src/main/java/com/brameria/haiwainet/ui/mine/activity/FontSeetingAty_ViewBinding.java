/*
 * Binds the views of a FontSeetingAty to its fields and routes six clickable views to its single
 * onClick method, then undoes both in unbind. The constructor looks up each view by id inside a
 * root view and casts it to the field's type. It keeps the six click targets in its own fields so
 * that unbind can detach their listeners later. Every listener passes the clicked view to
 * target.onClick, so that method has to tell the views apart by id. unbind works once: it clears
 * target first, so a second call throws.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.ui.mine.view.XQJustifyTextView;

public class FontSeetingAty_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and that null is what marks
     * the bindings as already cleared.
     */
    private FontSeetingAty target;

    /**
     * These click targets are held only so that unbind can remove their listeners. The four ll
     * views have no field on the activity at all.
     */
    private View imgBackView;
    private View tvFinishView;
    private View llLittleView;
    private View llNormalView;
    private View llBigView;
    private View llBiggerView;

    public FontSeetingAty_ViewBinding(FontSeetingAty target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set before this runs, or the required lookups will fail.
        this(target, target.getWindow().getDecorView());
    }

    public FontSeetingAty_ViewBinding(final FontSeetingAty target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is not found under source. A
        // layout without img_back therefore fails here at bind time rather than later as a null
        // field.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the current
        // one has been handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This id comes from the R class of com.aliyun.svideo.base, not the app's own R, but it
        // must still be present in the inflated layout.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.aliyun.svideo.base.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvLittle = Utils.findRequiredViewAsType(source, R.id.tv_little, "field 'tvLittle'", TextView.class);
        target.ivLittle = Utils.findRequiredViewAsType(source, R.id.iv_little, "field 'ivLittle'", ImageView.class);
        target.ivLittlePress = Utils.findRequiredViewAsType(source, R.id.iv_little_press, "field 'ivLittlePress'", ImageView.class);
        target.rlLittle = Utils.findRequiredViewAsType(source, R.id.rl_little, "field 'rlLittle'", RelativeLayout.class);
        target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tvNormal'", TextView.class);
        target.ivNormal = Utils.findRequiredViewAsType(source, R.id.iv_normal, "field 'ivNormal'", ImageView.class);
        target.ivNormalPress = Utils.findRequiredViewAsType(source, R.id.iv_normal_press, "field 'ivNormalPress'", ImageView.class);
        target.rlNormal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'rlNormal'", RelativeLayout.class);
        target.tvBig = Utils.findRequiredViewAsType(source, R.id.tv_big, "field 'tvBig'", TextView.class);
        target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
        target.ivBigPress = Utils.findRequiredViewAsType(source, R.id.iv_big_press, "field 'ivBigPress'", ImageView.class);
        target.rlBig = Utils.findRequiredViewAsType(source, R.id.rl_big, "field 'rlBig'", RelativeLayout.class);
        target.tvBigger = Utils.findRequiredViewAsType(source, R.id.tv_bigger, "field 'tvBigger'", TextView.class);
        target.ivBigger = Utils.findRequiredViewAsType(source, R.id.iv_bigger, "field 'ivBigger'", ImageView.class);
        target.ivBiggerPress = Utils.findRequiredViewAsType(source, R.id.iv_bigger_press, "field 'ivBiggerPress'", ImageView.class);
        target.rlBigger = Utils.findRequiredViewAsType(source, R.id.rl_bigger, "field 'rlBigger'", RelativeLayout.class);
        // The finish button is both a field on the activity and a click target. Like img_back, it
        // is kept here so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
        target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        tvFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", FrameLayout.class);
        target.tvFontResult = Utils.findRequiredViewAsType(source, R.id.tv_font_result, "field 'tvFontResult'", XQJustifyTextView.class);
        target.tvFontContent = Utils.findRequiredViewAsType(source, R.id.tv_font_content, "field 'tvFontContent'", XQJustifyTextView.class);
        // The four ll rows are bound for clicks only. onClick sees them under the ids ll_little,
        // ll_normal, ll_big and ll_bigger.
        view = Utils.findRequiredView(source, R.id.ll_little, "method 'onClick'");
        llLittleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_normal, "method 'onClick'");
        llNormalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_big, "method 'onClick'");
        llBigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bigger, "method 'onClick'");
        llBiggerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FontSeetingAty target = this.target;
        // Calling unbind a second time fails loudly instead of passing silently over fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops later code from reaching views that belong to a
        // layout that has been torn down.
        target.imgBack = null;
        target.tvTitle = null;
        target.tvLittle = null;
        target.ivLittle = null;
        target.ivLittlePress = null;
        target.rlLittle = null;
        target.tvNormal = null;
        target.ivNormal = null;
        target.ivNormalPress = null;
        target.rlNormal = null;
        target.tvBig = null;
        target.ivBig = null;
        target.ivBigPress = null;
        target.rlBig = null;
        target.tvBigger = null;
        target.ivBigger = null;
        target.ivBiggerPress = null;
        target.rlBigger = null;
        target.tvFinish = null;
        target.bottomContainer = null;
        target.tvFontResult = null;
        target.tvFontContent = null;

        // Removing each listener drops the anonymous class that holds target, so the views no
        // longer keep the activity reachable.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
        llLittleView.setOnClickListener(null);
        llLittleView = null;
        llNormalView.setOnClickListener(null);
        llNormalView = null;
        llBigView.setOnClickListener(null);
        llBigView = null;
        llBiggerView.setOnClickListener(null);
        llBiggerView = null;
    }
}
