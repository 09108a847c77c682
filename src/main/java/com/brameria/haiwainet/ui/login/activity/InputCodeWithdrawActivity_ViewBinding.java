/*
 * Butter Knife binding for InputCodeWithdrawActivity. Each view is looked up once under the given
 * root and given a debouncing listener that forwards the tapped view. Each is also stored in its
 * own field, so unbind can detach exactly those listeners and drop the reference to the activity.
 * unbind works once per instance and throws if called again.
 */
package com.brameria.haiwainet.ui.login.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.svideo.record.R;

/**
 * Wires eight views of InputCodeWithdrawActivity (code_1 to code_6, tv_resend and iv_back) to its single
 * onClick(View). That method receives the clicked view to tell them apart.
 */
public final class InputCodeWithdrawActivity_ViewBinding implements Unbinder {
    private InputCodeWithdrawActivity target;

    /**
     * One field per bound view, in binding order; each is non-null from construction until unbind.
     */
    private View clickView1;
    private View clickView2;
    private View clickView3;
    private View clickView4;
    private View clickView5;
    private View clickView6;
    private View clickView7;
    private View clickView8;

    /**
     * @param target Target class for view binding.
     */
    public InputCodeWithdrawActivity_ViewBinding(InputCodeWithdrawActivity target) {
        // Uses the activity window's decor view as the search root, so setContentView must already
        // have run or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public InputCodeWithdrawActivity_ViewBinding(final InputCodeWithdrawActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming "method 'onClick'" when an id is missing, so
        // a single absent view aborts the whole binding.
        clickView1 = view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.code_1, "method 'onClick'");
        // DebouncingOnClickListener ignores a click that arrives before the reset from the
        // previous accepted click has run on the main thread, so a fast double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        clickView2 = view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.code_2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        clickView3 = view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.code_3, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        clickView4 = view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.code_4, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        clickView5 = view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.code_5, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        clickView6 = view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.code_6, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        clickView7 = view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.tv_resend, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Unlike the code and resend ids, this id comes from the imported R class of the
        // com.aliyun.svideo.record package rather than from the app's own R.
        clickView8 = view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a repeated unbind throw instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are removed before the fields are nulled, so the views no longer hold the
        // anonymous listeners and, through them, the activity.
        clickView1.setOnClickListener(null);
        clickView1 = null;
        clickView2.setOnClickListener(null);
        clickView2 = null;
        clickView3.setOnClickListener(null);
        clickView3 = null;
        clickView4.setOnClickListener(null);
        clickView4 = null;
        clickView5.setOnClickListener(null);
        clickView5 = null;
        clickView6.setOnClickListener(null);
        clickView6 = null;
        clickView7.setOnClickListener(null);
        clickView7 = null;
        clickView8.setOnClickListener(null);
        clickView8 = null;
    }
}
