package com.brameria.haiwainet.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding class for item_update_app. Each field is a view from that layout, assigned once in the
 * constructor.
 */
public abstract class ItemUpdateAppBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  /** Views arrive in alphabetical field order. */
  protected ItemUpdateAppBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }
}
