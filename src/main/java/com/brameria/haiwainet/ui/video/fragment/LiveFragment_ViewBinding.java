/*
 * Fills LiveFragment's refresh layout and RecyclerView fields from the inflated root, and clears
 * them on unbind. Each lookup throws if the id is missing or the view is not of the expected
 * class. unbind works once and throws on any later call.
 */
package com.brameria.haiwainet.ui.video.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", CustomSmartRefreshLayout.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'lvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local first, so its fields can still be cleared after
    // this.target is set to null.
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.lvContent = null;
  }
}
