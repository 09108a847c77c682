/*
 * Connects NewFocusedAty's annotated fields to views in its layout, routes clicks on four of those
 * views to its onClick, and undoes all of this in unbind. The constructor looks up each id, fails
 * if a view is missing or of the wrong type, and assigns the result to the activity's
 * package-private fields. References to the four clickable views are kept so that unbind can
 * remove their listeners. unbind may be called once; a second call throws.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;

public class NewFocusedAty_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private NewFocusedAty target;

    private View imgBackClickView;
    private View tvEditorClickView;
    private View tvAllSelectClickView;
    private View tvDeleteClickView;

    public NewFocusedAty_ViewBinding(NewFocusedAty target) {
        // Searches the whole activity window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public NewFocusedAty_ViewBinding(final NewFocusedAty target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackClickView = view;
        // The debouncing listener drops rapid repeated clicks, then forwards the view to onClick,
        // which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This id comes from the com.aliyun.svideo.base R class, so the activity's layout must
        // contain a view with that id.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.aliyun.svideo.base.R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_editor, "field 'tvEditor' and method 'onClick'");
        target.tvEditor = Utils.castView(view, R.id.tv_editor, "field 'tvEditor'", TextView.class);
        tvEditorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
        target.lvNewFocused = Utils.findRequiredViewAsType(source, R.id.lv_new_focused, "field 'lvNewFocused'", ListView.class);
        target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh_layout, "field 'smartrefreshLayout'", CustomSmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onClick'");
        target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
        tvAllSelectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.noMessage = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'noMessage'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewFocusedAty target = this.target;
        // Clearing target before the fields makes any later call fail at the check above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, so the activity holds no view references after unbinding.
        target.imgBack = null;
        target.tvTitle = null;
        target.tvEditor = null;
        target.relTitle = null;
        target.lvNewFocused = null;
        target.smartrefreshLayout = null;
        target.tvAllSelect = null;
        target.tvDelete = null;
        target.llBottom = null;
        target.noMessage = null;

        // Removes each click listener, whose callback reaches the activity through target, then
        // drops the stored view.
        imgBackClickView.setOnClickListener(null);
        imgBackClickView = null;
        tvEditorClickView.setOnClickListener(null);
        tvEditorClickView = null;
        tvAllSelectClickView.setOnClickListener(null);
        tvAllSelectClickView = null;
        tvDeleteClickView.setOnClickListener(null);
        tvDeleteClickView = null;
    }
}
