/*
 * Looks up a CommonFragment's refresh layout and recycler view by id in the given root view and
 * stores them in the fragment's fields. unbind later sets both fields to null and drops the
 * binding's reference to the fragment.
 */
package com.brameria.haiwainet.ui.circle.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class CommonFragment_ViewBinding implements Unbinder {
  private CommonFragment target;

  public CommonFragment_ViewBinding(CommonFragment target, View source) {
    this.target = target;

    // Optional lookups leave the field null instead of throwing when the layout has no view with
    // that id.
    target.mRefreshLayout = Utils.findOptionalViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonFragment target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
