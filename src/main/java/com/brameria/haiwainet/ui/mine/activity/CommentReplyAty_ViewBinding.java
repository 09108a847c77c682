/*
 * Binds the views of the comment-reply screen onto fields of CommentReplyAty and wires four of
 * them to its onClick handler, then undoes both on unbind. The constructor looks up each id under
 * a root view, casts it to the field's type and stores it on the target. Views that get a listener
 * are also kept here so unbind can detach them. The target's layout must already be inflated
 * before construction, and unbind may run only once.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;

public class CommentReplyAty_ViewBinding implements Unbinder {
  private CommentReplyAty target;

  /**
   * Kept only so unbind can remove this view's click listener; the other three View fields below
   * follow the same pattern.
   */
  private View imgBackView;

  private View tvEditorView;

  private View tvAllSelectView;

  private View tvDeleteView;

  /**
   * Uses the window's decor view as the search root, so any id anywhere in the activity's window
   * can be found; the content view must be set first.
   */
  public CommentReplyAty_ViewBinding(CommentReplyAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentReplyAty_ViewBinding(final CommentReplyAty target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an exception whose message carries this description string,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // All four listeners forward to the same target.onClick, which has to tell the views apart
    // itself; the debouncing base class drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.aliyun.svideo.base.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_editor, "field 'tvEditor' and method 'onClick'");
    target.tvEditor = Utils.castView(view, R.id.tv_editor, "field 'tvEditor'", TextView.class);
    tvEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh_layout, "field 'smartrefreshLayout'", CustomSmartRefreshLayout.class);
    target.lvCommentReply = Utils.findRequiredViewAsType(source, R.id.lv_comment_reply, "field 'lvCommentReply'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onClick'");
    target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
    tvAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.noMessage = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'noMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommentReplyAty target = this.target;
    // Reading and nulling target first makes a second unbind fail fast instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvEditor = null;
    target.relTitle = null;
    target.smartrefreshLayout = null;
    target.lvCommentReply = null;
    target.tvAllSelect = null;
    target.tvDelete = null;
    target.llBottom = null;
    target.noMessage = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity, so
    // the views no longer keep it reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvEditorView.setOnClickListener(null);
    tvEditorView = null;
    tvAllSelectView.setOnClickListener(null);
    tvAllSelectView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
