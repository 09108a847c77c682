/*
 * Looks up the refresh layout and the discover list in the fragment's root view and stores them in
 * the fragment's fields; unbind nulls both fields and its own target.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;

public class ConsulFragment_ViewBinding implements Unbinder {
  private ConsulFragment target;

  public ConsulFragment_ViewBinding(ConsulFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type, so the layout and the fields must match.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", CustomSmartRefreshLayout.class);
    target.rvDiscover = Utils.findRequiredViewAsType(source, R.id.rv_discover, "field 'rvDiscover'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.smartRefreshLayout = null;
    target.rvDiscover = null;
    target = null;
  }
}
