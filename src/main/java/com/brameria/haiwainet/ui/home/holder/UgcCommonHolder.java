/*
 * Binds one feed item, a BaseSearchBean, to a list row that shows post text or a video title,
 * cover images or a video cover, the first comment, a related-content strip and a related-circle
 * strip. The constructor looks up every child view once, wires the click listeners and hands the
 * top and bottom action bars to a TopAndBottomFunctionBusiness. setData stores the bean and
 * position, then calls setPublicData, which runs setContent and then either setUgcVideo or
 * setUgcCommon. onClick and the expand span read the same stored bean, so onClick does nothing
 * until setData has bound a BaseSearchBean. The ivOneRatio field records the aspect ratio last
 * applied to the single image, so its layout params are reset only when a recycled row needs a
 * different shape.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.util.ViewLargerImageUtil;
import com.brameria.haiwainet.framework.widget.MyLinkedMovementMethod;
import com.brameria.haiwainet.framework.widget.TextViewTouchListener;
import com.brameria.haiwainet.framework.widget.video.BehavierView;
import com.brameria.haiwainet.ui.circle.adapter.BaseAllCircleAdapter;
import com.brameria.haiwainet.ui.circle.adapter.BaseCircleAdapter;
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.home.bean.CommentListBean;
import com.brameria.haiwainet.ui.home.bean.Tag;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.home.busines.TopAndBottomFunctionBusiness;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.utils.XmlParseUtil;
import com.brameria.haiwainet.ui.video.activity.SmallVideoActivtiy;
import com.brameria.haiwainet.ui.video.adapter.RecommendVideoAdapter;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

import org.xml.sax.XMLReader;

/**
 * Implements OnClickListener itself, so one onClick method dispatches by view id for the image
 * views, the whole row, the related-content strip and the circle strip.
 */
public class UgcCommonHolder extends BaseViewHolder implements View.OnClickListener {
    private BaseSearchBean topicsBean;
    private ContentServiceBusiness business;
    public View rootView;
    /**
     * Records the ratio last set on ivOne: 0 means 16:9 and 1 means 1:1. It starts at 0, so a 16:9
     * request changes nothing until some earlier bind has set 1:1.
     */
    public int ivOneRatio;

    public View line;
    public View spacing;
    public ImageView ivBaoliao;
    public ImageView ivSex;
    public TextView tvContent;
    public ImageView ivOne;
    public ImageView ivNewsImag;
    public TextView tvNewsTitle;
    public TextView tvDistance;
    public ImageView ivReply;
    public ImageView ivMore;
    public LinearLayout llMore;
    public LinearLayout llAll;
    public View vFenge;
    public LinearLayout llAdapter;
    public ConstraintLayout clImage;
    public ConstraintLayout layout;
    public ImageView ivPlay;
    public ConstraintLayout clTwo;
    public ConstraintLayout clThree;
    public ImageView ivTwo1;
    public ImageView ivTwo2;
    public ImageView ivThree1;
    public ImageView ivThree2;
    public ImageView ivThree3;
    public LinearLayout llNews;
    public TextView tvImgCount;
    public TextView tvCommentContent;
    public LinearLayout llBottomFunction;
    private LinearLayout llTopFunction;
    private LinearLayout llCircle;
    private ImageView ivCircle;
    private TextView tvCircle;
    private CheckBox cbEdit;
    public LinearLayout videoBottom;
    public BehavierView behaivorLyout;
    private String channelId;// 频道id
    /**
     * Cover URLs of the current bean, replaced on each setUgcCommon call. Its size picks the one-,
     * two- or three-image layout.
     */
    private List<String> fileList;
    /**
     * Adapter position from the last setData. It is passed to the checked listener and to the
     * action-bar helper.
     */
    private int position;
    /**
     * Set from the bean in setPublicData and read later by jumpVideoOrUgc, so a click follows the
     * type of the item bound last.
     */
    private boolean isVideo;
    private BaseViewAdapter adapter;
    private Context context;
    private ViewLargerImageUtil util; // 查看大图
    private String mediaId;

    /**
     * When false, clicks on non-video items open nothing. Video items ignore it. It defaults to
     * true.
     */
    private boolean intoDetail = true;
    private String contentId;

    /**
     * Every findViewById result is used without a null check, so the inflated layout must contain
     * all of these ids, including cb_edit, ll_top_function, ll_circle and behaivor_lyout.
     */
    public UgcCommonHolder(View itemView, Context context, BaseViewAdapter adapter, ContentServiceBusiness business, String channelId) {
        super(itemView);
        this.rootView = itemView;
        this.context = context;
        this.business = business;
        this.channelId = channelId;
        util = ViewLargerImageUtil.getInstance(context);
        this.adapter = adapter;
        line = rootView.findViewById(R.id.line);
        spacing = rootView.findViewById(R.id.spacing);
        ivBaoliao = rootView.findViewById(R.id.iv_baoliao);
        ivSex = rootView.findViewById(R.id.iv_sex);
        tvContent = rootView.findViewById(R.id.tv_content);
        ivOne = rootView.findViewById(R.id.iv_one);
        ivNewsImag = rootView.findViewById(R.id.iv_news_imag);
        tvNewsTitle = rootView.findViewById(R.id.tv_news_title);
        tvDistance = rootView.findViewById(R.id.tv_distance);
        ivReply = rootView.findViewById(R.id.iv_reply);
        ivMore = rootView.findViewById(R.id.iv_more);
        llMore = rootView.findViewById(R.id.ll_more);
        llAll = rootView.findViewById(R.id.ll_all);
        vFenge = rootView.findViewById(R.id.v_fenge);
        llAdapter = rootView.findViewById(R.id.ll_adapter);

        clImage = rootView.findViewById(R.id.cl_image);
        layout = rootView.findViewById(R.id.layout);
        ivPlay = rootView.findViewById(R.id.iv_play);
        clTwo = rootView.findViewById(R.id.cl_two_img);
        clThree = rootView.findViewById(R.id.cl_three_img);
        ivTwo1 = rootView.findViewById(R.id.iv_two_1);
        ivTwo2 = rootView.findViewById(R.id.iv_two_2);
        ivThree1 = rootView.findViewById(R.id.iv_three_1);
        ivThree2 = rootView.findViewById(R.id.iv_three_2);
        ivThree3 = rootView.findViewById(R.id.iv_three_3);
        llNews = rootView.findViewById(R.id.ll_news);
        tvImgCount = rootView.findViewById(R.id.tv_img_count);
        tvCommentContent = rootView.findViewById(R.id.tv_comment_content);
        llBottomFunction = rootView.findViewById(R.id.ll_bottom_function);
        llTopFunction = rootView.findViewById(R.id.ll_top_function);
        llCircle = rootView.findViewById(R.id.ll_circle);
        ivCircle = rootView.findViewById(R.id.iv_circle);
        tvCircle = rootView.findViewById(R.id.tv_circle);
        cbEdit = rootView.findViewById(R.id.cb_edit);
        videoBottom = rootView.findViewById(R.id.video_bottom);

        behaivorLyout = rootView.findViewById(R.id.behaivor_lyout);

        // The checked flag lives on the bean rather than on the CheckBox, so it survives view
        // recycling and setData restores it. Nothing toggles when the adapter has no checked
        // listener.
        cbEdit.setOnClickListener(view -> {
            if (adapter.getOnCheckedListener() != null) {
                topicsBean.setChecked(!topicsBean.isChecked());
                adapter.getOnCheckedListener().onChecked(topicsBean.isChecked(), position);
            }
        });
        llAll.setOnClickListener(this);
        ivOne.setOnClickListener(this);
        ivTwo1.setOnClickListener(this);
        ivTwo2.setOnClickListener(this);
        ivThree1.setOnClickListener(this);
        ivThree2.setOnClickListener(this);
        ivThree3.setOnClickListener(this);
        llNews.setOnClickListener(this);
        llCircle.setOnClickListener(this);
        llTopFunction.setVisibility(View.VISIBLE);
        // The bottom bar is chosen once per holder from the adapter's type. A
        // RecommendVideoAdapter gets the video bottom bar and every other adapter gets the common
        // bottom function bar. The adapter field is only assigned in this constructor.
        if (adapter instanceof RecommendVideoAdapter) {
            videoBottom.setVisibility(View.VISIBLE);
            llBottomFunction.setVisibility(View.GONE);
        } else {
            llBottomFunction.setVisibility(View.VISIBLE);
            videoBottom.setVisibility(View.GONE);
        }
        // Created after the visibility choice above and reused for every bind. Its like-animation
        // callback asks the adapter to play the large like animation over this row's root view.
        topAndBottomFunctionBusiness = new TopAndBottomFunctionBusiness(context, llTopFunction, llBottomFunction, adapter, business);
        topAndBottomFunctionBusiness.setLikeAnimationListener(() -> {
            adapter.setBigLikeAnimation(rootView);
        });
        behaivorLyout.setBusiness(adapter, business, rootView);
    }

    /**
     * Lets a caller stop non-video items from opening their detail page. Video items still open
     * their player page.
     */
    public void setIntoDetail(boolean intoDetail) {
        this.intoDetail = intoDetail;
    }

    public void setShowNoAttentionBtn(boolean showNoAttentionBtn) {
        this.showNoAttentionBtn = showNoAttentionBtn;
    }

    private boolean showNoAttentionBtn;

    private TopAndBottomFunctionBusiness topAndBottomFunctionBusiness;

    /**
     * Exposes the same action-bar helper instance that both setData overloads feed, so outside
     * code can act on this row's bars.
     */
    public TopAndBottomFunctionBusiness getTopAndBottomFunctionBusiness() {
        return topAndBottomFunctionBusiness;
    }

    @Override
    public void setData(WrapContent wrapContent, int position) {
        if (wrapContent instanceof BaseSearchBean) {
            topicsBean = (BaseSearchBean) wrapContent;
            this.position = position;
            // The adapter sets the divider line, the spacing and the layout for this position
            // before any content is bound.
            adapter.setDivide(position, line, spacing, layout, this);
            setPublicData();
            topAndBottomFunctionBusiness.setData(topicsBean, position);
            // The checkbox reflects the adapter-wide edit mode. When it is shown, its state comes
            // from the bean's stored checked flag.
            if (adapter.isShowCheckBox()) {
                cbEdit.setVisibility(View.VISIBLE);
                cbEdit.setChecked(topicsBean.isChecked());
            } else {
                cbEdit.setVisibility(View.GONE);
            }
            behaivorLyout.setData(topicsBean, position);
            // For freshType "1" the badge is pushed left of whatever occupies the top bar's right
            // edge: 62dp when the attention view is visible, 34dp when only the more view is, and
            // 0 otherwise. The cast requires ivBaoliao's parent to be a RelativeLayout.
            if (StringUtil.setStrText(topicsBean.getFreshType()).equals("1")) {//爆料文章
                ivBaoliao.setVisibility(View.VISIBLE);
                if (topAndBottomFunctionBusiness != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBaoliao.getLayoutParams();
                    if (topAndBottomFunctionBusiness.getllAttentionVisible()) {
                        params.rightMargin = ScreenUtils.dip2px(context, 62);
                    } else if (topAndBottomFunctionBusiness.getllMoreVisible()) {
                        params.rightMargin = ScreenUtils.dip2px(context, 34);
                    } else {
                        params.rightMargin = ScreenUtils.dip2px(context, 0);
                    }
                    ivBaoliao.setLayoutParams(params);
                }
            } else {
                ivBaoliao.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setData(List<Object> payloads) {
        if (topAndBottomFunctionBusiness != null) {
            topAndBottomFunctionBusiness.setData(payloads);
        }
    }

    private void setPublicData() {
        // isVideo must be set before setContent, which uses it to choose the title for videos and
        // the body content for other items.
        isVideo = topicsBean.isSmallVideo();//是否视频文章
        setContent();
        if (isVideo) {
            setUgcVideo();
        } else {
            setUgcCommon();
        }
        List<CommentListBean.DataBean> commentList = topicsBean.getCommentList();
        // Only the first comment in the list is shown. Its author name becomes a clickable span
        // that opens that commenter's personal page. An empty media name gives a zero-length span,
        // so the line then starts with the separator.
        if (commentList != null && commentList.size() > 0) {
            tvCommentContent.setVisibility(View.VISIBLE);
            CommentListBean.DataBean dataBean = commentList.get(0);
            String name;
            if (!TextUtils.isEmpty(dataBean.getMediaName())) {
                name = dataBean.getMediaName();
            } else {
                name = "";
            }
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    TransitIntent.intentPersonalActivity(false, dataBean.getPgcId(), dataBean.getMediaId(), dataBean.getMediaType());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#4A7EB0"));
                    ds.setUnderlineText(false);
                    ds.setAntiAlias(true);
                }
            };
            // For an author comment the placeholder character "a" at index 0 is covered by a
            // 32x16dp badge ImageSpan and index 1 is a space, so the name span starts at 2. For
            // example, name "Ann" and content "hi" give "a Ann：hi" with the click span over 2..5.
            // Without the badge the span covers 0..3 of "Ann：hi".
            if ("1".equals(dataBean.getIsAuthor())) {
                SpannableString spannableString = new SpannableString("a " + name + "：" + dataBean.getContent());
                Drawable drawable = context.getResources().getDrawable(R.mipmap.zuozhe);
                drawable.setBounds(0, 0, ScreenUtil.dip2px(context, 32), ScreenUtil.dip2px(context, 16));
                ImageSpan span = new ImageSpan(drawable);
                spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(clickableSpan, 2, name.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvCommentContent.setText(spannableString);
            } else {
                SpannableString spannableString = new SpannableString(name + "：" + dataBean.getContent());
                spannableString.setSpan(clickableSpan, 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvCommentContent.setText(spannableString);
            }
            // ClickableSpan clicks are only delivered when the TextView has a link-handling
            // movement method.
            tvCommentContent.setMovementMethod(MyLinkedMovementMethod.getInstance());
        } else {
            tvCommentContent.setVisibility(View.GONE);
        }
        // Lists backed by either circle adapter always hide the circle strip. Elsewhere it shows
        // only when the first related circle exists, has a non-empty id, and the bean has no
        // likeCircle with an id. The strip then shows that circle's cover and title.
        if (adapter instanceof BaseCircleAdapter || adapter instanceof BaseAllCircleAdapter) {
            llCircle.setVisibility(View.GONE);
        } else {
            List<BaseSearchBean.RelatedCircleBean> relatedCircle = topicsBean.getRelatedCircle();
            if (relatedCircle == null || relatedCircle.size() <= 0 || relatedCircle.get(0) == null || TextUtils.isEmpty(relatedCircle.get(0).getId())) {
                llCircle.setVisibility(View.GONE);
            } else {
                if (topicsBean.getLikeCircle() != null && topicsBean.getLikeCircle().getId() != null) {
                    llCircle.setVisibility(View.GONE);
                } else {
                    llCircle.setVisibility(View.VISIBLE);
                    BaseSearchBean.RelatedCircleBean bean = relatedCircle.get(0);
                    GlideUtil.showImage(bean.getCover(), ivCircle);
                    tvCircle.setText(StringUtil.setStrText(bean.getTitle()));
                }
            }
        }
    }

    /**
     * Runs from setPublicData and again from the expand span's click. It rebuilds the text and its
     * spans from scratch each time, so repeated calls on the same bean are expected.
     */
    private void setContent() {
        // Runs before tvContent.getPaint() is used for measuring below, so any change it makes to
        // tvContent is already in place when the line count is taken.
        StringUtil.setTitleSizeAndMargin(context, tvContent, adapter, true);
        String content;
        if (isVideo) {
            content = topicsBean.getTitle();
        } else {
            content = topicsBean.getContent();
        }
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            // Html.fromHtml treats raw newlines as plain whitespace, so each newline is turned
            // into a <br> to keep the line breaks.
            content = content.replaceAll("\\n", "<br>");
            tvContent.setVisibility(View.VISIBLE);
            // One-element arrays let the anonymous handler carry the opening tag's attributes and
            // start offset from the opening callback to the closing one. Only one pending tag is
            // held at a time, so a second opening tag before a close replaces both values.
            final Tag[] myTag = new Tag[1];
            final int[] start = new int[1];
            SpannableStringBuilder builder = (SpannableStringBuilder) Html.fromHtml("<html>" + content + "</html>", null, new Html.TagHandler() {
                @Override
                public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                    // Any tag whose lowercase name starts with "tag" turns the text between its
                    // open and close into a clickable span. Data type "media" opens a personal
                    // page, "topic" opens the topic detail page with the tag's id as "topicId",
                    // and any other type does nothing on click.
                    if (tag.toLowerCase().startsWith("tag")) {
                        if (opening) {//开
                            myTag[0] = XmlParseUtil.parseStart(xmlReader);
                            start[0] = output.length();
                        } else {//关
                            Tag t = myTag[0];
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    if ("media".equals(t.getData_type())) {
                                        TransitIntent.getInstance().intentPersonalActivity(false, t.getData_mediaId(), t.getData_mediaId(), t.getData_mediaType());
                                    } else if ("topic".equals(t.getData_type())) {
                                        Bundle bundleHuati = new Bundle();
                                        bundleHuati.putString("topicId", t.getData_id());
                                        TransitIntent.getInstance().intentHuatiDetailActivity(bundleHuati);
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(false);
                                    ds.setColor(Color.parseColor("#4A7EB0"));
                                }
                            };
                            output.setSpan(clickableSpan, start[0], output.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            });
            // Collapsed items are measured as plain text with a StaticLayout at screen width minus
            // 16dp per side. The count therefore matches what is drawn only when tvContent is that
            // wide.
            if (!topicsBean.isExpand()) {
                //获取span中的内容
                StaticLayout layout = new StaticLayout(builder.toString()
                        , tvContent.getPaint()
                        , ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 16) * 2
                        , Layout.Alignment.ALIGN_NORMAL
                        , 1.0F
                        , 0.0F
                        , true);
                // More than five lines triggers truncation. getLineEnd(4) is the end offset of the
                // fifth line, and five more characters are dropped before "...全文" is appended. For
                // example, if the fifth line ends at offset 200, offsets 0..195 are kept and the
                // suffix follows.
                if (layout.getLineCount() > 5) {
                    //对内容进行截取
                    builder = (SpannableStringBuilder) builder.subSequence(0, layout.getLineEnd(4) - 5);
                    builder.append("...全文");
                    // Only the last two characters, "全文", are clickable. The click marks the bean
                    // expanded and reruns setContent, which then skips the truncation because
                    // isExpand is true. Since the flag lives on the bean, the item stays expanded
                    // when the row is rebound.
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            topicsBean.setExpand(true);
                            setContent();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(Color.parseColor("#4A7EB0"));
                        }
                    };
                    builder.setSpan(clickableSpan, builder.length() - 2, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            // Only the first occurrence of the adapter's search text is highlighted, and the
            // search runs after truncation, so a match inside the cut-off part is not highlighted.
            String searchText = adapter.getSearchText();
            if (!TextUtils.isEmpty(searchText)) {
                int indexOf = builder.toString().indexOf(searchText);
                if (indexOf >= 0) {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1E87FF")), indexOf, indexOf + searchText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            tvContent.setText(builder);
            // A new touch listener is built around the final builder on every call, replacing the
            // one set for the previous text.
            tvContent.setOnTouchListener(new TextViewTouchListener(builder));
        }
    }

    /**
     * 获取封面图
     *
     * @return
     */
    private String getMaterialUrl() {
        // Returns the first cover URL, or an empty string when the cover list is null or empty.
        if (topicsBean.getCover() != null && topicsBean.getCover().size() > 0) {
            return topicsBean.getCover().get(0);
        } else {
            return "";
        }
    }

    /**
     * 加载普通文章
     */
    private void setUgcCommon() {
        // Each visibility is written only when it differs, which keeps repeated binds of recycled
        // rows cheap. The play icon is hidden first because this row may last have shown a video.
        if (ivPlay.getVisibility() != View.GONE) {
            ivPlay.setVisibility(View.GONE);
        }
        fileList = topicsBean.getCover();
        // No covers hides the whole image block. One cover uses ivOne, two covers use the
        // two-image block, and three or more show only the first three plus a count label. For
        // example, five covers give three thumbnails and "共5张".
        if (fileList == null || fileList.size() <= 0) {
            if (clImage.getVisibility() != View.GONE) {
                clImage.setVisibility(View.GONE);
            }
        } else {
            if (clImage.getVisibility() != View.VISIBLE) {
                clImage.setVisibility(View.VISIBLE);
            }
            if (fileList.size() == 1) {//一张图
                if (clTwo.getVisibility() != View.GONE) {
                    clTwo.setVisibility(View.GONE);
                }
                if (clThree.getVisibility() != View.GONE) {
                    clThree.setVisibility(View.GONE);
                }
                if (ivOne.getVisibility() != View.VISIBLE) {
                    ivOne.setVisibility(View.VISIBLE);
                }
                if (tvImgCount.getVisibility() != View.GONE) {
                    tvImgCount.setVisibility(View.GONE);
                }
                // A ratio of 1 means the video branch last made this recycled ivOne square.
                // Restoring 16:9 here stops a single image from keeping that square shape.
                if (ivOneRatio != 0) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivOne.getLayoutParams();
                    layoutParams.dimensionRatio = "16:9";
                    ivOne.setLayoutParams(layoutParams);
                    ivOneRatio = 0;
                }
                GlideUtil.showHkImage(fileList.get(0), ivOne);
            } else if (fileList.size() == 2) {//两张图
                if (ivOne.getVisibility() != View.GONE) {
                    ivOne.setVisibility(View.GONE);
                }
                if (clThree.getVisibility() != View.GONE) {
                    clThree.setVisibility(View.GONE);
                }
                if (clTwo.getVisibility() != View.VISIBLE) {
                    clTwo.setVisibility(View.VISIBLE);
                }
                if (tvImgCount.getVisibility() != View.GONE) {
                    tvImgCount.setVisibility(View.GONE);
                }
                GlideUtil.showHkImage(fileList.get(0), ivTwo1);
                GlideUtil.showHkImage(fileList.get(1), ivTwo2);
            } else {//三张及三张以上图片
                if (ivOne.getVisibility() != View.GONE) {
                    ivOne.setVisibility(View.GONE);
                }
                if (clTwo.getVisibility() != View.GONE) {
                    clTwo.setVisibility(View.GONE);
                }
                if (clThree.getVisibility() != View.VISIBLE) {
                    clThree.setVisibility(View.VISIBLE);
                }
                if (tvImgCount.getVisibility() != View.VISIBLE) {
                    tvImgCount.setVisibility(View.VISIBLE);
                }
                String count = "共" + fileList.size() + "张";
                tvImgCount.setText(count);
                GlideUtil.showHkImage(fileList.get(0), ivThree1);
                GlideUtil.showHkImage(fileList.get(1), ivThree2);
                GlideUtil.showHkImage(fileList.get(2), ivThree3);
            }
        }

        // A non-empty relatedId shows the related-content strip with its title. With a related
        // cover the image is fixed at a 48dp square with 5dp/12dp padding. Without one the image
        // wraps its content, the strip gets 12dp padding on every side, and GlideUtil is called
        // with the DEFAULT_PHOTHO_ARTICLE constant and the empty cover.
        if (!TextUtils.isEmpty(topicsBean.getRelatedId())) {
            if (llNews.getVisibility() != View.VISIBLE) {
                llNews.setVisibility(View.VISIBLE);
            }
            String relatedCover = topicsBean.getRelatedCover();
            if (!TextUtils.isEmpty(relatedCover)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivNewsImag.getLayoutParams();
                layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.dp48);
                layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp48);
                ivNewsImag.setLayoutParams(layoutParams);
                llNews.setPadding(context.getResources().getDimensionPixelSize(R.dimen.dp5),
                        context.getResources().getDimensionPixelSize(R.dimen.dp5),
                        context.getResources().getDimensionPixelSize(R.dimen.dp12),
                        context.getResources().getDimensionPixelSize(R.dimen.dp5));
                String[] imgs = relatedCover.split(",");
                if (imgs.length >= 1) {
                    GlideUtil.showImage(GlideUtil.DEFAULT_PHOTHO_ARTICLE, relatedCover, ivNewsImag);
                } else {
                    GlideUtil.showImage(GlideUtil.DEFAULT_PHOTHO_ARTICLE, relatedCover, ivNewsImag);
                }
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ivNewsImag.setLayoutParams(layoutParams);
                llNews.setGravity(Gravity.CENTER_VERTICAL);
                llNews.setPadding(context.getResources().getDimensionPixelSize(R.dimen.dp12),
                        context.getResources().getDimensionPixelSize(R.dimen.dp12),
                        context.getResources().getDimensionPixelSize(R.dimen.dp12),
                        context.getResources().getDimensionPixelSize(R.dimen.dp12));
                GlideUtil.showImage(GlideUtil.DEFAULT_PHOTHO_ARTICLE, relatedCover, ivNewsImag);
            }
            tvNewsTitle.setText(topicsBean.getRelatedTitle());
        } else {
            // Even when the strip is hidden, its image params, gravity and padding are reset to
            // the no-cover state, so a recycled row that had the 48dp image starts from the plain
            // layout next time.
            String relatedCover = topicsBean.getRelatedCover();
            if (llNews.getVisibility() != View.GONE) {
                llNews.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ivNewsImag.setLayoutParams(layoutParams);
            llNews.setGravity(Gravity.CENTER_VERTICAL);
            llNews.setPadding(context.getResources().getDimensionPixelSize(R.dimen.dp12),
                    context.getResources().getDimensionPixelSize(R.dimen.dp12),
                    context.getResources().getDimensionPixelSize(R.dimen.dp12),
                    context.getResources().getDimensionPixelSize(R.dimen.dp12));
            GlideUtil.showImage(GlideUtil.DEFAULT_PHOTHO_ARTICLE, relatedCover, ivNewsImag);
        }
    }

    /**
     * 加载视频文章
     */
    private void setUgcVideo() {
        // Forces the single-image layout with the play icon, and hides the related strip, the two-
        // and three-image blocks and the count, whatever the previous bind showed.
        if (ivPlay.getVisibility() != View.VISIBLE) {
            ivPlay.setVisibility(View.VISIBLE);
        }
        if (llNews.getVisibility() != View.GONE) {
            llNews.setVisibility(View.GONE);
        }
        if (clTwo.getVisibility() != View.GONE) {
            clTwo.setVisibility(View.GONE);
        }
        if (clThree.getVisibility() != View.GONE) {
            clThree.setVisibility(View.GONE);
        }
        if (ivOne.getVisibility() != View.VISIBLE) {
            ivOne.setVisibility(View.VISIBLE);
        }
        if (tvImgCount.getVisibility() != View.GONE) {
            tvImgCount.setVisibility(View.GONE);
        }
        if (clImage.getVisibility() != View.VISIBLE) {
            clImage.setVisibility(View.VISIBLE);
        }
        // Without covers, the bundled ic_video_rectangle resource is loaded and ivOne keeps its
        // current ratio. With a cover but no video entries, the method returns after loading the
        // cover, and the ratio is also unchanged.
        if (topicsBean.getCover() == null || topicsBean.getCover().size() <= 0) {
            Glide.with(context).load(R.mipmap.ic_video_rectangle).into(ivOne);
        } else {
            GlideUtil.showHkImage(topicsBean.getCover().get(0), ivOne);
            if (topicsBean.getVideo() == null || topicsBean.getVideo().size() <= 0) {
                return;
            }
            boolean isPortrait = false;
            // Orientation comes from the first video's width and height, and only when its url is
            // non-null; otherwise isPortrait stays false. For example, 720x1280 gives portrait and
            // 1:1, while 1280x720 or equal sides give 16:9.
            if (topicsBean.getVideo().get(0).getUrl() != null) {
                int videoWidth = Integer.parseInt(StringUtil.setIntText(topicsBean.getVideo().get(0).getWidth()));
                int videoHeight = Integer.parseInt(StringUtil.setIntText(topicsBean.getVideo().get(0).getHeight()));
                isPortrait = videoWidth <videoHeight ? true : false;
            }
            // The ratio is written only when ivOneRatio says the current one differs, so rebinding
            // a row with the same orientation leaves its layout params untouched.
            if (isPortrait) {//竖版
                if (ivOneRatio != 1) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivOne.getLayoutParams();
                    layoutParams.dimensionRatio = "1:1";
                    ivOne.setLayoutParams(layoutParams);
                    ivOneRatio = 1;
                }
            } else {//横版
                if (ivOneRatio != 0) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivOne.getLayoutParams();
                    layoutParams.dimensionRatio = "16:9";
                    ivOne.setLayoutParams(layoutParams);
                    ivOneRatio = 0;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A click before any BaseSearchBean has been bound does nothing.
        if (topicsBean == null) {
            return;
        }
        // For items where StringUtil.isUser holds, audit status "AUDIT-02" or "AUDIT-00" combined
        // with isMod "0" shows a toast and opens nothing. A null isMod counts as "0", and every
        // other combination falls through to the click handling below.
        if (StringUtil.isUser(topicsBean)) {
            String auditStatus = StringUtil.setStrText(topicsBean.getAuditStatus());//内容审核状态
            String isMod;
            if (topicsBean.getIsMod() == null) {//是否属于修改过的内容
                isMod = "0";
            } else {
                isMod = topicsBean.getIsMod();
            }
            if (StringUtil.isNotNull(auditStatus) && auditStatus.equals("AUDIT-02") && "0".equals(isMod)) {
                ToastUtil.showShort("该内容未审核通过，不支持浏览");
                return;
            }

            if (StringUtil.isNotNull(auditStatus) && auditStatus.equals("AUDIT-00") && "0".equals(isMod)) {
                ToastUtil.showShort("该内容待审核，不支持浏览");
                return;
            }
        }
        Bundle bundle = new Bundle();
        // Every image view and the whole row share one action. ll_news opens the related item by
        // its type and id, and ll_circle opens the first related circle after checking that it
        // exists.
        switch (v.getId()) {
            case R.id.iv_one:
            case R.id.iv_two_1:
            case R.id.iv_two_2:
            case R.id.iv_three_1:
            case R.id.iv_three_2:
            case R.id.iv_three_3:
            case R.id.ll_all:
                jumpVideoOrUgc();
                break;
            case R.id.ll_news://关联内容
                TransitIntent.intentDetailsActivity(topicsBean.getRelatedType(), topicsBean.getRelatedId(), null);
                break;
            case R.id.ll_circle:
                if (topicsBean.getRelatedCircle() != null && topicsBean.getRelatedCircle().size() > 0 && topicsBean.getRelatedCircle().get(0) != null) {
                    if (topicsBean.getRelatedCircle() != null && topicsBean.getRelatedCircle().get(0) != null) {
                        TransitIntent.intentCircleDetailActivtiy(StringUtil.setIntText(topicsBean.getRelatedCircle().get(0).getId()));
                    }
                }
                break;
            default:
                break;
        }
    }

    private void jumpVideoOrUgc() {
        // Video items always open SmallVideoActivtiy with the bean id under the key "mid",
        // whatever intoDetail says. Other items go through business.dynamicDetail, and only when
        // intoDetail is true.
        if (isVideo) {
            // 详情页
            Bundle bundle = new Bundle();
            bundle.putSerializable("mid", topicsBean.getId());
            UIManager.turnToAct(context, SmallVideoActivtiy.class, bundle);
            contentClickEvent();
        } else {
            // 无视频
            if (intoDetail) {
                business.dynamicDetail(topicsBean);
            }
        }
    }

    /**
     * 内容点击事件
     */
    private void contentClickEvent() {
    }
}
