/*
 * Connects an AudioPopW's views to its fields and one click handler, and later undoes that. The
 * constructor looks up four views by id in the given source view, then puts a debounced listener
 * on one required view that forwards taps to target.click. unbind clears all of it and may run
 * only once.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomLoadMoreFooter;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;

public final class AudioPopW_ViewBinding implements Unbinder {
  private AudioPopW target;

  private View clickView;

  public AudioPopW_ViewBinding(final AudioPopW target, View source) {
    this.target = target;

    // Optional lookups give null when the layout lacks the id, so the popup must null-check these
    // four fields.
    target.mRecycler = Utils.findOptionalViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.tvDetail = Utils.findOptionalViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.smartRefreshLayout = Utils.findOptionalViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", CustomSmartRefreshLayout.class);
    target.moreFooter = Utils.findOptionalViewAsType(source, R.id.more_footer, "field 'moreFooter'", CustomLoadMoreFooter.class);
    View view;
    // findRequiredView throws when the view is absent, so construction fails if the layout has no
    // view with this id.
    view = Utils.findRequiredView(source, 2131297014, "method 'click'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AudioPopW target = this.target;
    // The first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.tvDetail = null;
    target.smartRefreshLayout = null;
    target.moreFooter = null;

    // Detaching the listener drops the anonymous class's hold on target, so the popup is no longer
    // reachable through this view.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
