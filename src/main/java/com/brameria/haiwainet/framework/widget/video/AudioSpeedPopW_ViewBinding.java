/*
 * Connects an AudioSpeedPopW's six speed-option TextViews and one more clickable view to its
 * fields and to the popup's single click method. Each of these seven views is required and gets a
 * debounced listener that calls target.click with the tapped view, so click must tell the options
 * apart by that view. tvDetail is looked up as optional and may stay null. unbind nulls the
 * popup's fields first, then detaches every listener, and throws if called again.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;

public final class AudioSpeedPopW_ViewBinding implements Unbinder {
  private AudioSpeedPopW target;

  /**
   * Each ...ClickView field holds a view that got a listener, kept apart from the target's fields
   * so unbind can still reach the view after those fields are nulled.
   */
  private View popSpeed2ClickView;

  private View popSpeed1_5ClickView;

  private View popSpeed1_25ClickView;

  private View popSpeed1ClickView;

  private View popSpeed0_75ClickView;

  private View popSpeed0_5ClickView;

  private View clickView;

  public AudioSpeedPopW_ViewBinding(final AudioSpeedPopW target, View source) {
    this.target = target;

    View view;
    // The view is fetched once for the click binding; castView then checks that the same view is a
    // TextView before storing it, and throws on a type mismatch.
    view = Utils.findRequiredView(source, R.id.pop_speed_2, "method 'click'");
    target.popSpeed2 = Utils.castView(view, R.id.pop_speed_2, "field 'popSpeed2'", TextView.class);
    popSpeed2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The same three steps repeat for every speed option: required lookup, cast into the field,
    // then a listener that forwards to the shared click method.
    view = Utils.findRequiredView(source, R.id.pop_speed_1_5, "method 'click'");
    target.popSpeed1_5 = Utils.castView(view, R.id.pop_speed_1_5, "field 'popSpeed1_5'", TextView.class);
    popSpeed1_5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_speed_1_25, "method 'click'");
    target.popSpeed1_25 = Utils.castView(view, R.id.pop_speed_1_25, "field 'popSpeed1_25'", TextView.class);
    popSpeed1_25ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_speed_1, "method 'click'");
    target.popSpeed1 = Utils.castView(view, R.id.pop_speed_1, "field 'popSpeed1'", TextView.class);
    popSpeed1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_speed_0_75, "method 'click'");
    target.popSpeed0_75 = Utils.castView(view, R.id.pop_speed_0_75, "field 'popSpeed0_75'", TextView.class);
    popSpeed0_75ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_speed_0_5, "method 'click'");
    target.popSpeed0_5 = Utils.castView(view, R.id.pop_speed_0_5, "field 'popSpeed0_5'", TextView.class);
    popSpeed0_5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Unlike the speed options, this lookup is optional, so tvDetail is null when the layout lacks
    // it.
    target.tvDetail = Utils.findOptionalViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    // A required view with only a click binding. It gets no field on the popup and is tracked only
    // in clickView.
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
    AudioSpeedPopW target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only references are cleared here. The views themselves stay in their layout.
    target.popSpeed2 = null;
    target.popSpeed1_5 = null;
    target.popSpeed1_25 = null;
    target.popSpeed1 = null;
    target.popSpeed0_75 = null;
    target.popSpeed0_5 = null;
    target.tvDetail = null;

    // Every listener is removed so none of the views keeps the popup alive through its anonymous
    // listener.
    popSpeed2ClickView.setOnClickListener(null);
    popSpeed2ClickView = null;
    popSpeed1_5ClickView.setOnClickListener(null);
    popSpeed1_5ClickView = null;
    popSpeed1_25ClickView.setOnClickListener(null);
    popSpeed1_25ClickView = null;
    popSpeed1ClickView.setOnClickListener(null);
    popSpeed1ClickView = null;
    popSpeed0_75ClickView.setOnClickListener(null);
    popSpeed0_75ClickView = null;
    popSpeed0_5ClickView.setOnClickListener(null);
    popSpeed0_5ClickView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
