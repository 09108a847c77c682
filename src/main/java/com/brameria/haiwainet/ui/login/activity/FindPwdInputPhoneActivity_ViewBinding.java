/*
 * Butter Knife binding that sends taps on the back arrow, country-code and get-code views of
 * FindPwdInputPhoneActivity to the activity's click(View), and removes those listeners again in
 * unbind.
 */
package com.brameria.haiwainet.ui.login.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;

public final class FindPwdInputPhoneActivity_ViewBinding implements Unbinder {
    private FindPwdInputPhoneActivity target;

    private View clickView1;
    private View clickView2;
    private View clickView3;

    /**
     * @param target Target class for view binding.
     */
    public FindPwdInputPhoneActivity_ViewBinding(FindPwdInputPhoneActivity target) {
        // Binds against the window's decor view, so the activity's content must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public FindPwdInputPhoneActivity_ViewBinding(final FindPwdInputPhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, naming "method 'click'" in the message. The
        // view is kept so that unbind can detach its listener.
        clickView1 = view = Utils.findRequiredView(source, R.id.iv_back_left, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        clickView2 = view = Utils.findRequiredView(source, R.id.login_countrycode, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        clickView3 = view = Utils.findRequiredView(source, R.id.tv_getcode, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call fails here instead of clearing the listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        clickView1.setOnClickListener(null);
        clickView1 = null;
        clickView2.setOnClickListener(null);
        clickView2 = null;
        clickView3.setOnClickListener(null);
        clickView3 = null;
    }
}
