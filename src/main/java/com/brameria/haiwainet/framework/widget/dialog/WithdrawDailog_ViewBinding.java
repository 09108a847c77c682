/*
 * Wires two views of the withdraw dialog so that a tap on either calls the dialog's onClick with
 * the tapped view. Each view is kept in a field so that unbind can remove its listener later.
 * unbind clears the target first and throws if it is called again.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;

public final class WithdrawDailog_ViewBinding implements Unbinder {
    private WithdrawDailog target;

    private View giveupView;
    private View secondView;

    public WithdrawDailog_ViewBinding(WithdrawDailog target) {
        // Uses the dialog window's decor view as the lookup root, so the dialog's content must
        // already be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawDailog_ViewBinding(final WithdrawDailog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_giveup, "method 'onClick'");
        giveupView = view;
        // The debouncing listener ignores further clicks until its pending re-enable runs, so a
        // quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_appeal, "method 'onClick'");
        secondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target doubles as the bound flag: once it is null, any further unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        giveupView.setOnClickListener(null);
        giveupView = null;
        secondView.setOnClickListener(null);
        secondView = null;
    }
}
