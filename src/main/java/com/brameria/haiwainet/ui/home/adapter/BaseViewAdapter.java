/*
 * A RecyclerView adapter base that serves many item layouts: subclasses supply the list, the item
 * count and a view type per position, and onCreateViewHolder maps each type to a holder class and
 * layout. Most holders are built with this adapter passed in. It also offers shared item helpers:
 * the source label, the special-topic title, divider lines, video length, gallery count, the
 * double-tap like animation, and navigation from a tapped item to its detail page. Display flags,
 * search text and listeners are kept as fields, set by callers through setters and read back
 * through getters. remove and notify change the subclass's backing list in place and then refresh
 * the RecyclerView.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selnoto.lbanners.utils.ScreenUtils;
import com.brameria.hai.HaiCircleMyLikeHolder;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.ImageUtils;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.gaosiutil.UtilScreenCapture;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.circle.adapter.BaseAllCircleAdapter;
import com.brameria.haiwainet.ui.circle.adapter.BaseCircleAdapter;
import com.brameria.haiwainet.ui.circle.adapter.LikeCircleAdapter;
import com.brameria.haiwainet.ui.home.activity.NewsPaperListActivity;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.home.busines.SensorViewWebNewsDetailEvent;
import com.brameria.haiwainet.ui.home.holder.AbroadHolder;
import com.brameria.haiwainet.ui.home.holder.AtlasHolder;
import com.brameria.haiwainet.ui.home.holder.BannerAndHotHolder;
import com.brameria.haiwainet.ui.home.holder.BaseViewHolder;
import com.brameria.haiwainet.ui.home.holder.CommonHolder;
import com.brameria.haiwainet.ui.home.holder.ContentDetailsType;
import com.brameria.haiwainet.ui.home.holder.ContentType;
import com.brameria.haiwainet.ui.home.holder.ConsulSafetyReminderHolder;
import com.brameria.haiwainet.ui.home.holder.DiscoverBannerHolder;
import com.brameria.haiwainet.ui.home.holder.FirstTimeHomeHolder;
import com.brameria.haiwainet.ui.home.holder.HistoryHolder;
import com.brameria.haiwainet.ui.home.holder.HorRecommendHodler;
import com.brameria.haiwainet.ui.home.holder.Img1Holder;
import com.brameria.haiwainet.ui.home.holder.Img3Holder;
import com.brameria.haiwainet.ui.home.holder.LiveVideoHolder;
import com.brameria.haiwainet.ui.home.holder.RecommendAdAliHolder;
import com.brameria.haiwainet.ui.home.holder.RecommendAdHolder;
import com.brameria.haiwainet.ui.home.holder.RecommendVideoTopHolder;
import com.brameria.haiwainet.ui.home.holder.RelatedNewsHolder;
import com.brameria.haiwainet.ui.home.holder.SearchHaiKeHaoHolder;
import com.brameria.haiwainet.ui.home.holder.SearchTopicHolder;
import com.brameria.haiwainet.ui.home.holder.SpecialImageNoHolder;
import com.brameria.haiwainet.ui.home.holder.SpecialImg1Holder;
import com.brameria.haiwainet.ui.home.holder.SpecialImgBigHolder;
import com.brameria.haiwainet.ui.home.holder.SpecialImgMultipleHolder;
import com.brameria.haiwainet.ui.home.holder.SpecialVideoHolder;
import com.brameria.haiwainet.ui.home.holder.StudyAbroadBannerHolder;
import com.brameria.haiwainet.ui.home.holder.StudyAbroadMoocsHolder;
import com.brameria.haiwainet.ui.home.holder.StudyAbroadPlateHolder;
import com.brameria.haiwainet.ui.home.holder.UgcCommonHolder;
import com.brameria.haiwainet.ui.home.holder.VideoHolder;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.adapter.RecommendVideoAdapter;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;
import java.util.ListIterator;

import mvp.cn.common.MvpView;

import org.greenrobot.eventbus.EventBus;

/**
 * 多种布局通用适配器
 */
public abstract class BaseViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Used to inflate every holder layout, to read colours and to start activities; intentPaper
     * captures and blurs the screen only when this is an Activity.
     */
    public Context context;
    /**
     * Passed to UgcCommonHolder and handed to contentClickEvent after each navigation from
     * intoDetailPage.
     */
    private String channelId;
    /**
     * Built once in the constructor from the context and MvpView, then shared with UgcCommonHolder
     * and StudyAbroadMoocsHolder and exposed through getBusiness.
     */
    private ContentServiceBusiness business;
    /**
     * Three-state divider switch for setDivide: null means dividers are chosen by comparing
     * neighbouring items' divide types, and true or false forces a fixed rule.
     */
    private Boolean boldOrThin;
    /**
     * These display flags are only stored and read back through their getters; nothing in this
     * class consults them itself.
     */
    private boolean showTopAndBottom;
    private boolean showVideoBottom;
    private boolean isPersonal;
    private boolean isShowCheckBox;
    private boolean commentWhere;

    public int getPlayCompletionTimes() {
        return playCompletionTimes;
    }

    public void setPlayCompletionTimes(int playCompletionTimes) {
        this.playCompletionTimes = playCompletionTimes;
    }

    /**
     * Only stored and returned here; this class does not read it itself.
     */
    private int playCompletionTimes;

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    /**
     * Only written through setSearchType; nothing in this class reads it.
     */
    private String searchType;
    /**
     * Starts empty so setSearchTextLight shows titles without highlighting until setSearchText is
     * called.
     */
    private String searchText = "";
    private boolean relateBottom = false;
    /**
     * Playback offset put into the bundle as "videoPlayPosition" when intoDetailPage opens a video
     * item.
     */
    private long currentPositionWhenPlaying;

    public ContentServiceBusiness getBusiness() {
        return business;
    }

    public void setCurrentPositionWhenPlaying(long currentPositionWhenPlaying) {
        this.currentPositionWhenPlaying = currentPositionWhenPlaying;
    }

    /**
     * Defaults to true, so the attention button stays on unless a caller turns it off.
     */
    private boolean isShowAttentionButton = true;

    public boolean isShowAttentionButton() {
        return isShowAttentionButton;
    }

    public void setShowAttentionButton(boolean showAttentionButton) {
        isShowAttentionButton = showAttentionButton;
    }

    /**
     * The business object is created here, before any holder is inflated, because
     * onCreateViewHolder hands it to the UGC and MOOC holders.
     */
    public BaseViewAdapter(Context context, String channelId, MvpView mvpView) {
        this.context = context;
        this.channelId = channelId;
        if (business == null)
            business = new ContentServiceBusiness(context, mvpView);
    }

    /**
     * Sets two flags in one call, so a caller cannot change the top/bottom display without also
     * stating whether the list is personal.
     */
    public void showTopAndBottom(boolean show, boolean isPersonal) {
        showTopAndBottom = show;
        this.isPersonal = isPersonal;
    }

    public void setCommentWhere(boolean comment) {
        commentWhere = comment;
    }

    public boolean isCommentWhere() {
        return commentWhere;
    }

    public boolean getShowTopAndBottom() {
        return showTopAndBottom;
    }

    public boolean getIsPersonal() {
        return isPersonal;
    }

    public boolean isShowCheckBox() {
        return isShowCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        isShowCheckBox = showCheckBox;
    }

    /**
     * 分割线显示规则
     */
    public void showOnlyBoldOrThinDivide(Boolean isBold) {
        // Passing null switches setDivide back to comparing each item's divide type with the
        // previous item's.
        boldOrThin = isBold;
    }

    public void showVideoBottom(boolean showBottom) {
        showVideoBottom = showBottom;
    }

    public boolean getVideoBottom() {
        return showVideoBottom;
    }

    /**
     * Both overrides pass straight through to the subclass's getCount and getItemType, so the
     * subclass alone decides the size of the list and the type of each row.
     */
    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    protected abstract int getItemType(int position);

    /**
     * Maps each view type to a holder class and layout, falling back to a plain text CommonHolder
     * for any type not listed; the holders built with this adapter can call back into its helpers.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Type 40 (LIVE, equal to SPECIAL_IMG_NO) is checked before the switch so that LiveAdapter
        // gets the live layout. Every other adapter falls through to case 40 below and gets
        // SpecialImageNoHolder. Keep this check ahead of the switch.
        if (viewType == ContentType.LIVE && this instanceof LiveAdapter) {
            return new LiveVideoHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_home_news_live, parent, false), context, this);
        } else {
            switch (viewType) {
                case ContentType.IMG1:
                    holder = new Img1Holder(LayoutInflater.from(context)
                            .inflate(R.layout.item_home_news_image1_text, parent, false), context, this);
                    break;
                case ContentType.IMG3:
                    holder = new Img3Holder(LayoutInflater.from(context)
                            .inflate(R.layout.item_home_news_image3_text, parent, false), context, this);
                    break;
                case ContentType.VIDEO:
                    // Search results show video items in the single-image text layout rather than
                    // the player layout.
                    if (this instanceof SearchNewsInfoAdapter) {
                        holder = new Img1Holder(LayoutInflater.from(context)
                                .inflate(R.layout.item_home_news_image1_text, parent, false), context, this);
                    } else {
                        holder = new VideoHolder(LayoutInflater.from(context)
                                .inflate(R.layout.item_list_video, parent, false), context, this);
                    }
                    break;
                case ContentType.ATLAS:
                    holder = new AtlasHolder(LayoutInflater.from(context)
                            .inflate(R.layout.item_home_news_atlas, parent, false), context, this);
                    break;
                // UGC posts and small videos share one card layout, and their holder also gets the
                // business object and channel id.
                case ContentType.UGC:
                case ContentType.SMALL_VIDEO:
                    holder = new UgcCommonHolder(LayoutInflater.from(context)
                            .inflate(R.layout.item_mine_dynamic_new_card, parent, false), context, this, business, channelId);
                    break;
                case ContentType.HISTORY:
                    holder = new HistoryHolder(LayoutInflater.from(context)
                            .inflate(R.layout.item_refresh, parent, false), context, this);
                    break;
                // The recommend header and the live banner types share the same header layout and
                // holder.
                case ContentType.BANNER_AND_HOT:
                case ContentType.BANNER_LIVE:
                    holder = new BannerAndHotHolder(LayoutInflater.from(context)
                            .inflate(R.layout.fra_home_recommend_header, parent, false), context);
                    break;
                case ContentType.BANNER_AND_TOPIC:
                    holder = new AbroadHolder(LayoutInflater.from(context)
                            .inflate(R.layout.item_haike_media_abroad, parent, false), context);
                    break;
                case ContentType.FIRST_TIME:
                    holder = new FirstTimeHomeHolder(LayoutInflater.from(context)
                            .inflate(R.layout.item_home_first_time, parent, false), context);
                    break;
                case ContentType.SPECIAL_IMG_SMALL:
                    holder = new SpecialImg1Holder(LayoutInflater.from(context)
                            .inflate(R.layout.item_home_news_image1_text, parent, false), context, this);
                    break;
                case ContentType.SPECIAL_IMG_BIG://大图
                    holder = new SpecialImgBigHolder(LayoutInflater.from(context)
                            .inflate(R.layout.item_special_image_big, parent, false), context, this);
                    break;
                case ContentType.SPECIAL_IMG_MULTIPLE://组图
                    holder = new SpecialImgMultipleHolder(LayoutInflater.from(context)
                            .inflate(R.layout.item_special_image_multiple, parent, false), context, this);
                    break;
                case ContentType.RECOMMEND_VIDEO_TOP:
                    holder = new RecommendVideoTopHolder(LayoutInflater.from(context)
                            .inflate(R.layout.item_recommend_top, parent, false), context, this);
                    break;
                case ContentType.STUDY_ABROAD_BANNER:
                    holder = new StudyAbroadBannerHolder(LayoutInflater.from(context)
                            .inflate(R.layout.item_study_abroad_banner, parent, false), context);
                    break;
                case ContentType.STUDY_ABROAD_PLATE:
                    holder = new StudyAbroadPlateHolder(LayoutInflater.from(context)
                            .inflate(R.layout.item_study_abroad_plate, parent, false), context);
                    break;
                case ContentType.STUDY_ABROAD_MOOCS:
                    holder = new StudyAbroadMoocsHolder(LayoutInflater.from(context)
                            .inflate(R.layout.item_study_abroad_moocs, parent, false), context, business);
                    break;
                case ContentType.SEARCH_HAIKEHAO://海客号
                    holder = new SearchHaiKeHaoHolder(LayoutInflater.from(context)
                            .inflate(R.layout.item_search_haikehao, parent, false), context, this);
                    break;
                case ContentType.RECOMMEND_RELATED_NEWS://相关推荐
                    holder = new RelatedNewsHolder(LayoutInflater.from(context)
                            .inflate(R.layout.item_details_related_news, parent, false), context);
                    break;
                case ContentType.DISCOVER_BANNER:
                    holder = new DiscoverBannerHolder(LayoutInflater.from(context)
                            .inflate(R.layout.fra_discover_header, parent, false), context);
                    break;
                case ContentType.SAFETY_REMINDER_LIST://出国安全提醒
                    holder = new ConsulSafetyReminderHolder(LayoutInflater.from(context)
                            .inflate(R.layout.fra_consul_safety_reminder_list, parent, false), context);
                    break;
                case ContentType.HOR_CARD:
                    holder = new HorRecommendHodler(LayoutInflater.from(context)
                            .inflate(R.layout.item_recommend_multiple, parent, false), context, this);
                    break;
                case ContentType.SPECIAL_IMG_NO:
                    holder = new SpecialImageNoHolder(LayoutInflater.from(context)
                            .inflate(R.layout.item_home_news_image_no, parent, false), context, this);
                    break;
                case ContentType.RECOMMEND_AD://banner
                    holder = new RecommendAdHolder(LayoutInflater.from(context)
                            .inflate(R.layout.item_home_recommend_ad, parent, false), context, this);
                    break;
                case ContentType.HAICIRCLE_MYLIKE://海+ 点赞圈
                    holder = new HaiCircleMyLikeHolder(LayoutInflater.from(context)
                            .inflate(R.layout.item_haicircle_mylike, parent, false), context, this);
                    break;
                case ContentType.SPEICAL_VIDEO:
                    holder = new SpecialVideoHolder(LayoutInflater.from(context)
                            .inflate(R.layout.item_special_video, parent, false), context, this);
                    break;
                case ContentType.RECOMMEND_AD_ALI://阿里广告banner
                    holder = new RecommendAdAliHolder(LayoutInflater.from(context)
                            .inflate(R.layout.item_home_ad_ali, parent, false), context, this);
                    break;
                case ContentType.SEARCH_TOPIC://话题
                    holder = new SearchTopicHolder(LayoutInflater.from(context)
                            .inflate(R.layout.item_huati, parent, false), context, this);
                    break;
                // Unrecognised view types fall back to the plain text news layout, so a new
                // ContentType value without its own case still shows up as a text row.
                default:
                    holder = new CommonHolder(LayoutInflater.from(context)
                            .inflate(R.layout.item_home_news_text, parent, false), context, this);
            }
        }
        return holder;
    }

    /**
     * An empty payload list means a full bind: the base RecyclerView method then calls the
     * two-argument onBindViewHolder, which reaches bindData. A non-empty list is a partial update,
     * and the holder gets only the payloads, without a position.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            holder.setData(payloads);
        }
    }

    /**
     * Full binds all go through bindData, so a subclass can override that one method to change how
     * items reach holders.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindData(holder, position);

    }

    /**
     * The list returned here must be the live list the adapter reads from, because remove and
     * notify change it in place and then refresh.
     */
    protected abstract List<? extends WrapContent> getWrapContent();

    protected abstract WrapContent getData(int position);

    protected abstract int getCount();

    /**
     * Looks up the item with the subclass's getData and passes it, with its position, to the
     * holder's setData.
     */
    protected void bindData(BaseViewHolder holder, int position) {
        WrapContent data = getData(position);
        holder.setData(data, position);
    }


    /**
     * 设置【来源】
     */
    public void setOrigin(TextView tvDot, TextView tvDotEnd, TextView tvOrigin, BaseSearchBean newsInfoBean) {

        // Makes the source label visible first, then takes the media name from the nested Origin
        // when one exists, falling back to the bean's own media name.
        if (tvOrigin.getVisibility() != View.VISIBLE) {
            tvOrigin.setVisibility(View.VISIBLE);
        }
        String mediaName = "";
        BaseSearchBean.Origin origin = newsInfoBean.getOrigin();
        if (origin != null) {
            mediaName = StringUtil.setStrText(origin.getMediaName());
        } else {
            mediaName = StringUtil.setStrText(newsInfoBean.getMediaName());
        }

        // Adds middle dots only on the sides whose neighbouring dot view is VISIBLE or GONE. For
        // media name "X", both dots visible gives "·X·" and only the leading dot gives "·X". If
        // either dot is INVISIBLE, no branch matches until the last and the name is shown without
        // dots.
        if (tvDot.getVisibility() == View.VISIBLE && tvDotEnd.getVisibility() == View.VISIBLE) {
            tvOrigin.setText("·" + mediaName + "·");
        } else if (tvDot.getVisibility() == View.VISIBLE && tvDotEnd.getVisibility() == View.GONE) {
            tvOrigin.setText("·" + mediaName);
        } else if (tvDot.getVisibility() == View.GONE && tvDotEnd.getVisibility() == View.VISIBLE) {
            tvOrigin.setText(mediaName + "·");
        } else {
            tvOrigin.setText(mediaName);
        }
    }


    public void setSpecialStyle(TextView tvSpecial, final BaseSearchBean newsInfoBean, final int position, Boolean isBigImg) {
        // The bold typeface is applied before the special check, so it is set even when the item
        // is not a special and the view is then hidden.
        StringUtil.setTypeFaceBold(tvSpecial, context);
        //专题标题
        if (newsInfoBean.isSpecial()) {
            if (tvSpecial.getVisibility() != View.VISIBLE) {
                tvSpecial.setVisibility(View.VISIBLE);
            }

            // On the recommend list, a special shown as a big image hides this title view
            // entirely.
            if (this instanceof RecommendAdapter && isBigImg) {
                tvSpecial.setVisibility(View.GONE);
            } else {
                // The prefix is a space, two characters and five spaces. Indexes 0 to 3 cover the
                // space and the two-character label, which get the background span and 0.7 size.
                // The style span runs from index 4 to the end, over the remaining spaces and the
                // whole title.
                SpannableString s = new SpannableString(" 专题     " + newsInfoBean.getTitle());
                BackgroundSpan span = new BackgroundSpan();
                StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.7f);
                s.setSpan(span, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                s.setSpan(relativeSizeSpan, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                s.setSpan(styleSpan, 4, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvSpecial.setText(s);
                if (tvSpecial.getVisibility() != View.VISIBLE) {
                    tvSpecial.setVisibility(View.VISIBLE);
                }
            }

        } else {
            if (tvSpecial.getVisibility() != View.GONE) {
                tvSpecial.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Checks the item can be opened, marks it read, builds a common bundle of ids and media type,
     * and opens the activity chosen by getContentDetailsType. Every path that does not return
     * early ends with contentClickEvent.
     */
    public void intoDetailPage(final BaseSearchBean newsInfoBean, TextView tvTitle, final int position) {
        if (newsInfoBean == null) {
            ToastUtil.showShort("内容为空");
            return;
        }

        // Only user-made content is checked for review status. Status AUDIT-02 or AUDIT-00 blocks
        // opening with a toast, but only while isMod is "0".
        if (StringUtil.isUser(newsInfoBean)) {
            String auditStatus = StringUtil.setStrText(newsInfoBean.getAuditStatus());
            // A missing modification flag counts as "0", so unmodified content with a blocking
            // audit status is refused.
            String isMod = newsInfoBean.getIsMod() == null ? "0" : newsInfoBean.getIsMod();//是否被修改了

            if (StringUtil.isNotNull(auditStatus) && auditStatus.equals("AUDIT-02") && "0".equals(isMod)) {
                ToastUtil.showShort("该内容未审核通过，不支持浏览");
                return;
            }

            if (StringUtil.isNotNull(auditStatus) && auditStatus.equals("AUDIT-00") && "0".equals(isMod)) {
                ToastUtil.showShort("该内容待审核，不支持浏览");
                return;
            }
        }

        // The watched flag and the title colour change before the type switch, so they take effect
        // even when the out-link branch later returns because the link is null.
        newsInfoBean.setWatch(true);
        //点击后修改标题字体颜色
        if (tvTitle != null) {
            tvTitle.setTextColor(context.getResources().getColor(R.color.text_color_v1));
        }
        // Every detail route shares these four keys. The live and out-link routes add their own
        // keys on top, and the special route builds a separate bundle in intoSpecial.
        Bundle bundle;
        bundle = new Bundle();
        bundle.putString("id", newsInfoBean.getId());
        bundle.putString("mediaId", newsInfoBean.getMediaId());
        bundle.putString("pgcId", newsInfoBean.getPgcId());
        bundle.putString("mediaType", newsInfoBean.getMediaType());

        // Any details type not listed here opens the ordinary news detail page with the common
        // bundle.
        switch (newsInfoBean.getContentDetailsType()) {
            case ContentDetailsType.SPECIAL:
                intoSpecial(newsInfoBean);
                break;
            case ContentDetailsType.VIDEO:
                // The playback offset from setCurrentPositionWhenPlaying is added to the bundle
                // here.
                bundle.putLong("videoPlayPosition", currentPositionWhenPlaying);
                TransitIntent.intentVideoDetailActivity(newsInfoBean.getId(), newsInfoBean.getContentType());
                break;
            case ContentDetailsType.OUT_LINK://外部链接
                // A missing out-link stops with a toast and returns before contentClickEvent is
                // reached.
                if (newsInfoBean.getOutlink() == null) {
                    ToastUtil.showShort("跳转链接为空");
                    return;
                }
                //首页 相亲版面点击更多进入报纸详情
                String rmrbOutLink = newsInfoBean.getOutlink();
                // Keeps only the part before the first "?". index > 0 requires at least one
                // character before it, so a link with no query string (index -1) leaves rmrbOut
                // null and goes to the web page branch.
                int index = rmrbOutLink.indexOf("?");
                String rmrbOut = null;
                if (index > 0) {
                    rmrbOut = rmrbOutLink.substring(0, index);
                }
                // A link whose part before the query equals the fixed in-app paper prefix opens
                // the newspaper list; any other link opens in the H5 page with the title, summary
                // and first cover image as share data.
                if (rmrbOut != null && rmrbOut.equals("https://com.haiwainet.haikelink")) {
                    intentPaper(rmrbOutLink);
                } else {
                    // The view event for the web detail page is sent before the H5 activity opens.
                    bundle.putString("outLinkUrl", rmrbOutLink);
                    bundle.putString("title", StringUtil.setStrText(newsInfoBean.getTitle()));
                    bundle.putString("describe", StringUtil.setStrText(newsInfoBean.getSummary()));
                    String imgUrl = "";
                    if (newsInfoBean.getCover() != null && newsInfoBean.getCover().size() > 0)
                        imgUrl = newsInfoBean.getCover().get(0);
                    bundle.putString("icon", StringUtil.setStrText(imgUrl));
                    SensorViewWebNewsDetailEvent.getInstance().newsDetailsEvent(newsInfoBean);
                    TransitIntent.intentH5Activity(bundle);
                }
                break;
            case ContentDetailsType.ATLAS:
                TransitIntent.intentAlias(bundle);
                break;
            // Live items reuse the content id as "contentCode" and also pass the content type.
            case ContentDetailsType.LIVE:
                bundle.putString("contentCode", newsInfoBean.getId());
                bundle.putString("contentType", newsInfoBean.getContentType());
                TransitIntent.intentLiveDetailsActivity(bundle);
                break;
            default:
                TransitIntent.intentNewsDetailsActivity(bundle);
                break;
        }
        // Runs after every route except the early returns above, with the same position and this
        // adapter's channel id.
        contentClickEvent(position, channelId);
    }

    /**
     * Reads the paper name, date and page number from the link's query string;
     * Uri.getQueryParameter returns null for any parameter that is absent, and these values are
     * passed on as they are.
     */
    private void intentPaper(String rmrbOutLink) {
        Uri uri = Uri.parse(rmrbOutLink);
        uri.getQueryParameter("contentType");
        String paperName = uri.getQueryParameter("paperName");
        String date = uri.getQueryParameter("date");
        String pageNum = uri.getQueryParameter("pageNum");
        LogUtils.d("pagenum home==" + date + " " + date + " " + pageNum);
        Bitmap bitmap = null;
        // A blurred screenshot is made only when the context is an Activity; otherwise the sticky
        // event below carries a null bitmap.
        if (context instanceof Activity) {
            bitmap = ImageUtils.setFilterBlur(UtilScreenCapture.getDrawing(((Activity) context)));
        }
        Intent intent = new Intent(context, NewsPaperListActivity.class);
        // The "isHw" extra is true only when the paper name equals "rmrbhwb"; a missing name is
        // turned into a string by StringUtil.setStrText before the comparison.
        intent.putExtra("isHw", "rmrbhwb".equals(StringUtil.setStrText(paperName)));
        intent.putExtra("date", date);
        intent.putExtra("pageNum", pageNum);
        context.startActivity(intent);
        // Posted as a sticky EventBus event after startActivity, so a subscriber that registers
        // later still receives the bitmap.
        EventBus.getDefault().postSticky(new MessageEvent<>(2194, bitmap));
    }

    /**
     * An isH5 value of "1" opens the special in the H5 special page using its share URL; any other
     * value records the item in the user's history and opens the native special page by id.
     */
    public void intoSpecial(BaseSearchBean newsInfoBean) {
        if (StringUtil.isNotNull(newsInfoBean.getIsH5()) && "1".equals(newsInfoBean.getIsH5())) {
            //自定义页面用H5打开
            Bundle bundle = new Bundle();
            bundle.putString("outLinkUrl", StringUtil.setStrText(newsInfoBean.getShareUrl()));
            bundle.putString("title", StringUtil.setStrText(newsInfoBean.getTitle()));
            bundle.putString("describe", StringUtil.setStrText(newsInfoBean.getSummary()));
            if (newsInfoBean.getCover() != null && newsInfoBean.getCover().size() > 0)
                bundle.putString("icon", StringUtil.setStrText(newsInfoBean.getCover().get(0)));
            TransitIntent.intentH5SpecialActivity(bundle);
        } else {
            // Only the native route writes the item into the history; the H5 route does not.
            UserData.putMyHistory(newsInfoBean);
            Bundle bundle = new Bundle();
            bundle.putString("specialId", newsInfoBean.getId());
            TransitIntent.intentSpecial(bundle);
        }
    }

    /**
     * Opens the topic detail page, passing the item's id as "topicId".
     */
    public void intoTopic(BaseSearchBean newsInfoBean) {
        Bundle bundle;
        bundle = new Bundle();
        bundle.putString("topicId", newsInfoBean.getId());
        TransitIntent.intentHuatiDetailActivity(bundle);
    }

    public void setSearchText(String s) {
        searchText = s;

    }

    public String getSearchText() {
        return searchText;
    }

    /**
     * A null or empty searchText shows the title unchanged; otherwise StringUtil.setTextColor
     * marks the search text inside the title in the blue highlight colour.
     */
    public void setSearchTextLight(TextView tvTitle, String title) {
        if (TextUtils.isEmpty(searchText)) {
            tvTitle.setText(title);

        } else {
            tvTitle.setText(StringUtil.setTextColor(title, "#1E87FF", searchText));
        }
    }

    public void setMedia(BaseSearchBean newsInfoBean, int position) {
    }


    /**
     * Called by intoDetailPage after navigation with the tapped position and channel id; being
     * protected, it can be overridden by subclasses.
     */
    protected void contentClickEvent(int position, String channelId) {
        BaseSearchBean bean = (BaseSearchBean) getData(position);
    }


    /**
     * 控制分割线
     */
    public void setDivide(int position, View thinView, View boldView, View grayView, BaseViewHolder holder) {
        // Sets the thin and bold divider lines for a row. The first branch that matches wins, so
        // the position 0 rule overrides every adapter-specific rule below it. Positions a branch
        // does not list keep whatever visibility the recycled view already had.
        if (null == thinView || null == boldView) return;

        // The first row never shows a divider.
        if (position == 0) {
            if (thinView.getVisibility() != View.GONE) {
                thinView.setVisibility(View.GONE);
            }
            if (boldView.getVisibility() != View.GONE) {
                boldView.setVisibility(View.GONE);
            }
        } else if (this instanceof RecommendAdapter && position == 1) {
            if (thinView.getVisibility() != View.GONE) {
                thinView.setVisibility(View.GONE);
            }
            if (boldView.getVisibility() != View.GONE) {
                boldView.setVisibility(View.GONE);
            }
        } else if (this instanceof RecommendAdapter && position == 2) {
            if (thinView.getVisibility() != View.GONE) {
                thinView.setVisibility(View.GONE);
            }
            if (boldView.getVisibility() != View.GONE) {
                boldView.setVisibility(View.GONE);
            }
        } else if (this instanceof RecommendVideoAdapter) {
                if (position == 3) {
                    if (thinView.getVisibility() != View.GONE) {
                        thinView.setVisibility(View.GONE);
                    }
                    if (boldView.getVisibility() != View.GONE) {
                        boldView.setVisibility(View.GONE);
                    }
                } else if (position > 3) {
                    if (thinView.getVisibility() != View.VISIBLE) {
                        thinView.setVisibility(View.VISIBLE);
                    }
                    if (boldView.getVisibility() != View.GONE) {
                        boldView.setVisibility(View.GONE);
                    }
                }


        } else if (this instanceof LikeCircleAdapter) {
            if (position == 1) {
                if (thinView.getVisibility() != View.GONE) {
                    thinView.setVisibility(View.GONE);
                }
                if (boldView.getVisibility() != View.VISIBLE) {
                    WrapContent firstData = getData(0);
                    BaseSearchBean bean = firstData instanceof BaseSearchBean ? (BaseSearchBean) firstData : null;
                    if (bean == null || bean.getTopCircleCardBean() == null || bean.getTopCircleCardBean().getLikeCircle() == null) {
                        boldView.setVisibility(View.GONE);
                    } else {
                        boldView.setVisibility(View.VISIBLE);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) boldView.getLayoutParams();
                        layoutParams.topMargin = ScreenUtils.dip2px(context, 16);
                        boldView.setLayoutParams(layoutParams);
                    }
                }
            } else if (position > 1) {
                if (thinView.getVisibility() != View.VISIBLE) {
                    thinView.setVisibility(View.VISIBLE);
                }
                if (boldView.getVisibility() != View.GONE) {
                    boldView.setVisibility(View.GONE);
                }
            }
        } else if (this instanceof BaseAllCircleAdapter || this instanceof BaseCircleAdapter) {
            if (thinView.getVisibility() != View.GONE) {
                thinView.setVisibility(View.GONE);
            }
            if (position == 0) {
                if (boldView.getVisibility() != View.GONE) {
                    boldView.setVisibility(View.GONE);
                }
            } else if (position > 0) {
                if (boldView.getVisibility() != View.VISIBLE) {
                    boldView.setVisibility(View.VISIBLE);
                }
            }
        } else if (boldOrThin != null) {
            if (boldOrThin) {
                if (boldView.getVisibility() != View.VISIBLE) {
                    boldView.setVisibility(View.GONE);
                }
                if (thinView.getVisibility() != View.GONE) {
                    thinView.setVisibility(View.GONE);
                }
            } else {
                if (thinView.getVisibility() != View.VISIBLE) {
                    thinView.setVisibility(View.VISIBLE);
                }
                if (boldView.getVisibility() != View.GONE) {
                    boldView.setVisibility(View.GONE);
                }
            }
        } else {
            WrapContent data = getData(position);
            WrapContent dataTop = getData(position - 1);
            // When the previous item's divide type is 7, this row shows neither line, whatever its
            // own type.
            if (dataTop instanceof BaseSearchBean && ((BaseSearchBean) dataTop).getDivideType() == 7) {
                if (thinView.getVisibility() != View.GONE) {
                    thinView.setVisibility(View.GONE);
                }
                if (boldView.getVisibility() != View.GONE) {
                    boldView.setVisibility(View.GONE);
                }
            } else if (data instanceof BaseSearchBean && ((BaseSearchBean) data).getDivideType() == 6) {
                if (thinView.getVisibility() != View.GONE) {
                    thinView.setVisibility(View.GONE);
                }
                if (boldView.getVisibility() != View.VISIBLE) {
                    boldView.setVisibility(View.GONE);
                }
            } else if (dataTop instanceof BaseSearchBean && ((BaseSearchBean) dataTop).getDivideType() == 6) {
                if (thinView.getVisibility() != View.GONE) {
                    thinView.setVisibility(View.GONE);
                }
                if (boldView.getVisibility() != View.VISIBLE) {
                    boldView.setVisibility(View.GONE);
                }

            } else {
                // Shows the thin line only when both rows are BaseSearchBean with equal divide
                // types. For example, types 3 and 3 give the thin line, while 3 and 4, or a
                // non-bean neighbour, hide it.
                boolean showThin = data instanceof BaseSearchBean && dataTop instanceof BaseSearchBean && ((BaseSearchBean) data).getDivideType() == ((BaseSearchBean) dataTop).getDivideType();
                if (!showThin) {
                    if (boldView.getVisibility() != View.VISIBLE) {
                        boldView.setVisibility(View.GONE);
                    }
                    if (thinView.getVisibility() != View.GONE) {
                        thinView.setVisibility(View.GONE);
                    }
                } else {
                    if (boldView.getVisibility() != View.GONE) {
                        boldView.setVisibility(View.GONE);
                    }
                    if (thinView.getVisibility() != View.VISIBLE) {
                        thinView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


    /**
     * 删除单个item
     */
    public void remove(int position) {
        // The bounds check skips the call when the list is null or too short. After
        // notifyItemRemoved, the range refresh rebinds every row that moved up so that
        // position-based rules such as setDivide run again. For example, removing index 3 from 10
        // items leaves 9 and refreshes 6 rows starting at 3.
        if (getWrapContent() != null && getWrapContent().size() > position) {
            getWrapContent().remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getWrapContent().size() - position);
        }
    }

    /**
     * 同步相同内容的关注状态并刷新列表
     */
    public void notify(int position) {
        // Copies the follow state of the item at position onto every item StringUtil.isSame
        // matches, then redraws the whole list. Returns with no refresh when the position is out
        // of range or the item is not a BaseSearchBean.
        if (getWrapContent() != null && getWrapContent().size() > position) {
            List<? extends WrapContent> wrapContents = getWrapContent();
            BaseSearchBean searchBean;
            WrapContent wrapContent = wrapContents.get(position);
            if (wrapContent instanceof BaseSearchBean) {
                searchBean = ((BaseSearchBean) wrapContent);
            } else {
                return;
            }
            // The follow type is read once, before the loop, so all matched items get the same
            // value, including the item at position itself.
            String followType = StringUtil.setStrText(searchBean.getFollowType());
            ListIterator<? extends WrapContent> listIterator = wrapContents.listIterator();
            while (listIterator.hasNext()) {
                WrapContent wrapContent2 = listIterator.next();
                if (wrapContent2 instanceof BaseSearchBean) {
                    BaseSearchBean searchBean2 = (BaseSearchBean) wrapContent2;
                    if(StringUtil.isSame(searchBean2,searchBean)){
                        // The iterator is cast to the raw ListIterator because a wildcard-typed
                        // iterator cannot accept set with a concrete element.
                        searchBean2.setFollowType(followType);
                        ((ListIterator) listIterator).set(searchBean2);
                    }
                }
            }
            notifyDataSetChanged();
        }


    }

    /**
     * Plays the double-like Lottie animation over an item. It reuses the view with id iv_big_like
     * if it already exists; otherwise it creates one and adds it only when the item is a
     * LinearLayout, returning without playing for any other item type.
     */
    public void setBigLikeAnimation(View itemView) {
        LottieAnimationView likeView = itemView.findViewById(R.id.iv_big_like);
        // 136 dp converted to pixels is the largest size the animation may have.
        final int SIZE = ScreenUtil.dip2px(context, 136);
        int height = itemView.getHeight();
        if (likeView == null) {
            LinearLayout.LayoutParams layoutParams;
            // For a tall item, the square is SIZE wide and pulled up by half of height plus SIZE,
            // centring it over content above it that fills the item. For example, height 600 and
            // SIZE 408 give a margin of -504 and a top at 96, which is (600 - 408) / 2. A shorter
            // item gets a square as tall as the item, pulled up by its full height.
            if (height >= SIZE) {
                layoutParams = new LinearLayout.LayoutParams(SIZE, SIZE);
                layoutParams.topMargin = -(height + SIZE) / 2;
            } else {
                layoutParams = new LinearLayout.LayoutParams(height, height);
                layoutParams.topMargin = -height;
            }
            likeView = new LottieAnimationView(context);
            likeView.setId(R.id.iv_big_like);
            likeView.setAnimation("double_like.json");
            likeView.setImageAssetsFolder("images");
            // The negative top margin relies on LinearLayout params, so only LinearLayout items
            // get the animation.
            if (itemView instanceof LinearLayout) {
                ((LinearLayout) itemView).addView(likeView, layoutParams);
            } else {
                return;
            }
        } else {
            // A reused view is resized with the same rule, because the item's height can change
            // between calls.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) likeView.getLayoutParams();
            if (height >= SIZE) {
                layoutParams.width = SIZE;
                layoutParams.height = SIZE;
                layoutParams.topMargin = -(height + SIZE) / 2;
            } else {
                layoutParams.width = height;
                layoutParams.height = height;
                layoutParams.topMargin = -height;
            }
            likeView.setLayoutParams(layoutParams);
        }
        final LottieAnimationView finalLikeView = likeView;
        // The listener hides the animation view when playback is cancelled.
        likeView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                finalLikeView.setVisibility(View.GONE);
            }
        });

        if (likeView.getVisibility() != View.VISIBLE) {
            likeView.setVisibility(View.VISIBLE);
        }
        likeView.playAnimation();
    }

    /**
     * 设置视频长度
     */
    public void setVideoLenght(LinearLayout llPlayLenght, TextView tvPlayLenght, BaseSearchBean newsInfoBean) {
        // Video items show the length of their first video entry. If a video item has no usable
        // first entry, the container's visibility is left unchanged. Any other item type hides the
        // container.
        if (newsInfoBean != null && newsInfoBean.getContentDetailsType() == ContentDetailsType.VIDEO) {
            if (newsInfoBean.getVideo() != null && !newsInfoBean.getVideo().isEmpty() && newsInfoBean.getVideo().get(0) != null) {
                if (llPlayLenght.getVisibility() != View.VISIBLE) {
                    llPlayLenght.setVisibility(View.VISIBLE);
                }
                tvPlayLenght.setText(StringUtil.getPlayTimeLength(newsInfoBean.getVideo().get(0).getLength()));
            }
        } else {
            if (llPlayLenght.getVisibility() != View.GONE) {
                llPlayLenght.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置图集图片数量
     */
    public void setImgCount(TextView tvImgCount, BaseSearchBean newsInfoBean) {
        // Gallery items always show the count, as "共N张" built from the image list size, or "共0张"
        // when the list is null or empty. Other items hide the label.
        if (newsInfoBean != null && newsInfoBean.getContentDetailsType() == ContentDetailsType.ATLAS) {
            if (tvImgCount.getVisibility() != View.VISIBLE) {
                tvImgCount.setVisibility(View.VISIBLE);
            }
            if (newsInfoBean.getImgList() != null && newsInfoBean.getImgList().size() > 0) {
                tvImgCount.setText("共" + newsInfoBean.getImgList().size() + "张");
            } else {
                tvImgCount.setText("共0张");
            }
        } else {
            if (tvImgCount.getVisibility() != View.GONE) {
                tvImgCount.setVisibility(View.GONE);
            }
        }
    }

    public void setShowOriginType(int showOriginType) {
    }

    /**
     * Only stored and read back through getRelateBottom, which returns it as a boxed Boolean.
     */
    public void showRelateBottom(boolean bottom) {
        relateBottom = bottom;
    }



    public Boolean getRelateBottom() {
        return relateBottom;
    }


    /**
     * This class only stores and returns this listener; it never calls onChecked itself.
     */
    public onCheckedListener getOnCheckedListener() {
        return onCheckedListener;
    }

    public void setOnCheckedListener(onCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }
    private onCheckedListener onCheckedListener;

    public interface onCheckedListener{
        void onChecked(boolean isChecked,int position);
    }


    /**
     * Stored through setonSearchHaikeListener and returned here; this class never calls
     * onSearchHaike itself.
     */
    public onSearchHaikeListener getOnSearchHaikeListener() {
        return onSearchHaikeListener;
    }

    public void setonSearchHaikeListener(onSearchHaikeListener onSearchHaikeListener) {
        this.onSearchHaikeListener = onSearchHaikeListener;
    }

    private onSearchHaikeListener onSearchHaikeListener;
    public interface onSearchHaikeListener{
        void onSearchHaike();
    }
}
