/*
 * Connects eight dialog buttons to AlertsShareDailog.click by looking each one up by id in a
 * source view and attaching a debouncing click listener. Each button view is kept in a field so
 * that unbind can detach its listener later. A binding is used once: construction wires
 * everything, and a single unbind releases it.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;

public class AlertsShareDailog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. That null value is how a second unbind call is detected.
     */
    private AlertsShareDailog target;

    /**
     * Button views kept only so that unbind can remove their listeners and drop the references.
     */
    private View tvMoreCancelView;
    private View tvWbView;
    private View tvWxView;
    private View tvQqView;
    private View tvQqZconView;
    private View tvFriendView;
    private View tvSaveView;
    private View tvCopyLinkView;

    /**
     * Uses the dialog window's decor view as the source. AlertsShareDailog.initView goes through
     * the two-argument form with its inflated layout instead.
     */
    public AlertsShareDailog_ViewBinding(AlertsShareDailog target) {
        this(target, target.getWindow().getDecorView());
    }

    public AlertsShareDailog_ViewBinding(final AlertsShareDailog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source. The description names the
        // click method in the error message.
        view = Utils.findRequiredView(source, R.id.tv_more_cancel, "method 'click'");
        tvMoreCancelView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot call click
        // twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wb, "method 'click'");
        tvWbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wx, "method 'click'");
        tvWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq, "method 'click'");
        tvQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq_zcon, "method 'click'");
        tvQqZconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_friend, "method 'click'");
        tvFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'click'");
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy_link, "method 'click'");
        tvCopyLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners removes the anonymous classes that hold the target. After this
        // the button views no longer reference the dialog.
        tvMoreCancelView.setOnClickListener(null);
        tvMoreCancelView = null;
        tvWbView.setOnClickListener(null);
        tvWbView = null;
        tvWxView.setOnClickListener(null);
        tvWxView = null;
        tvQqView.setOnClickListener(null);
        tvQqView = null;
        tvQqZconView.setOnClickListener(null);
        tvQqZconView = null;
        tvFriendView.setOnClickListener(null);
        tvFriendView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        tvCopyLinkView.setOnClickListener(null);
        tvCopyLinkView = null;

    }
}
