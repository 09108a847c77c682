package com.brameria.haiwainet.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding class for item_consul_safety_reminder. Each field is a view from that layout, assigned once in the
 * constructor.
 */
public abstract class ItemConsulSafetyReminderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /** Views arrive in alphabetical field order. */
  protected ItemConsulSafetyReminderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }
}
