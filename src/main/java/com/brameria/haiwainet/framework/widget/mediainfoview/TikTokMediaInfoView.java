/*
 * A video item's author row, showing avatar, VIP badge, name and a follow button, which a subclass
 * can re-skin by overriding getCreatView. setMedia binds the item bean, the ContentServiceBusiness
 * and the list position, then draws the row from the bean. A follow tap goes to login when there
 * is no token; otherwise it asks the business object to follow and passes this view as the
 * callback. attention() then broadcasts the new state on EventBus, stores it in the bean, redraws
 * the button and tells the optional outer listener. An avatar or name tap opens the author's
 * personal page and leaves full screen if a ControlWrapper was set.
 */
package com.brameria.haiwainet.framework.widget.mediainfoview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.inteface.AttentionListener;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Implements AttentionListener so it can hand itself to business.attention and receive the follow
 * result in attention().
 */
public class TikTokMediaInfoView extends RelativeLayout implements View.OnClickListener, AttentionListener {

    //头像
    protected CircleImageView iv_media;
    protected ImageView iv_vip;
    //名称
    protected TextView tv_media_name;
    protected TextView tv_attention;
    private FrameLayout flUserAvatar;

    protected BaseSearchBean baseSearchBean;
    protected ContentServiceBusiness business;
    protected AttentionListener attentionListener;
    protected Context context;
    private ControlWrapper mControlWrapper;
    /**
     * Stays -1 until setMedia supplies the item position, which is passed to business.attention
     * and echoed back in the callback.
     */
    private int position=-1;

    public TikTokMediaInfoView(Context context) {
        this(context, null);
    }

    public TikTokMediaInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TikTokMediaInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must be stored before initView, because getCreatView inflates with this field rather
        // than the parameter.
        this.context=context;
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        handleTypedArray(context, attrs);
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the freshly attached layout; an overriding layout must use the same ids.
        View view = getCreatView();
        iv_media = view.findViewById(R.id.iv_media);
        iv_vip = view.findViewById(R.id.iv_vip);
        tv_media_name = view.findViewById(R.id.tv_media_name);
        tv_attention = view.findViewById(R.id.tv_attention);
        flUserAvatar = view.findViewById(R.id.fl_user_avatar);

        tv_attention.setOnClickListener(this);
        tv_media_name.setOnClickListener(this);
        flUserAvatar.setOnClickListener(this);
    }

    protected View getCreatView() {

        return LayoutInflater.from(context).inflate(R.layout.tiktok_media_info_view, this, true);
    }

    protected void handleTypedArray(Context context, AttributeSet attrs) {

        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Behavior);
        ta.recycle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_attention:

                // A null token sends the user to the login screen instead of following.
                if (UserData.getNowToken() == null) {

                    TransitIntent.intentLoginActivity(context,null);

                } else {
                    // Until setMedia has supplied both objects, a follow tap does nothing.
                    if (baseSearchBean != null&&business!=null) {

                        business.attention(baseSearchBean.getMediaId(), baseSearchBean.getPgcId(), baseSearchBean.getFollowType(), baseSearchBean.getMediaType(), position, this);

                    }
                }

                break;
            // No break here, so an avatar tap runs the same code as a name tap.
            case R.id.fl_user_avatar:
                // 用户头像点击 跳转到个人业务
            case R.id.tv_media_name:
                //播主跳转个 PGC 或者 UGC
                if (baseSearchBean != null) {
                   if (StringUtil.canJumpPersonal(baseSearchBean)) {
                            TransitIntent.intentPersonalActivity(baseSearchBean.isBlack, baseSearchBean.getPgcId(), baseSearchBean.getMediaId(), baseSearchBean.getMediaType());
                            //如果是全屏则变为竖屏并退出全屏
                            Activity mActivity = PlayerUtils.scanForActivity(getContext());
                            // Leaves full screen only when setControlWrapper was called and the
                            // player reports full screen, restoring portrait before stopping full
                            // screen.
                            if(mActivity!=null&&mControlWrapper!=null&&mControlWrapper.isFullScreen()){
                                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                mControlWrapper.stopFullScreen();
                            }
                    }
                }
                break;
        }
    }


    /**
     * @param baseSearchBean
     * @param business
     * @param position       条目位置
     */
    public void setMedia(BaseSearchBean baseSearchBean, ContentServiceBusiness business,int position) {

        this.baseSearchBean = baseSearchBean;
        this.business = business;
        this.position=position;
        // A null bean still replaces the stored fields but leaves the views showing the previous
        // item.
        if (baseSearchBean != null) {
            setAttentionView(baseSearchBean);
            setAttentionStatus(baseSearchBean.getFollowType());
        }
    }

    /**
     * 关注
     *
     * @param postion
     * @param state
     */
    @Override
    public void attention(int postion, String state) {
        if(baseSearchBean!=null){
            // The event is posted before setFollowType, so at posting time the bean still holds
            // the old follow type while the new state travels as the integer argument.
            EventBus.getDefault().post(new MessageEvent<BaseSearchBean>(2193,Integer.parseInt(StringUtil.setIntText(state)),baseSearchBean));
            baseSearchBean.setFollowType(state);
        }
        if (baseSearchBean != null) {
            // Redraws the button from the stored value and forwards that same value, not the raw
            // argument, to the outer listener.
            setAttentionStatus(baseSearchBean.getFollowType());
            if (attentionListener != null) {
                attentionListener.attention(postion, baseSearchBean.getFollowType());
            }
        }

    }

    /**
     * 设置关注图标UI 头像，用户昵称，V标
     *
     * @param baseSearchBean
     */
    protected void setAttentionView(BaseSearchBean baseSearchBean) {
        // Items with both an origin and a pgc id show only the origin's media name, with the
        // follow button and avatar hidden; all others show every part, filled by setMediaAndVIP.
        if (baseSearchBean.getOrigin() != null && baseSearchBean.getPgcId() != null) {
            tv_attention.setVisibility(GONE);
            flUserAvatar.setVisibility(GONE);
            tv_media_name.setText(StringUtil.setStrText(baseSearchBean.getOrigin().getMediaName()));
        } else {
            tv_attention.setVisibility(VISIBLE);
            flUserAvatar.setVisibility(VISIBLE);
            StringUtil.setMediaAndVIP(baseSearchBean, iv_media, tv_media_name, iv_vip, tv_attention);
        }
    }

    //设置关注UI
    private void setAttentionStatus(String status) {
        // Guards against a layout that has no tv_attention, where findViewById returned null.
        if(null==tv_attention){
            return;
        }
        StringUtil.setAttention(tv_attention, StringUtil.setStrText(status));
    }


    public void setAttentionListner(AttentionListener attentionListner) {
        this.attentionListener = attentionListner;
    }

    /**
     * Optional; without it, avatar and name taps never leave full screen.
     */
    public void setControlWrapper(ControlWrapper mControlWrapper) {
        this.mControlWrapper=mControlWrapper;
    }
}
