/*
 * Binds the newspaper list screen's views to its activity fields and wires six of them to the
 * activity's single click handler. The constructor looks up each view by id inside the given root
 * view, casts it to the field's type and stores it on the target. Each clickable view also gets a
 * listener that forwards to click(View). The clickable views are kept in this object's own fields
 * so that unbind() can still detach their listeners after it has nulled the target's fields. A
 * second call to unbind() throws.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;

public class NewsPaperListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value is how a repeated unbind is detected.
   */
  private NewsPaperListActivity target;

  /**
   * The six click-wired views, held here so unbind() can remove their listeners once the target's
   * fields are already cleared.
   */
  private View fanhuiView;
  private View closeView;
  private View timeView;
  private View paperView;
  private View logoView;
  private View shareView;

  public NewsPaperListActivity_ViewBinding(NewsPaperListActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set;
    // Butterknife's findRequiredView throws if an id is not found.
    this(target, target.getWindow().getDecorView());
  }

  public NewsPaperListActivity_ViewBinding(final NewsPaperListActivity target, View source) {
    this.target = target;

    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.iv_fanhui, "field 'ivFanhui' and method 'click'");
    target.ivFanhui = Utils.castView(view, R.id.iv_fanhui, "field 'ivFanhui'", ImageView.class);
    fanhuiView = view;
    // Butterknife's debouncing listener drops rapid repeat clicks. All six views call the same
    // click(View), which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'click'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'click'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_paper, "field 'ivPaper' and method 'click'");
    target.ivPaper = Utils.castView(view, R.id.iv_paper, "field 'ivPaper'", ImageView.class);
    paperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'click'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'click'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The container is bound as a field only and gets no listener.
    target.mShowLinear = Utils.findRequiredViewAsType(source, R.id.newspaper_container, "field 'mShowLinear'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewsPaperListActivity target = this.target;
    // Throws on a second call rather than failing later on already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.ivBg = null;
    target.ivFanhui = null;
    target.iv_close = null;
    target.tvTime = null;
    target.ivPaper = null;
    target.ivLogo = null;
    target.ivShare = null;
    target.mShowLinear = null;

    // Listeners are removed through the stored views because the matching target fields were
    // nulled just above.
    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    paperView.setOnClickListener(null);
    paperView = null;
    logoView.setOnClickListener(null);
    logoView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
