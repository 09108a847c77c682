/*
 * Binds a MoreShareDialog to its layout with ButterKnife. The constructor finds each required view
 * under a root view, casts it to the field's type and assigns it to the dialog. For the clickable
 * views it also attaches a debouncing listener that forwards to the dialog's click method. Each
 * view that gets a listener is also kept in a field here, so unbind can detach that listener
 * later. The binding must be built before the dialog touches these fields, and unbind may run only
 * once; after it, the dialog's view fields are null again.
 */
package com.brameria.haiwainet.framework.widget.share;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;

public class MoreShareDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled and whose click method receives taps. unbind sets this to null,
   * and that is how a second unbind call is detected.
   */
  private MoreShareDialog target;

  /**
   * Each of these eighteen View fields holds one view that got a click listener, so unbind can
   * remove it. Views bound without a listener have no field here.
   */
  private View view2131299367;

  private View view2131299359;

  private View view2131298160;

  private View view2131298282;

  private View view2131299339;

  private View view2131299450;

  private View view2131299397;

  private View view2131299371;

  private View view2131299415;

  private View view2131299455;

  private View view2131299447;

  private View view2131299410;

  private View view2131299449;

  private View view2131299457;

  private View view2131299404;

  private View view2131299418;

  private View view2131299445;

  private View view2131299406;

  /**
   * Searches the dialog window's decor view, so lookups cover the whole window content. The
   * content must already be set, or the required-view lookups throw.
   */
  public MoreShareDialog_ViewBinding(MoreShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id listed below must exist under source with the expected type, otherwise Utils throws.
   * Binding then stops partway, with the earlier dialog fields already assigned.
   */
  public MoreShareDialog_ViewBinding(final MoreShareDialog target, View source) {
    this.target = target;

    // Shared holder that each lookup overwrites, so each view is copied into its own field before
    // the next lookup.
    View view;
    // The description string is used only in the error raised when the id is missing or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.tv_haibao, "field 'tv_haibao' and method 'click'");
    target.tv_haibao = Utils.castView(view, R.id.tv_haibao, "field 'tv_haibao'", TextView.class);
    view2131299367 = view;
    // Through DebouncingOnClickListener, a click that arrives right after another accepted one is
    // dropped, so a quick double tap reaches target.click only once. Every button routes to the
    // same click handler, which must tell them apart from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refreash, "field 'tv_refreash' and method 'click'");
    target.tv_refreash = Utils.castView(view, R.id.tv_refreash, "field 'tv_refreash'", TextView.class);
    view2131299359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'click'");
    target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    view2131298160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tv_like' and method 'click'");
    target.tv_like = Utils.castView(view, R.id.tv_like, "field 'tv_like'", TextView.class);
    view2131298282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'click'");
    target.tv_collect = Utils.castView(view, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    view2131299339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tv_report' and method 'click'");
    target.tv_report = Utils.castView(view, R.id.tv_report, "field 'tv_report'", TextView.class);
    view2131299450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These two views are looked up and typed but get no listener, so unbind only nulls their
    // fields.
    target.tv_un_interest = Utils.findRequiredViewAsType(source, R.id.tv_un_interest, "field 'tv_un_interest'", TextView.class);
    target.tv_black = Utils.findRequiredViewAsType(source, R.id.tv_black, "field 'tv_black'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'click'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    view2131299397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // view_line is kept as a plain View, with no cast.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // Field names and ids do not always match (hs_top fills hscroll_view_Top, hscroll_view fills
    // hscroll_view_bottom, tv_font fills tvFont), so renaming either side needs the other checked.
    target.hscroll_view_Top = Utils.findRequiredViewAsType(source, R.id.hs_top, "field 'hscroll_view_Top'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_cancel, "field 'tv_more_cancel' and method 'click'");
    target.tv_more_cancel = Utils.castView(view, R.id.tv_more_cancel, "field 'tv_more_cancel'", TextView.class);
    view2131299371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The bottom scroll view is bound by type only and takes no clicks.
    target.hscroll_view_bottom = Utils.findRequiredViewAsType(source, R.id.hscroll_view, "field 'hscroll_view_bottom'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_font, "field 'tvFont' and method 'click'");
    target.tvFont = Utils.castView(view, R.id.tv_font, "field 'tvFont'", TextView.class);
    view2131299415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'click'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    view2131299455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audio, "field 'tvAudio' and method 'click'");
    target.tvAudio = Utils.castView(view, R.id.tv_audio, "field 'tvAudio'", TextView.class);
    view2131299447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'click'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    view2131299410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend, "field 'tvFriend' and method 'click'");
    target.tvFriend = Utils.castView(view, R.id.tv_friend, "field 'tvFriend'", TextView.class);
    view2131299449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wb, "field 'tvWb' and method 'click'");
    target.tvWb = Utils.castView(view, R.id.tv_wb, "field 'tvWb'", TextView.class);
    view2131299457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'click'");
    target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
    view2131299404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq_zcon, "field 'tvQqZcon' and method 'click'");
    target.tvQqZcon = Utils.castView(view, R.id.tv_qq_zcon, "field 'tvQqZcon'", TextView.class);
    view2131299418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_link, "field 'tvCopyLink' and method 'click'");
    target.tvCopyLink = Utils.castView(view, R.id.tv_copy_link, "field 'tvCopyLink'", TextView.class);
    view2131299445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Last listener-bearing view; its field view2131299406 is the last one unbind clears.
    view = Utils.findRequiredView(source, R.id.tv_request, "field 'tvRequest' and method 'click'");
    target.tvRequest = Utils.castView(view, R.id.tv_request, "field 'tvRequest'", TextView.class);
    view2131299406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Drops the dialog's references to its views and removes every listener set above. The anonymous
   * listeners hold the dialog, so removing them keeps the views from pointing back at it.
   */
  @Override
  public void unbind() {
    MoreShareDialog target = this.target;
    // A second call finds target null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, so the guard above trips on any later call even though the
    // work is not yet done.
    this.target = null;

    // After these lines, any use of the dialog's view fields dereferences null and throws
    // NullPointerException.
    target.tv_haibao = null;
    target.tv_refreash = null;
    target.tv_comment = null;
    target.tv_like = null;
    target.tv_collect = null;
    target.tv_report = null;
    target.tv_un_interest = null;
    target.tv_black = null;
    target.tv_delete = null;
    target.view_line = null;
    target.hscroll_view_Top = null;
    target.tv_more_cancel = null;
    target.hscroll_view_bottom = null;
    target.tvFont = null;
    target.tvSpeed = null;
    target.tvAudio = null;
    target.tvWx = null;
    target.tvFriend = null;
    target.tvWb = null;
    target.tvQq = null;
    target.tvQqZcon = null;
    target.tvCopyLink = null;
    target.tvRequest = null;

    // Each stored view has its listener removed before its reference is dropped. None of these
    // fields is null here, because the constructor either sets all eighteen or throws before a
    // binding exists.
    view2131299367.setOnClickListener(null);
    view2131299367 = null;
    view2131299359.setOnClickListener(null);
    view2131299359 = null;
    view2131298160.setOnClickListener(null);
    view2131298160 = null;
    view2131298282.setOnClickListener(null);
    view2131298282 = null;
    view2131299339.setOnClickListener(null);
    view2131299339 = null;
    view2131299450.setOnClickListener(null);
    view2131299450 = null;
    view2131299397.setOnClickListener(null);
    view2131299397 = null;
    view2131299371.setOnClickListener(null);
    view2131299371 = null;
    view2131299415.setOnClickListener(null);
    view2131299415 = null;
    view2131299455.setOnClickListener(null);
    view2131299455 = null;
    view2131299447.setOnClickListener(null);
    view2131299447 = null;
    view2131299410.setOnClickListener(null);
    view2131299410 = null;
    view2131299449.setOnClickListener(null);
    view2131299449 = null;
    view2131299457.setOnClickListener(null);
    view2131299457 = null;
    view2131299404.setOnClickListener(null);
    view2131299404 = null;
    view2131299418.setOnClickListener(null);
    view2131299418 = null;
    view2131299445.setOnClickListener(null);
    view2131299445 = null;
    view2131299406.setOnClickListener(null);
    view2131299406 = null;
  }
}
