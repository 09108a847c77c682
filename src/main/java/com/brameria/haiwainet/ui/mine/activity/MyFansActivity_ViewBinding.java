/*
 * Binds MyFansActivity's annotated fields to views from its layout. The constructor looks up each
 * id with Utils.findRequiredViewAsType and writes the result into the activity's package-private
 * fields, which throws if a view is missing or of another type. No click listeners are attached,
 * so unbind only clears the fields.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.TitleBarView;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;

public class MyFansActivity_ViewBinding implements Unbinder{
    private MyFansActivity target;

    public MyFansActivity_ViewBinding(MyFansActivity target) {
        // The window's decor view serves as the search root, so this works only after
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Called with an explicit root, the lookups search only that view's tree.
     */
    public MyFansActivity_ViewBinding(MyFansActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancle'", TextView.class);
        target.etSerch = Utils.findRequiredViewAsType(source, R.id.et_serch, "field 'etSerch'", EditText.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", CustomSmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws instead of clearing again.
        MyFansActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is dropped first so the binder no longer keeps the activity reachable.
        this.target = null;

        target.titleBar = null;
        target.llTop = null;
        target.tv_no = null;
        target.listView = null;
        target.ivClear = null;
        target.tvCancle = null;
        target.etSerch = null;
        target.smartRefreshLayout = null;
    }
}
