/*
 * Binds one of three bean types to an avatar, name, VIP mark, address or signature line, time and
 * follow button. setMedia takes a BaseSearchBean, and setAtt takes an AttentionBean or a
 * SearchHaikeHaoBean. Clicking the info row opens the personal page for each bound bean. Clicking
 * follow sends business.attention with this view as callback, or opens login when there is no
 * token. The attention callback writes the new follow type back into the beans, posts an event for
 * a BaseSearchBean, then refreshes whichever adapter was set, or the view itself. Subclasses
 * change the layout through getCreatView.
 */
package com.brameria.haiwainet.framework.widget.mediainfoview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.home.adapter.SearchNewsInfoAdapter;
import com.brameria.haiwainet.ui.home.bean.SearchHaikeHaoBean;
import com.brameria.haiwainet.ui.mine.adapter.MyAttAdapter;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.inteface.AttentionListener;
import com.brameria.haiwainet.ui.video.response.AttentionBean;

import org.greenrobot.eventbus.EventBus;

public class MediaInfoView extends LinearLayout implements View.OnClickListener, AttentionListener {

    protected CircleImageView iv_media;
    protected ImageView iv_vip;
    protected TextView tv_media_name;
    protected TextView tv_address;
    protected TextView tv_attention;
    protected TextView tv_time;
    protected TextView tv_lins;
    public LinearLayout lins_info;

    /**
     * Each binding call sets one of these; none clears the others, so clicks and the callback act
     * on every one still non-null.
     */
    protected BaseSearchBean baseSearchBean;
    protected SearchHaikeHaoBean searchHaikeHaoBean;
    protected AttentionBean attentionBean;

    /**
     * Row index sent to business.attention for a BaseSearchBean follow; the other two bean types
     * send -1.
     */
    protected int position;
    protected String keyWord;
    protected String type;
    protected MyAttAdapter myAttAdapter;
    protected SearchNewsInfoAdapter searchNewsInfoAdapter;
    protected ContentServiceBusiness business;

    protected AttentionListener attentionListener;
    protected boolean isFormatDate;//是否格式化
    protected Context context;

    public MediaInfoView(Context context) {
        this(context, null);
    }

    public MediaInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * context is stored before initView because getCreatView, which subclasses override, inflates
     * with it.
     */
    public MediaInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context, attrs);
    }

    public void setKeyWord(String keyWord, int position, String type) {
        this.keyWord = keyWord;
        this.position = position;
        this.type = type;
    }

    protected void initView(Context context, AttributeSet attrs) {
        handleTypedArray(context, attrs);
        // Inflating with this as parent and attaching returns this view, so every id below must
        // exist in the inflated layout; lins_info and tv_attention get listeners, so a missing one
        // throws.
        View view = getCreatView();
        lins_info = (LinearLayout) view.findViewById(R.id.lins_info);
        iv_media = (CircleImageView) view.findViewById(R.id.iv_media);
        iv_vip = view.findViewById(R.id.iv_vip);
        tv_media_name = (TextView) view.findViewById(R.id.tv_media_name);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_lins = (TextView) view.findViewById(R.id.tv_lins);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        // Runs only after tv_media_name is found, since it styles that view.
        setFont();
        tv_attention = (TextView) view.findViewById(R.id.tv_attention);
        lins_info.setOnClickListener(this);
        tv_attention.setOnClickListener(this);
    }

    protected View getCreatView() {
        return LayoutInflater.from(context).inflate(R.layout.media_info_view, this, true);
    }

    public void setFont() {
        StringUtil.setTypeFaceBold(tv_media_name, context);
    }

    /**
     * The address and tv_lins are always shown or hidden together, as in setMedia.
     */
    public void setAddressVisibility(int visibility) {
        tv_address.setVisibility(visibility);
        tv_lins.setVisibility(visibility);
    }

    public void setAttentionVisibility(int visibility) {
        tv_attention.setVisibility(visibility);
    }

    public void setIsFormatDate(boolean isFormatDate) {
        this.isFormatDate = isFormatDate;
    }

    protected void handleTypedArray(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Behavior);
        typedArray.recycle();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Opens the personal page for each bound bean that StringUtil.canJumpPersonal accepts;
        // with several beans bound, several calls can happen.
        if (id == R.id.lins_info) {
            if (baseSearchBean != null) {
                if (StringUtil.canJumpPersonal(baseSearchBean)) {
                    TransitIntent.intentPersonalActivity(baseSearchBean.isBlack, baseSearchBean.getPgcId(), baseSearchBean.getMediaId(), baseSearchBean.getMediaType());
                }
            }
            if (attentionBean != null) {
                if (StringUtil.canJumpPersonal(attentionBean)) {
                    TransitIntent.intentPersonalActivity(false, attentionBean.getPgcId(), attentionBean.getMediaId(), attentionBean.getMediaType());
                }
            }
            if (searchHaikeHaoBean != null) {
                if (StringUtil.canJumpPersonal(searchHaikeHaoBean)) {
                    TransitIntent.intentPersonalActivity(searchHaikeHaoBean.getBlack(), searchHaikeHaoBean.getMediaId(), searchHaikeHaoBean.getMediaId(), searchHaikeHaoBean.getMediaType());
                }
            }
        } else if (id == R.id.tv_attention) {
            // Without a token the login screen opens instead; with one, every bound bean with a
            // business set sends a follow request, and the result arrives in attention() below.
            if (UserData.getNowToken() != null) {
                if (searchHaikeHaoBean != null && business != null) {
                    business.attention(searchHaikeHaoBean.getMediaId(), searchHaikeHaoBean.getMediaId(), searchHaikeHaoBean.getFollowType(), searchHaikeHaoBean.getMediaType(), -1, this);
                }

                if (attentionBean != null && business != null) {
                    business.attention(attentionBean.getMediaId(), attentionBean.getPgcId(), attentionBean.getAttentionType(), attentionBean.getMediaType(), -1, this);
                }
                if (baseSearchBean != null && business != null) {
                    business.attention(baseSearchBean.getMediaId(), baseSearchBean.getPgcId(), baseSearchBean.getFollowType(), baseSearchBean.getMediaType(), position, this);
                }
            } else {
                TransitIntent.intentLoginActivity(context, null);
            }
        }
    }

    /**
     * A null bean is stored but leaves the views as they were.
     */
    public void setMedia(BaseSearchBean baseSearchBean) {
        this.baseSearchBean = baseSearchBean;
        if (baseSearchBean != null) {

            setAttentionView(baseSearchBean);

            tv_time.setText(DateUtil.getStandardDetailDate(baseSearchBean.getReleaseTime()));
            // Location rule: for country code "CHN" the city is tried first, then the country; for
            // any other code only the country is used. When nothing passes StringUtil.isNotNull,
            // the address and tv_lins are hidden. Example: code "CHN", city empty, country "A"
            // shows "A".
            if ("CHN".equals(baseSearchBean.getCountryCode())) {
                if (StringUtil.isNotNull(baseSearchBean.getCity())) {
                    tv_address.setText(baseSearchBean.getCity());
                    tv_address.setVisibility(View.VISIBLE);
                    tv_lins.setVisibility(View.VISIBLE);

                } else if (StringUtil.isNotNull(baseSearchBean.getCountry())) {
                    tv_address.setText(baseSearchBean.getCountry());
                    tv_address.setVisibility(View.VISIBLE);
                    tv_lins.setVisibility(View.VISIBLE);

                } else {
                    tv_address.setVisibility(View.GONE);
                    tv_lins.setVisibility(View.GONE);
                }
            } else {
                if (StringUtil.isNotNull(baseSearchBean.getCountry())) {
                    tv_address.setText(baseSearchBean.getCountry());
                    tv_address.setVisibility(View.VISIBLE);
                    tv_lins.setVisibility(View.VISIBLE);
                } else {
                    tv_address.setVisibility(View.GONE);
                    tv_lins.setVisibility(View.GONE);
                }
            }
            // The follow label is set last, after setAttentionView has filled the avatar, name,
            // VIP mark and follow button.
            setAttentionStatus(baseSearchBean.getFollowType());

        }
    }


    /**
     * Any other type, including null, is ignored, since instanceof is false for null; charsequence
     * is used only to highlight the SearchHaikeHaoBean name.
     */
    public void setAtt(Object object, String charsequence) {
        if (object instanceof AttentionBean) {
            attentionBean = (AttentionBean) object;
            if (attentionBean != null) {
                // Icons that StringUtil.isNotNull accepts go through GlideUtil.showHkCircleImage;
                // any other value is still passed to Glide with the circle options.
                if (StringUtil.isNotNull(attentionBean.getIcon())) {
                    GlideUtil.showHkCircleImage(attentionBean.getIcon(), iv_media);
                } else {
                    Glide.with(context).load(attentionBean.getIcon()).apply(GlideUtil.mCircleOptions).into(iv_media);
                }
                // The VIP mark shows only for media type "pgc" with identification "1"; the follow
                // button is made visible on both branches.
                if ("pgc".equals(StringUtil.setStrText(attentionBean.getMediaType())) && "1".equals(StringUtil.setStrText(attentionBean.getIsIdentification()))) {
                    //pgc认证的
                    iv_vip.setVisibility(View.VISIBLE);
                    tv_attention.setVisibility(View.VISIBLE);
                } else {
                    tv_attention.setVisibility(View.VISIBLE);
                    iv_vip.setVisibility(View.GONE);
                }
                tv_media_name.setText(StringUtil.setStrText(attentionBean.getName()));
                StringUtil.setTypeFaceBold(tv_media_name, context);
                // Only a null signature gets the fixed placeholder text; an empty string is shown
                // as it is.
                if (attentionBean.getSignature() == null) {
                    tv_address.setText("暂无简介");
                } else {
                    tv_address.setText(attentionBean.getSignature());
                }
                setAttentionStatus(attentionBean.getAttentionType());

            }
        } else if (object instanceof SearchHaikeHaoBean) {
            searchHaikeHaoBean = (SearchHaikeHaoBean) object;
            if (searchHaikeHaoBean != null) {
                if (StringUtil.isNotNull(searchHaikeHaoBean.getIcon())) {

                    GlideUtil.showHkCircleImage(searchHaikeHaoBean.getIcon(), iv_media);
                } else {
                    Glide.with(context).load(searchHaikeHaoBean.getIcon()).apply(GlideUtil.mCircleOptions).into(iv_media);
                }
                // Same VIP rule as for AttentionBean; in every branch below the follow button ends
                // up visible.
                if ("pgc".equals(StringUtil.setStrText(searchHaikeHaoBean.getMediaType())) && "1".equals(StringUtil.setStrText(searchHaikeHaoBean.getIsIdentification()))) {
                    //pgc认证的
                    iv_vip.setVisibility(View.VISIBLE);
                    tv_attention.setVisibility(View.VISIBLE);
                } else {
                    if ("pgc".equals(StringUtil.setStrText(searchHaikeHaoBean.getMediaType())) && !"1".equals(StringUtil.setStrText(searchHaikeHaoBean.getIsIdentification()))) {
                        tv_attention.setVisibility(View.VISIBLE);
                    } else {
                        tv_attention.setVisibility(View.VISIBLE);
                    }
                    iv_vip.setVisibility(View.GONE);
                }


                // An empty keyword shows the plain name; otherwise StringUtil.setTextColor
                // receives the name, the colour #44ADFF and the keyword.
                if (TextUtils.isEmpty(charsequence)) {
                    tv_media_name.setText(StringUtil.setStrText(searchHaikeHaoBean.getName()));
                } else {
                    tv_media_name.setText(StringUtil.setTextColor(StringUtil.setStrText(searchHaikeHaoBean.getName()), "#44ADFF", charsequence));
                }
                StringUtil.setTypeFaceBold(tv_media_name, context);
                if (searchHaikeHaoBean.getSignature() == null) {
                    tv_address.setText("暂无简介");
                } else {
                    tv_address.setText(searchHaikeHaoBean.getSignature());
                }
                setAttentionStatus(searchHaikeHaoBean.getFollowType());
            }
        }
    }

    /**
     * Shares the business field with setSearchBusiness, so the later call decides which service
     * follow clicks use.
     */
    public void setBusiness(ContentServiceBusiness business, MyAttAdapter myAttAdapter) {
        this.business = business;
        this.myAttAdapter = myAttAdapter;
    }

    /**
     * If a MyAttAdapter was also set, attention() still refreshes that one first.
     */
    public void setSearchBusiness(ContentServiceBusiness business, SearchNewsInfoAdapter searchNewsInfoAdapter) {
        this.business = business;
        this.searchNewsInfoAdapter = searchNewsInfoAdapter;
    }

    @Override
    public void attention(int position, String attentionType) {
        if (searchHaikeHaoBean != null) {
            searchHaikeHaoBean.setFollowType(attentionType);
        }

        if (attentionBean != null) {

            attentionBean.setAttentionType(attentionType);

        }

        if (baseSearchBean != null) {
            // The event, code 2193 with the follow type as an int and the bean, is posted before
            // the bean's own follow type is updated.
            EventBus.getDefault().post(new MessageEvent<BaseSearchBean>(2193, Integer.parseInt(StringUtil.setIntText(attentionType)), baseSearchBean));
            baseSearchBean.setFollowType(attentionType);
        }
        // Refresh order: a MyAttAdapter wins, then a SearchNewsInfoAdapter; only with neither does
        // the view relabel itself from baseSearchBean and forward to attentionListener. Here
        // position is the callback argument, not the field.
        if (myAttAdapter != null) {
            myAttAdapter.notifyDataSetChanged();
        } else if (searchNewsInfoAdapter != null) {
            searchNewsInfoAdapter.notifyDataSetChanged();
        } else if (baseSearchBean != null) {
            setAttentionStatus(baseSearchBean.getFollowType());
            if (attentionListener != null) {
                attentionListener.attention(position, baseSearchBean.getFollowType());
            }
        }

    }


    /**
     * Returns early when tv_attention is null; the label comes from StringUtil.setAttention, given
     * the follow type after setStrText.
     */
    private void setAttentionStatus(String followType) {
        if (tv_attention == null) {
            return;
        }
        StringUtil.setAttention(context, tv_attention, StringUtil.setStrText(followType));
    }

    /**
     * Subclasses can override this to fill the avatar, name, VIP mark and follow button
     * differently for a BaseSearchBean.
     */
    protected void setAttentionView(BaseSearchBean baseSearchBean) {
        StringUtil.setMediaAndVIP(baseSearchBean, iv_media, tv_media_name, iv_vip, tv_attention);
    }

    /**
     * This listener is only called from attention() when no adapter is set and a BaseSearchBean is
     * bound.
     */
    public void setAttentionListner(AttentionListener attentionListner) {
        this.attentionListener = attentionListner;
    }
}
