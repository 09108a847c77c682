/*
 * Connects a RecommendVideoFragment to its views by id and disconnects them again on unbind.
 */
package com.brameria.haiwainet.ui.video.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;

public class RecommendVideoFragment_ViewBinding implements Unbinder {
  private RecommendVideoFragment target;

  @UiThread
  public RecommendVideoFragment_ViewBinding(RecommendVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has a different
    // type, so binding fails at once instead of leaving a null field.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", CustomSmartRefreshLayout.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'lvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendVideoFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.lvContent = null;
  }
}
