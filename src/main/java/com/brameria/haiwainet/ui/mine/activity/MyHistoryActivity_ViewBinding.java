/*
 * Wires MyHistoryActivity's annotated fields and its onViewClicked handler to views in the given
 * root. Four views get click listeners that forward to onViewClicked, which switches on the view
 * id. tv_clean gets a listener but no field. The binder keeps each clicked view so unbind can
 * detach its listener as well as clear the fields.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.svideo.record.R;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;

public class MyHistoryActivity_ViewBinding implements Unbinder{
    private MyHistoryActivity target;

    /**
     * Held only so unbind can remove the listeners it attached.
     */
    private View ivBackView;
    private View tvEditView;
    private View tvDeleteView;
    private View tvCleanView;

    public MyHistoryActivity_ViewBinding(MyHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyHistoryActivity_ViewBinding(final MyHistoryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, with a message naming the field and method;
        // castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener passes the click to doClick, which calls onViewClicked with
        // the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, com.brameria.haiwainet.R.id.tv_edit, "field 'tvEdit'", TextView.class);
        tvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.recyclerView = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.smart_refresh_layout, "field 'smartRefreshLayout'", CustomSmartRefreshLayout.class);

        view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, com.brameria.haiwainet.R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tv_no = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.tv_no, "field 'tv_no'", TextView.class);
        target.titleName = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.title_name, "field 'titleName'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, com.brameria.haiwainet.R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);

        // The activity has no field for tv_clean, so only the listener is attached.
        view = Utils.findRequiredView(source, com.brameria.haiwainet.R.id.tv_clean, "method 'onViewClicked'");
        tvCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyHistoryActivity target = this.target;
        // Calling unbind twice throws here, before any listener is touched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvEdit = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.tvDelete = null;
        target.tv_no = null;
        target.titleName = null;
        target.llBottom = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes, which capture target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        tvEditView.setOnClickListener(null);
        tvEditView = null;

        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;

        tvCleanView.setOnClickListener(null);
        tvCleanView = null;
    }
}
