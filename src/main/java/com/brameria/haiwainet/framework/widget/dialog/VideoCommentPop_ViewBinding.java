/*
 * Fills the comment popup's view fields with views looked up by id under a source view, and clears
 * them again. The constructor looks up each of the ten views with Utils.findRequiredViewAsType and
 * stores it straight into the target's field, so the target must expose these fields to this
 * package. Butter Knife's lookup fails at bind time if an id is missing or the view is of another
 * type. unbind nulls the same ten fields and the held target, and it can succeed only once.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.BottomCommentView;
import com.brameria.haiwainet.ui.comment.CExpandableListView;

public class VideoCommentPop_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the bound fields; null marks that the bindings were already
     * cleared.
     */
    private VideoCommentPop target;

    public VideoCommentPop_ViewBinding(VideoCommentPop target, View source) {
        this.target = target;

        target.obScroll = Utils.findRequiredViewAsType(source, R.id.ob_scroll, "field 'obScroll'", NestedScrollView.class);
        target.linsRoot = Utils.findRequiredViewAsType(source, R.id.lin_root, "field 'linsRoot'", LinearLayout.class);
        target.linsBottom = Utils.findRequiredViewAsType(source, R.id.lins_bottom, "field 'linsBottom'", LinearLayout.class);
        target.llNoComment = Utils.findRequiredViewAsType(source, R.id.ll_no_comment, "field 'llNoComment'", LinearLayout.class);
        target.lllNoComment = Utils.findRequiredViewAsType(source, R.id.lin_lay_no_comment, "field 'lllNoComment'", LinearLayout.class);
        target.tvPublishComment = Utils.findRequiredViewAsType(source, R.id.tv_publish_comment, "field 'tvPublishComment'", TextView.class);
        target.closeView = Utils.findRequiredViewAsType(source, R.id.iv_small_video_details_close, "field 'closeView'", ImageView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tvCommentNum, "field 'tvCommentNum'", TextView.class);
        target.celComment = Utils.findRequiredViewAsType(source, R.id.celComment, "field 'celComment'", CExpandableListView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", BottomCommentView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is nulled before the views are cleared, so
        // a second unbind call reaches the throw below.
        VideoCommentPop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.obScroll = null;
        target.linsRoot = null;
        target.linsBottom = null;
        target.llNoComment = null;
        target.lllNoComment = null;
        target.tvPublishComment = null;
        target.closeView = null;
        target.tvCommentNum = null;
        target.celComment = null;
        target.rlBottom = null;
    }
}
