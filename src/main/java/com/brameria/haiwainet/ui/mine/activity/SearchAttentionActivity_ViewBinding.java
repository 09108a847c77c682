/*
 * Connects SearchAttentionActivity's fields to views found by id under a root view, routes taps on
 * the clear and cancel views to the activity's click method, and undoes all of it in unbind. The
 * one-argument constructor uses the window's decor view as the root, so it needs the content view
 * to be set already.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.TitleBarView;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;

public class SearchAttentionActivity_ViewBinding implements Unbinder {
    private SearchAttentionActivity target;

    /**
     * The two views given click listeners are kept so that unbind can detach those listeners.
     */
    private View view7f0902f4;
    private View view7f09075d;

    public SearchAttentionActivity_ViewBinding(SearchAttentionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchAttentionActivity_ViewBinding(final SearchAttentionActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the view is missing or has another type, and the quoted field name
        // appears in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        // This id comes from the recording module's R class, unlike every other id here.
        target.ivBack = Utils.findRequiredViewAsType(source, com.aliyun.svideo.record.R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        target.linsRoot = Utils.findRequiredViewAsType(source, R.id.lins_root, "field 'linsRoot'", LinearLayout.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'click'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        view7f0902f4 = view;
        // Debounced listener: repeat taps arriving too quickly are dropped before they reach
        // click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancle' and method 'click'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancel, "field 'tvCancle'", TextView.class);
        view7f09075d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.etSerch = Utils.findRequiredViewAsType(source, R.id.et_serch, "field 'etSerch'", EditText.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", CustomSmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SearchAttentionActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.ivBack = null;
        target.tvNo = null;
        target.linsRoot = null;
        target.llTop = null;
        target.listView = null;
        target.ivClear = null;
        target.tvCancle = null;
        target.etSerch = null;
        target.smartRefreshLayout = null;

        // Listeners are removed so that these views no longer reach the activity through them.
        view7f0902f4.setOnClickListener(null);
        view7f0902f4 = null;
        view7f09075d.setOnClickListener(null);
        view7f09075d = null;
    }
}
