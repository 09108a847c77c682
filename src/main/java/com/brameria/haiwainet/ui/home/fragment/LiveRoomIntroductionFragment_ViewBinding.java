/*
 * Attaches the tv_intro view from the fragment's root to tvIntro when constructed, and detaches it
 * once in unbind.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;

public class LiveRoomIntroductionFragment_ViewBinding implements Unbinder {
  private LiveRoomIntroductionFragment target;

  public LiveRoomIntroductionFragment_ViewBinding(LiveRoomIntroductionFragment target,
      View source) {
    this.target = target;

    // Throws if tv_intro is missing or is not a TextView.
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveRoomIntroductionFragment target = this.target;
    // A second unbind fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntro = null;
  }
}
