/*
 * Connects ReceivedPraiseAty's annotated fields to the views in its layout and sends the clicks of
 * four of those views to its onClick. The constructor looks up each view by id under a root view,
 * stores each clickable one and installs its listener. unbind reverses this once: it nulls the
 * activity's view fields and detaches the listeners. Binding must happen after the activity's
 * layout is set, because every lookup is required.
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

public class ReceivedPraiseAty_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, which is how a second unbind is detected.
     */
    private ReceivedPraiseAty target;

    /**
     * The four clickable views are kept so that unbind can clear their listeners after the
     * activity's fields are nulled.
     */
    private View view7f090297;
    private View view7f0907a8;
    private View view7f09073f;
    private View view7f090790;

    /**
     * Uses the activity window's decor view as the root, so any view in the activity's content can
     * be found.
     */
    public ReceivedPraiseAty_ViewBinding(ReceivedPraiseAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReceivedPraiseAty_ViewBinding(final ReceivedPraiseAty target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and the method for that error.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        view7f090297 = view;
        // The debouncing listener forwards the click to onClick, which switches on the view id,
        // and the library filters out rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvTitle's id comes from a different R class than the others, so the layout must contain
        // a view with that id.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.aliyun.svideo.base.R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_editor, "field 'tvEditor' and method 'onClick'");
        target.tvEditor = Utils.castView(view, R.id.tv_editor, "field 'tvEditor'", TextView.class);
        view7f0907a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
        target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh_layout, "field 'smartrefreshLayout'", CustomSmartRefreshLayout.class);
        target.lvReceivedPraise = Utils.findRequiredViewAsType(source, R.id.lv_received_praise, "field 'lvReceivedPraise'", ListView.class);
        view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onClick'");
        target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
        view7f09073f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        view7f090790 = view;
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
        ReceivedPraiseAty target = this.target;
        // A second call throws instead of passing silently, because target was already cleared by
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvTitle = null;
        target.tvEditor = null;
        target.relTitle = null;
        target.smartrefreshLayout = null;
        target.lvReceivedPraise = null;
        target.tvAllSelect = null;
        target.tvDelete = null;
        target.llBottom = null;
        target.noMessage = null;

        // The listeners are removed because each anonymous listener captures target, so the views
        // would otherwise keep referring to the activity.
        view7f090297.setOnClickListener(null);
        view7f090297 = null;
        view7f0907a8.setOnClickListener(null);
        view7f0907a8 = null;
        view7f09073f.setOnClickListener(null);
        view7f09073f = null;
        view7f090790.setOnClickListener(null);
        view7f090790 = null;
    }
}
