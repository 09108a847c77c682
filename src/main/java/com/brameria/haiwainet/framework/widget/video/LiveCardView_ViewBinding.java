/*
 * Wires a LiveCardView's tvSwitcher field to the TextSwitcherView with id tv_switcher inside a
 * source view, and clears that field again in unbind, which may run only once per binding.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.TextSwitcherView;

public class LiveCardView_ViewBinding implements Unbinder {
  private LiveCardView target;

  public LiveCardView_ViewBinding(LiveCardView target) {
    // The card itself serves as the view tree that is searched.
    this(target, target);
  }

  public LiveCardView_ViewBinding(LiveCardView target, View source) {
    this.target = target;

    target.tvSwitcher = Utils.findRequiredViewAsType(source, R.id.tv_switcher, "field 'tvSwitcher'", TextSwitcherView.class);
  }

  @Override
  public void unbind() {
    LiveCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field makes a second unbind call throw at the check
    // above.
    this.target = null;

    target.tvSwitcher = null;
  }
}
