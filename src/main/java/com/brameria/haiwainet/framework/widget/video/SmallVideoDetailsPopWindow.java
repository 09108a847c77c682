/*
 * Fills a full-width bottom popup with the details of one video item: title, a rich summary with
 * tappable inline links, an original badge, time or source, editor, keyword tags, a related circle
 * and a bottom comment bar. The constructor inflates and binds the layout, sizes and styles the
 * window, and wires the comment input dialog. setData then pushes a BaseSearchBean into every view
 * and can be called again to refill them. The business object and the listeners are read while
 * data is applied or when the user taps, so callers set them first. Showing the window dims the
 * host activity, and dismissing it restores full opacity.
 */
package com.brameria.haiwainet.framework.widget.video;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.util.ScreenUtils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.BottomCommentView;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.framework.widget.TextViewTouchListener;
import com.brameria.haiwainet.framework.widget.mediainfoview.MediaInfoView;
import com.brameria.haiwainet.ui.haike.view.EditTextDialog;
import com.brameria.haiwainet.ui.home.bean.NewsFlashBean;
import com.brameria.haiwainet.ui.home.bean.Tag;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.utils.XmlParseUtil;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.inteface.AttentionListener;
import com.brameria.haiwainet.ui.video.inteface.ISelectHuatiListner;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.xml.sax.XMLReader;

public class SmallVideoDetailsPopWindow extends PopupWindow {


    /**
     * Receives follow events from the media info view. The listener installed in setData calls it
     * without a null check, so it must be set before the user can tap follow.
     */
    private AttentionListener attentionListener;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(com.aliyun.svideo.base.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_yuanchuang)
    TextView tvYuanchuang;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.lins_circle)
    LinearLayout linsCircle;
    @BindView(R.id.circle_cover)
    RoundAngleImageView circleCover;
    @BindView(R.id.circle_name)
    TextView circleName;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(com.aliyun.svideo.record.R.id.media_view)
    MediaInfoView media_view;
    @BindView(R.id.rlBottom)
    BottomCommentView rlBottom;
    @BindView(R.id.lins_root)
    LinearLayout linsRoot;
    @BindView(R.id.tv_source)
    TextView tvSource;
    private List<NewsFlashBean> flashBeans;

    /**
     * Optional. Every forward to it is skipped while it is null.
     */
    private ISelectHuatiListner iSelectHuatiListner;

    /**
     * Refreshed by setData only when the item has both an origin and a pgcId; otherwise it keeps
     * its earlier value, which the source check then ignores.
     */
    private String originMediaName;

    private AppCompatActivity mContext;

    private View mView;

    /**
     * Handed to the bottom comment bar on every setData. Call setBussniss first, or the bar
     * receives null.
     */
    private ContentServiceBusiness business;

    /**
     * Created once per popup in initPopu and shared with the bottom comment bar, which opens it
     * for replies.
     */
    private EditTextDialog mEditTextDialog;


    public SmallVideoDetailsPopWindow(AppCompatActivity context) {
        super(context);
        mContext = context;
        // Inflated without a parent because the popup window hosts this view itself.
        mView = LayoutInflater.from(context).inflate(R.layout.popup_small_video_details, null);
        // Binding must come before any use of the annotated fields, including the bold typeface
        // calls and initPopu below.
        ButterKnife.bind(this, mView);
        setAnimationStyle(R.style.PopupAnimation);
        setContentView(mView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Leaves the status bar plus a 16:9 strip of the screen width above the popup. For
        // example, a height of 2340, a status bar of 72 and a width of 1080 give 1080*9/16 = 607
        // after integer division, so the height is 2340 - 72 - 607 = 1661.
        setHeight(ScreenUtils.heightPixels(mContext) - AppUtils.getStatusBarHeight(mContext) - AppUtils.getScreenWidth(mContext) * 9 / 16);
        setFocusable(true);
        // Transparent, so only the inflated layout's own backgrounds are visible.
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        StringUtil.setTypeFaceBold(tvTitle, context);
        StringUtil.setTypeFaceBold(tv_detail, context);
        // Resize mode lets the layout shrink when the keyboard opens for comment input.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Needs linsRoot to be bound, which is why it runs after ButterKnife.bind.
        initPopu();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming from show, whichever path dismissed the popup.
                setBackgroundAlpha(1f);
            }
        });
        mView.findViewById(R.id.iv_small_video_details_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initPopu() {
        // The dialog is anchored to linsRoot. Submitted text becomes a "normal" comment through
        // the bottom bar, and the reply arguments are ignored.
        mEditTextDialog = EditTextDialog.getEditTextDialogInstance()
                .initView(mContext, linsRoot, null, null, true)
                .setMyOnClickListener(new EditTextDialog.MyOnClickListener() {
                    @Override
                    public void onClick(String content, boolean isHasChild, Object replyObject, Object replyCommentObject, int position) {
                        //评论
                        rlBottom.addComment(content, "normal");
                    }
                });
    }

    private void setBackgroundAlpha(float backgroundAlpha) {
        // Changes the alpha of the host activity's whole window, not the popup. 1f is opaque and
        // lower values dim it.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = backgroundAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    public void show(View view) {
        // Dims the activity to 0.6 by default.
        show(view, 0.6f);
    }

    public void show(View view, Float aplpa) {
        setBackgroundAlpha(aplpa);
        // Placed at the bottom of the window that holds view, with no offset; view only identifies
        // that window.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    public void setData(final BaseSearchBean baseSearchBean, final int position) {
        // A null bean returns early and leaves the views showing the previous item.
        if (baseSearchBean == null) {
            return;
        }
        // The comment bar gets the current business, which is null until setBussniss has been
        // called.
        rlBottom.initBottomComment(baseSearchBean, business, position, mEditTextDialog, null, this);

        tvTitle.setText(StringUtil.setStrText(baseSearchBean.getTitle()));

        String summary = baseSearchBean.getSummary();
        if (TextUtils.isEmpty(summary)) {
            tvDes.setVisibility(View.GONE);
        } else {
            // Html.fromHtml collapses plain newlines, so each one becomes a <br>. For example,
            // "a\nb" becomes "a<br>b" and shows on two lines.
            summary = summary.replaceAll("\\n", "<br>");
            tvDes.setVisibility(View.VISIBLE);
            // Single-element arrays let the anonymous handler carry state from the opening
            // callback to the closing one, because captured locals must be effectively final.
            // There is only one slot each, so spans come out right only when these tags do not
            // nest.
            final int[] start = new int[1];
            final Tag[] myTag = new Tag[1];
            // The cast relies on Html.fromHtml returning a SpannableStringBuilder, which this code
            // needs in order to add spans afterwards.
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) Html.fromHtml("<html>" + summary + "</html>", null, new Html.TagHandler() {
                @Override
                public void handleTag(boolean opening, final String tag, Editable output, XMLReader xmlReader) {
                    // Any tag whose lowercase name starts with "tag" becomes a link. Other unknown
                    // tags are left to Html.
                    if (tag.toLowerCase().startsWith("tag")) {
                        if (opening) {
                            myTag[0] = XmlParseUtil.parseStart(xmlReader);
                            // Records where the link text begins in the output built so far.
                            start[0] = output.length();
                        } else {
                            Tag t = myTag[0];
                            // The span runs from the recorded start to the current end, which is
                            // the text inside the tag. For example, in "Hi <tag>Bob</tag>" the
                            // start is 3 and the end is 6, so "Bob" is linked.
                            output.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {

                                    // "media" opens a personal page, passing mediaId in two
                                    // argument slots. "topic" opens a topic page by id. Any other
                                    // type does nothing.
                                    if ("media".equals(t.getData_type())) {
                                        TransitIntent.intentPersonalActivity(false, t.getData_mediaId(), t.getData_mediaId(), t.getData_mediaType());
                                    } else if ("topic".equals(t.getData_type())) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("topicId", t.getData_id());
                                        TransitIntent.intentHuatiDetailActivity(bundle);
                                    }

                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    // Removes the default underline and uses one fixed link
                                    // colour.
                                    ds.setUnderlineText(false);
                                    ds.setColor(Color.parseColor("#4A7EB0"));
                                }
                            }, start[0], output.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            });
            tvDes.setText(spannableStringBuilder);
            // The touch listener gets the same spannable that the text view shows.
            tvDes.setOnTouchListener(new TextViewTouchListener(spannableStringBuilder));
        }

        // The badge appears only when the value equals "0" exactly.
        if ("0".equals(StringUtil.setStrText(baseSearchBean.getIsOriginal()))) {
            tvYuanchuang.setVisibility(View.VISIBLE);
            tvYuanchuang.setText("原创");
        } else {
            tvYuanchuang.setVisibility(View.GONE);
        }

        StringBuilder builder = new StringBuilder();
        // builder holds the formatted release time or stays empty.
        if (!TextUtils.isEmpty(baseSearchBean.getReleaseTime())) {
            builder.append(DateUtil.getStandardDetailDate(baseSearchBean.getReleaseTime()));
        }
        // With no release time, tvCreateTime is not cleared and keeps whatever it showed before.
        if (builder.length() > 0) {
            tvCreateTime.setText(builder.toString());
        }
        if (baseSearchBean.getOrigin() != null && baseSearchBean.getPgcId() != null) {
            originMediaName = StringUtil.setStrText(baseSearchBean.getOrigin().getMediaName());
        }
        // When the item has an origin, a pgcId and a non-empty media name, the source label shows
        // that name beside the time, and the media view is hidden. Otherwise the time moves into
        // the source label (which is hidden if there is no time) and the media view is shown
        // instead.
        if (baseSearchBean.getOrigin() != null && baseSearchBean.getPgcId() != null && !TextUtils.isEmpty(originMediaName)) {
            tvSource.setText(originMediaName);
            tvCreateTime.setVisibility(View.VISIBLE);
            media_view.setVisibility(View.GONE);
        } else {
            if (builder.length() > 0) {
                tvSource.setVisibility(View.VISIBLE);
                tvSource.setText(builder.toString());
            } else {
                tvSource.setVisibility(View.GONE);
            }
            tvCreateTime.setVisibility(View.GONE);
            media_view.setVisibility(View.VISIBLE);

        }
        String executiveEditor = baseSearchBean.getExecutiveEditor();


        // The editor line is used only when the first product code exists and is not "PRD008".
        // Content type "CT008" hides it, but its text is still set.
        if (baseSearchBean.getProductCode() != null && baseSearchBean.getProductCode().size() > 0 && !"PRD008".equals(baseSearchBean.getProductCode().get(0))) {
            if (StringUtil.setStrText(baseSearchBean.getContentType()).equals("CT008")) {
                tvAuthor.setVisibility(View.GONE);
            } else {
                tvAuthor.setVisibility(View.VISIBLE);
            }
            // Falls back to the author when no executive editor is given.
            if (StringUtil.isNullOrEmpty(executiveEditor)) {
                tvAuthor.setText("责任编辑:" + StringUtil.setStrText(baseSearchBean.getAuthor()));
            } else {
                tvAuthor.setText("责任编辑:" + executiveEditor);
            }

        } else {
            tvAuthor.setVisibility(View.GONE);
        }
        media_view.setMedia(baseSearchBean);
        // Passes empty keyword and source strings together with this item's position.
        media_view.setKeyWord("", position, "");
        media_view.setAttentionListner(new AttentionListener() {
            @Override
            public void attention(int position, String type) {
                // Forwards unchanged to the listener set through setAttentionListner.
                SmallVideoDetailsPopWindow.this.attentionListener.attention(position, type);
            }
        });

        setTagWord(baseSearchBean);
        setCircle(baseSearchBean);
    }

    private void setTagWord(BaseSearchBean baseSearchBean) {
        final List<String> wordList = baseSearchBean.getTag();
        // A null or empty tag list hides the flow layout and skips the adapter.
        if (wordList == null || wordList.size() == 0) {
            idFlowlayout.setVisibility(View.GONE);
            return;
        }
        // The layout is hidden here too, so the adapter set below shows tags only if something
        // later makes it visible.
        idFlowlayout.setVisibility(View.GONE);
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Bundle bundle = new Bundle();
                // Reads from the list captured when setData ran, using the tapped index as the
                // search keyword.
                bundle.putString("keyword", wordList.get(position));
                TransitIntent.SearchActivity(bundle);
                return false;
            }
        });
        idFlowlayout.setAdapter(new TagAdapter<String>(wordList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The parent is passed for layout params only, with attachToRoot false, because
                // the adapter hands the view back to the flow layout.
                TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_news_keyword, idFlowlayout, false);
                view.setText(s);
                return view;
            }
        });
    }

    private void setCircle(final BaseSearchBean baseSearchBean) {
        // Only the first related circle is used. A null or missing first entry hides the row.
        if (baseSearchBean.getRelatedCircle() != null && baseSearchBean.getRelatedCircle().size() > 0 && baseSearchBean.getRelatedCircle().get(0) != null) {
            BaseSearchBean.RelatedCircleBean relatedCircleBean = (BaseSearchBean.RelatedCircleBean) baseSearchBean.getRelatedCircle().get(0);
            linsCircle.setVisibility(View.VISIBLE);
            GlideUtil.showHkImage(StringUtil.setStrText(relatedCircleBean.getCover()), circleCover);
            circleName.setText(StringUtil.setStrText(relatedCircleBean.getTitle()));
            linsCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is checked again at tap time because the bean is read when the
                    // click happens, not when it was bound.
                    if (baseSearchBean != null && baseSearchBean.getRelatedCircle() != null && baseSearchBean.getRelatedCircle().size() > 0 && baseSearchBean.getRelatedCircle().get(0) != null) {
                        TransitIntent.intentCircleDetailActivtiy(StringUtil.setIntText(((BaseSearchBean.RelatedCircleBean) baseSearchBean.getRelatedCircle().get(0)).getId()));
                    }
                }
            });
        } else {
            linsCircle.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called before any follow tap reaches the media view.
     */
    public void setAttentionListner(AttentionListener attentionListner) {
        this.attentionListener = attentionListner;
    }

    /**
     * Does nothing when no topic listener is set.
     */
    public void onSelectHuati(BaseSearchBean searchBean) {
        if (iSelectHuatiListner != null) {
            iSelectHuatiListner.onSelectHuati(searchBean);
        }
    }


    /**
     * The position variant of the same forward; it is skipped with no listener.
     */
    public void onSelectHuati(int position) {
        if (iSelectHuatiListner != null) {
            iSelectHuatiListner.onSelectHuati(position);
        }
    }

    @Override
    public void dismiss() {
        // super.dismiss fires the dismiss listener, which restores the activity's alpha.
        super.dismiss();
    }

    public void setBussniss(ContentServiceBusiness business) {
        this.business = business;
        // Also passed to the media view, with a null second argument.
        media_view.setBusiness(business, null);
    }


    public void commentSuccess(BaseSearchBean baseSearchBean) {
        // Changes the bean in place. For example, a count of "12" becomes 13, which is stored back
        // as the string "13".
        baseSearchBean.setCommentCount("" + (Integer.valueOf(StringUtil.setIntText(baseSearchBean.getCommentCount())) + 1));
        // Guards the case where the views are already unbound.
        if (rlBottom != null) {
            rlBottom.setCommentNum(baseSearchBean);
        }
        if (iSelectHuatiListner != null) {
            // Passes the updated bean on so other screens can show the new count.
            iSelectHuatiListner.onSelectHuati(baseSearchBean);
        }

    }

    public void setOnSelectHuati(ISelectHuatiListner iSelectHuatiListner) {
        this.iSelectHuatiListner = iSelectHuatiListner;
    }

    public void setFlashComment(List<NewsFlashBean> flashBeans) {
        // Hands the list to the comment bar together with the host activity.
        rlBottom.setFlashComment(mContext, flashBeans);
    }

}
