/*
 * Connects a live-room activity's layout to its view fields and click handling through
 * Butterknife. The constructor looks up each view by resource id under a source view, casts it to
 * the field's declared type and stores it on the activity. Ten of those views also get a debounced
 * click listener that forwards to the activity's single onViewClicked(View) method. This object
 * keeps references to those ten clickable views so that unbind() can detach their listeners after
 * it clears every view field on the activity. Construction must happen after the activity's
 * content is in place, and unbind() may run only once.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.SlidingTabLayout;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.ChristmasView;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.ui.home.manager.DkVideoView;
import com.brameria.haiwainet.ui.main.audio.MarqueeTextview;

/**
 * Implements Unbinder so the owner can release every binding with one unbind() call. The object
 * holds state, the target and the listener views, between construction and that call.
 */
public class LiveRoomActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get written. unbind() sets it to null and also uses that
   * null as the sign that the bindings are already cleared.
   */
  private LiveRoomActivity target;

  /**
   * Each view* field keeps a clickable view only so that unbind() can reach it to remove its
   * listener. Two of them, the share icon and the avatar container, have no matching field on the
   * activity, so this is their only reference.
   */
  private View viewNetError;

  private View viewClose;

  private View viewAttation;

  private View viewSendComment;

  private View viewLikeLottie;

  private View viewFlashComment;

  private View viewAppointment;

  private View viewFullAppointment;

  private View viewShare;

  private View viewLinAvatar;

  /**
   * Binds against the window's decor view. Lookups therefore find nothing and throw unless
   * setContentView has already inflated the layout.
   */
  public LiveRoomActivity_ViewBinding(LiveRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class stops binding with an IllegalStateException from
   * Utils. Its message includes the quoted field or method description. Fields assigned before the
   * failing lookup stay set on the activity.
   */
  public LiveRoomActivity_ViewBinding(final LiveRoomActivity target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view. The view is fetched untyped first,
    // then cast for the activity field, kept for unbind(), and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_live_net_error, "field 'netErrorLayout' and method 'onViewClicked'");
    target.netErrorLayout = Utils.castView(view, R.id.ll_live_net_error, "field 'netErrorLayout'", LinearLayout.class);
    viewNetError = view;
    // DebouncingOnClickListener accepts a click only while a flag shared by all such listeners is
    // on. It turns the flag off and posts a reset to the main thread. A second click delivered
    // before that reset runs is ignored, even if it lands on a different view bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method with the clicked view, so onViewClicked must tell
        // the sources apart from that argument.
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound without a listener and without a reference kept here, because
    // unbind() only needs to null them on the activity.
    target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MarqueeTextview.class);
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
    target.tvVisible = Utils.findRequiredViewAsType(source, R.id.tv_visible, "field 'tvVisible'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_attation, "field 'tvAttation' and method 'onViewClicked'");
    target.tvAttation = Utils.castView(view, R.id.tv_attation, "field 'tvAttation'", TextView.class);
    viewAttation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment' and method 'onViewClicked'");
    target.tvSendComment = Utils.castView(view, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    viewSendComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_lottie, "field 'likeLottie' and method 'onViewClicked'");
    // The activity field is lottie, while the quoted text says likeLottie. That text only appears
    // in exception messages, so it does not change which field receives the view.
    target.lottie = Utils.castView(view, R.id.like_lottie, "field 'likeLottie'", LottieAnimationView.class);
    viewLikeLottie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUpNum = Utils.findRequiredViewAsType(source, R.id.tv_up_num, "field 'tvUpNum'", TextView.class);
    target.rlUpNum = Utils.findRequiredViewAsType(source, R.id.rl_up_num, "field 'rlUpNum'", RelativeLayout.class);
    // findRequiredView without a type argument leaves the field as a plain View, so any widget
    // class at this id is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.iv_flash_comment, "field 'ivFlashComment' and method 'onViewClicked'");
    target.ivFlashComment = Utils.castView(view, R.id.iv_flash_comment, "field 'ivFlashComment'", ImageView.class);
    viewFlashComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveStateImg = Utils.findRequiredViewAsType(source, R.id.iv_live_state_bg, "field 'liveStateImg'", ImageView.class);
    target.liveStateTv = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'liveStateTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_live, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'mViewPager'", ViewPager.class);
    target.viewAppointmentMaskBg = Utils.findRequiredView(source, R.id.view_appointment_mask_bg, "field 'viewAppointmentMaskBg'");
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.jzHorVideo = Utils.findRequiredViewAsType(source, R.id.jz_hor_video, "field 'jzHorVideo'", DkVideoView.class);
    target.jzVerticaVideo = Utils.findRequiredViewAsType(source, R.id.jz_vertica_video, "field 'jzVerticaVideo'", DkVideoView.class);
    target.framVerticaVideo = Utils.findRequiredViewAsType(source, R.id.fram_vertica_video, "field 'framVerticaVideo'", FrameLayout.class);
    target.framVideo = Utils.findRequiredViewAsType(source, R.id.fram_video, "field 'framVideo'", FrameLayout.class);
    target.relTabLayout = Utils.findRequiredViewAsType(source, R.id.rel_tab_layout, "field 'relTabLayout'", RelativeLayout.class);
    target.liveFullScreenLoading = Utils.findRequiredViewAsType(source, R.id.live_full_screen_loading, "field 'liveFullScreenLoading'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.tv_appointment, "field 'tvAppointment' and method 'onViewClicked'");
    target.tvAppointment = Utils.castView(view, R.id.tv_appointment, "field 'tvAppointment'", TextView.class);
    viewAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAppointment = Utils.findRequiredViewAsType(source, R.id.ll_appointment, "field 'llAppointment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_full_appointment, "field 'tvFullAppointment' and method 'onViewClicked'");
    target.tvFullAppointment = Utils.castView(view, R.id.tv_full_appointment, "field 'tvFullAppointment'", TextView.class);
    viewFullAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFullAppointment = Utils.findRequiredViewAsType(source, R.id.ll_full_appointment, "field 'llFullAppointment'", LinearLayout.class);
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
    target.tvFullAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_full_appointment_time, "field 'tvFullAppointmentTime'", TextView.class);
    target.imgAppointmentBg = Utils.findRequiredViewAsType(source, R.id.img_appointment_bg, "field 'imgAppointmentBg'", ImageView.class);
    target.tvFullLiveState = Utils.findRequiredViewAsType(source, R.id.tv_full_live_state, "field 'tvFullLiveState'", TextView.class);
    target.christmasView = Utils.findRequiredViewAsType(source, R.id.christmasView, "field 'christmasView'", ChristmasView.class);
    // The share icon and the avatar container are bound only for clicks. The description names
    // just the method, and the activity gets no field for either view.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_avatar, "method 'onViewClicked'");
    viewLinAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call this at most once per binding object.
   */
  @Override
  public void unbind() {
    LiveRoomActivity target = this.target;
    // A second call finds target already null and throws here instead of failing later on the
    // cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so the binding stops referencing the activity. The rest of
    // the method works through the local copy.
    this.target = null;

    // After this point, any later use of these fields inside the activity sees null.
    target.netErrorLayout = null;
    target.linTop = null;
    target.tvTitle = null;
    target.tvPersonNum = null;
    target.tvVisible = null;
    target.ivClose = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvAttation = null;
    target.tvVideo = null;
    target.tvSendComment = null;
    target.lottie = null;
    target.tvUpNum = null;
    target.rlUpNum = null;
    target.viewLine = null;
    target.ivFlashComment = null;
    target.liveStateImg = null;
    target.liveStateTv = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.viewAppointmentMaskBg = null;
    target.imgBg = null;
    target.jzHorVideo = null;
    target.jzVerticaVideo = null;
    target.framVerticaVideo = null;
    target.framVideo = null;
    target.relTabLayout = null;
    target.liveFullScreenLoading = null;
    target.tvAppointment = null;
    target.llAppointment = null;
    target.tvFullAppointment = null;
    target.llFullAppointment = null;
    target.tvAppointmentTime = null;
    target.tvFullAppointmentTime = null;
    target.imgAppointmentBg = null;
    target.tvFullLiveState = null;
    target.christmasView = null;

    // Each anonymous listener captures the activity. Removing the listeners means views that are
    // still referenced can no longer reach the activity or fire onViewClicked after unbind.
    viewNetError.setOnClickListener(null);
    viewNetError = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewAttation.setOnClickListener(null);
    viewAttation = null;
    viewSendComment.setOnClickListener(null);
    viewSendComment = null;
    viewLikeLottie.setOnClickListener(null);
    viewLikeLottie = null;
    viewFlashComment.setOnClickListener(null);
    viewFlashComment = null;
    viewAppointment.setOnClickListener(null);
    viewAppointment = null;
    viewFullAppointment.setOnClickListener(null);
    viewFullAppointment = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewLinAvatar.setOnClickListener(null);
    viewLinAvatar = null;
  }
}
