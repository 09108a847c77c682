/*
 * Binds a HotCircleCardView's pager and two arrow images to its fields and routes taps on both
 * arrows to its onClick; unbind detaches the listeners and clears the fields so the view no longer
 * holds them.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;

public class HotCircleCardView_ViewBinding implements Unbinder {
  private HotCircleCardView target;

  public HotCircleCardView_ViewBinding(HotCircleCardView target) {
    // The card view serves as its own source of child views.
    this(target, target);
  }

  public HotCircleCardView_ViewBinding(final HotCircleCardView target, View source) {
    this.target = target;
    // A missing view, or one of the wrong type, throws here, naming the field.
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2, "field 'viewPager2'", ViewPager2.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // One shared listener ignores rapid repeat clicks; target.onClick tells the arrows apart by
    // the view passed.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    target.ivLeft.setOnClickListener(click);
    target.ivRight.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivLeft.setOnClickListener(null);
    target.ivRight.setOnClickListener(null);
    target.viewPager2 = null;
    target.ivLeft = null;
    target.ivRight = null;
    target = null;
  }
}
