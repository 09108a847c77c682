/*
 * Binds a SpecialCardView's name text and cover image to its fields and sends taps on either to
 * its onClick; unbind undoes this.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;

public class SpecialCardView_ViewBinding implements Unbinder {
  private SpecialCardView target;

  public SpecialCardView_ViewBinding(SpecialCardView target) {
    this(target, target);
  }

  public SpecialCardView_ViewBinding(final SpecialCardView target, View source) {
    this.target = target;
    // Each lookup throws if the view is missing or of another type, naming the field.
    target.specialName = Utils.findRequiredViewAsType(source, R.id.special_name, "field 'specialName'", TextView.class);
    target.coverSpecial = Utils.findRequiredViewAsType(source, R.id.cover_special, "field 'coverSpecial'", ImageView.class);
    // One listener serves both views and ignores rapid repeat taps.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    target.specialName.setOnClickListener(click);
    target.coverSpecial.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Listeners are cleared before the fields are nulled, since they are reached through those
    // fields; a second unbind throws.
    target.specialName.setOnClickListener(null);
    target.coverSpecial.setOnClickListener(null);
    target.specialName = null;
    target.coverSpecial = null;
    target = null;
  }
}
