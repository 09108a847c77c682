/*
 * Extends the title bar with a follow button and a more button. setData stores the bean and
 * position that both click listeners forward to the listeners given through the two setters.
 * Unlike its parent, it follows the controller's show and hide in any screen mode and ignores
 * player state changes.
 */
package com.brameria.haiwainet.ui.home.manager.controller.component;

import android.content.Context;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brameria.haiwainet.ui.home.manager.IOnClickTikTokCallBack;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.inteface.AttentionListener;

/**
 * Title bar of the short-video pager: the video's title with a follow button for its author and
 * a "more" button. It is always visible while the controls are shown.
 */
public class TitleView extends BaseTitleView {
    private final TextView attention;
    private BaseSearchBean bean;
    private int position;
    private AttentionListener attentionListener;
    private IOnClickTikTokCallBack moreShareListener;

    public TitleView(Context context) {
        super(context);
        attention = centerText(context, "关注");
        bar.addView(attention);
        TextView more = centerText(context, "···");
        bar.addView(more);
        // Does nothing until both a listener and setData are in place; it passes the stored
        // position and the bean's current follow type.
        attention.setOnClickListener(v -> {
            if (attentionListener != null && bean != null) attentionListener.attention(position, bean.getFollowType());
        });
        more.setOnClickListener(v -> {
            if (moreShareListener != null && bean != null) moreShareListener.shareMoreClick(bean, position);
        });
    }

    public void setData(BaseSearchBean bean, int position, ContentServiceBusiness business) {
        this.bean = bean;
        this.position = position;
        // The bean must be non-null here.
        setTitle(bean.getTitle());
        String followType = bean.getFollowType();
        // Null, "0" and "3" give the not-followed label; any other value, e.g. "1", gives the
        // followed label.
        boolean followed = followType != null && !"0".equals(followType) && !"3".equals(followType);
        attention.setText(followed ? "已关注" : "关注");
    }

    public void setAttentionListner(AttentionListener listener) {
        this.attentionListener = listener;
    }

    public void setOnMoreShareLisnter(IOnClickTikTokCallBack listener) {
        this.moreShareListener = listener;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Replaces the parent's full-screen-only rule with plain show and hide.
        setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Empty so leaving full screen no longer hides this bar.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
    }
}
