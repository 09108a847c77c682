/*
 * Binds AuthorizedInviteActivity's annotated view fields to views found under a source view, and
 * sends clicks on the cancel image and the ensure text to its onClick. unbind undoes this: it
 * clears every field and both listeners, and marks the binding as used.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;

public class AuthorizedInviteActivity_ViewBinding implements Unbinder {
  private AuthorizedInviteActivity target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View imgCancelView;

  private View tvEnsureView;

  public AuthorizedInviteActivity_ViewBinding(AuthorizedInviteActivity target) {
    // The one-argument form uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AuthorizedInviteActivity_ViewBinding(final AuthorizedInviteActivity target, View source) {
    this.target = target;

    View view;
    // Views with a click handler are looked up as plain View and cast afterwards, so the same
    // reference can be stored for unbind.
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'imgCancel' and method 'onClick'");
    target.imgCancel = Utils.castView(view, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    imgCancelView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without handlers are looked up and cast in one step; the description string names the
    // field for the error raised when the id is missing.
    target.imgInvitaion = Utils.findRequiredViewAsType(source, R.id.img_invitaion, "field 'imgInvitaion'", ImageView.class);
    target.tvInvitationTitle = Utils.findRequiredViewAsType(source, R.id.tv_invitation_title, "field 'tvInvitationTitle'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInvitation = Utils.findRequiredViewAsType(source, R.id.tv_invitation, "field 'tvInvitation'", TextView.class);
    target.tvInvitationContent = Utils.findRequiredViewAsType(source, R.id.tv_invitation_content, "field 'tvInvitationContent'", TextView.class);
    target.tvInvitationTime = Utils.findRequiredViewAsType(source, R.id.tv_invitation_time, "field 'tvInvitationTime'", TextView.class);
    target.tvInvitationTimeContent = Utils.findRequiredViewAsType(source, R.id.tv_invitation_time_content, "field 'tvInvitationTimeContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onClick'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    tvEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
  }

  @Override
  public void unbind() {
    AuthorizedInviteActivity target = this.target;
    // A second call fails, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCancel = null;
    target.imgInvitaion = null;
    target.tvInvitationTitle = null;
    target.tvNotice = null;
    target.tvName = null;
    target.tvInvitation = null;
    target.tvInvitationContent = null;
    target.tvInvitationTime = null;
    target.tvInvitationTimeContent = null;
    target.tvEnsure = null;
    target.llInfo = null;
    target.space = null;

    // The listeners are removed so that the detached views no longer call back into the activity.
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
  }
}
