/*
 * Finds each annotated view of LiveVideoHolder by its resource id inside the item view and stores
 * it in the holder's public fields. unbind clears those fields again. The constructor does the
 * binding, and unbind works once: it drops its holder reference first, so a second call throws
 * instead of clearing twice.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.framework.widget.jzvd.LiveListVideoStdView;

public class LiveVideoHolder_ViewBinding implements Unbinder {
    private LiveVideoHolder target;

    public LiveVideoHolder_ViewBinding(LiveVideoHolder target, View source) {
        this.target = target;

        // findRequiredView throws when the id is not in the layout. The description string names
        // the field the view was meant for.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.space = Utils.findRequiredView(source, R.id.spacing, "field 'space'");
        // This id comes from the com.aliyun.svideo.base resource class rather than the app's own
        // R, so the item layout must contain a view with that id.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.aliyun.svideo.base.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.linsRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'linsRoot'", LinearLayout.class);
        target.cbEdit = Utils.findRequiredViewAsType(source, R.id.cb_edit, "field 'cbEdit'", CheckBox.class);
        target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
        // The AsType variant also casts to the given class. A view of another type fails here, at
        // bind time, rather than at first use.
        target.jzvdLiveHor = Utils.findRequiredViewAsType(source, R.id.jzvd_live_hor, "field 'jzvdLiveHor'", LiveListVideoStdView.class);
        target.jzvdLiveVertical = Utils.findRequiredViewAsType(source, R.id.jzvd_live_vertical, "field 'jzvdLiveVertical'", LiveListVideoStdView.class);
        target.imgSrc = Utils.findRequiredViewAsType(source, R.id.img_src, "field 'imgSrc'", RoundAngleImageView.class);
        target.llTopFunction = Utils.findRequiredViewAsType(source, R.id.ll_top_function, "field 'llTopFunction'", LinearLayout.class);
        target.tvLiveState = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'tvLiveState'", TextView.class);
        target.liveIng = Utils.findRequiredViewAsType(source, R.id.live_ing, "field 'liveIng'", LottieAnimationView.class);
        target.liveStateBg = Utils.findRequiredViewAsType(source, R.id.live_state__bg, "field 'liveStateBg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LiveVideoHolder target = this.target;
        // The first call nulls target, so any later call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is set back to null, so the holder no longer holds the item's views.
        target.line = null;
        target.space = null;
        target.tvTitle = null;
        target.linsRoot = null;
        target.cbEdit = null;
        target.tvPlayCount = null;
        target.layout = null;
        target.jzvdLiveHor = null;
        target.jzvdLiveVertical = null;
        target.imgSrc = null;
        target.llTopFunction = null;
        target.tvLiveState = null;
        target.liveIng = null;
        target.liveStateBg = null;

    }
}
