/*
 * Looks up a MyCircleNewsFragment's refresh layout, two text views and recycler view by id in the
 * given root view and assigns them to the fragment. unbind sets all four fields to null and drops
 * the fragment reference.
 */
package com.brameria.haiwainet.ui.circle.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MyCircleNewsFragment_ViewBinding implements Unbinder {
  private MyCircleNewsFragment target;

  public MyCircleNewsFragment_ViewBinding(MyCircleNewsFragment target, View source) {
    this.target = target;

    // Each optional lookup leaves its field null instead of throwing when the id is missing from
    // the layout.
    target.mRefreshLayout = Utils.findOptionalViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvAllCircle = Utils.findOptionalViewAsType(source, R.id.tv_all_circle, "field 'tvAllCircle'", TextView.class);
    target.tvLikeCircle = Utils.findOptionalViewAsType(source, R.id.tv_like_circle, "field 'tvLikeCircle'", TextView.class);
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCircleNewsFragment target = this.target;
    // Only the first unbind call clears the fields; any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.tvAllCircle = null;
    target.tvLikeCircle = null;
    target.mRecyclerView = null;
  }
}
