/*
 * Finds the activity's four bound views by id under a root view and writes them into its fields,
 * failing at once through Utils.findRequiredViewAsType when a view is missing or of the wrong
 * type; unbind nulls the same fields and may run only once.
 */
package com.brameria.haiwainet.ui.circle.activitiy;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;

public class FindCircleActivtiy_ViewBinding implements Unbinder {
    private FindCircleActivtiy target;

    public FindCircleActivtiy_ViewBinding(FindCircleActivtiy target) {
        // Without an explicit root, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public FindCircleActivtiy_ViewBinding(FindCircleActivtiy target, View source) {
        this.target = target;

        target.listTable = Utils.findRequiredViewAsType(source, R.id.listTable, "field 'listTable'", ListView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", CustomSmartRefreshLayout.class);
        target.lvCircle = Utils.findRequiredViewAsType(source, R.id.lv_circle, "field 'lvCircle'", ListView.class);
        target.tv_no_circle = Utils.findRequiredViewAsType(source, R.id.tv_no_circle, "field 'tv_no_circle'", TextView.class);
    }

    @Override
    public void unbind() {
        FindCircleActivtiy target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listTable = null;
        target.smartRefreshLayout = null;
        target.lvCircle = null;
        target.tv_no_circle = null;
    }
}
