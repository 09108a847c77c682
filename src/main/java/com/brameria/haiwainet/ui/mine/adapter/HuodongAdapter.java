/*
 * Turns a list of MessageCountBean messages into list rows, choosing one of several row layouts
 * for each message. getItemViewType reads each message's template code and maps it to a type
 * constant. initHolder turns that type, and for TYPE5 also the source content type, into a holder
 * whose initView inflates and looks up its views and whose setData fills them for a position. Most
 * holders read the shared list field by position, while Type8Holder and TypeManagerHolder keep the
 * bean they were built with. Several rows parse their text as HTML with a tag handler that colors
 * custom tag ranges as clickable spans, and several start activities with a Bundle built from the
 * message's fields.
 */
package com.brameria.haiwainet.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.framework.widget.TextViewTouchListener;
import com.brameria.haiwainet.ui.home.bean.Tag;
import com.brameria.haiwainet.ui.mine.activity.HuodongDetailsActivity;
import com.brameria.haiwainet.ui.mine.baseEdit.BaseEditAdapter;
import com.brameria.haiwainet.ui.mine.bean.MessageCountBean;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.utils.XmlParseUtil;

import java.util.List;

import org.xml.sax.XMLReader;

/**
 * Holds the message list and maps each message to a row holder; the same list is also handed to
 * the base adapter when it is constructed.
 */
public class HuodongAdapter extends BaseEditAdapter {
    /**
     * Row type codes: getItemViewType returns them and initHolder compares against them to pick a
     * holder class.
     */
    private final int TYPE1 = 1;
    private final int TYPE2 = 2;
    private final int TYPE3 = 3;
    private final int TYPE4 = 4;
    private final int TYPE5 = 5;
    private final int TYPE6 = 6;
    private final int TYPE7 = 7;
    private final int TYPE8 = 8;
    /**
     * Messages the holders read by position; setDataList replaces it as a whole, so a holder that
     * reads it at click time sees the current list, not the one it was bound with.
     */
    private List<MessageCountBean> list;

    /**
     * The raw List is assigned to List<MessageCountBean> without a check, so every element must be
     * a MessageCountBean or the holders' list.get calls throw ClassCastException.
     */
    public HuodongAdapter(Context context, List list) {
        super(context, list);
        this.list = list;
    }

    /**
     * Swaps in the new list reference and asks the adapter to rebind; the list is not copied, so
     * later changes to the passed list show up here too.
     */
    @Override
    public void setDataList(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Chooses the row type from the template code: T_binding_001 gives TYPE2, the two content_auth
     * codes give TYPE5, the four pgc/ugc auth codes give TYPE1, R_sub_CT017 gives TYPE8, and any
     * other code gives TYPE7. The template code must not be null, because equals is called on it
     * directly.
     */
    @Override
    public int getItemViewType(int position) {
        MessageCountBean tinventBean = (MessageCountBean) getItem(position);
        if (tinventBean.getTemplateCode().equals("T_binding_001")) {
            return TYPE2;
        } else if (tinventBean.getTemplateCode().equals("T_content_auth_fail") || tinventBean.getTemplateCode().equals("T_content_auth_pass")) {
            return TYPE5;
        } else if (tinventBean.getTemplateCode().equals("T_pgc_auth_fail") || tinventBean.getTemplateCode().equals("T_pgc_auth_pass") || tinventBean.getTemplateCode().equals("T_ugc_auth_pass") ||
                tinventBean.getTemplateCode().equals("T_ugc_auth_fail")) {
            return TYPE1;
        } else if(tinventBean.getTemplateCode().equals("R_sub_CT017")){
            return TYPE8;
        }else {
            return TYPE7;
        }
    }

    /**
     * Builds the holder for a position by asking getItemViewType for the type again in each
     * branch, so the mapping there decides the holder class.
     */
    @Override
    public BaseViewHolder initHolder(int position) {
        if (getItemViewType(position) == TYPE1) {
            return new Type1Holder();
        } else if (getItemViewType(position) == TYPE2) {
            return new Type2Holder();
        } else if (getItemViewType(position) == TYPE3) {
            return new Type3Holder();
        } else if (getItemViewType(position) == TYPE7) {
            return new Type7Holder();
        } else if(getItemViewType(position) == TYPE5){
            MessageCountBean tinventBean = (MessageCountBean) getItem(position);
            if(tinventBean.getSourceContentType() == null || tinventBean.getSourceContentType().equals("CT007")){
                return new Type6Holder();
            }else{
                return new Type5Holder();
            }
        }else if(getItemViewType(position) == TYPE8){
            // The bean is passed in here and stays fixed for this holder; its setData reads that
            // bean instead of the position it is given.
            return new Type8Holder(list.get(position));
        }
        // Any row type not handled above falls back to the manager layout, which is also bound at
        // creation time to the bean at this position.
        return new TypeManagerHolder(list.get(position));
    }

    /**
     * Plain row for the pgc/ugc auth results: a bold title, the formatted send time and the
     * content text.
     */
    private class Type1Holder extends BaseViewHolder {
        private TextView mTvName;
        private TextView mTvTime;
        private TextView mTvContent;
        private View mSpacing;

        @Override
        public View initView() {
            View view = LayoutInflater.from(context).inflate(R.layout.item_message_huodong_1, null);
            mTvName = (TextView) view.findViewById(com.aliyun.svideo.record.R.id.tv_name);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            mSpacing = view.findViewById(R.id.spacing);
            return view;
        }

        @Override
        public void setData(int position) {
            MessageCountBean tinventBean = list.get(position);
            mTvName.setText(tinventBean.getMessageTitle());
            StringUtil.setTypeFaceBold(mTvName,context);
            // sendTime is a long and is passed as its decimal string, the form
            // DateUtil.getStringTime takes here.
            mTvTime.setText(DateUtil.getStringTime(String.valueOf(tinventBean.getSendTime()), true));
            // Content is set and styled only when it is non-empty; a null or empty content leaves
            // the view's text untouched.
            if (!TextUtils.isEmpty(tinventBean.getContent())) {
                StringUtil.setTypeFaceBiao(mTvContent,context);
                mTvContent.setText(tinventBean.getContent());
            }
        }
    }

    /**
     * Binding-invitation row: HTML content with colored custom tag spans, plus a more link. Both
     * the content and the link open the authorized invite screen.
     */
    private class Type2Holder extends BaseViewHolder {
        private TextView mTvName;
        private TextView mTvTime;
        private TextView mTvContent;
        private View mSpacing;
        private TextView mTvMore;

        @Override
        public View initView() {
            View view = LayoutInflater.from(context).inflate(R.layout.item_message_huodong_2, null);
            mTvName = (TextView) view.findViewById(com.aliyun.svideo.record.R.id.tv_name);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            // The content and more-link typefaces are set once here, when the views are created;
            // setData sets the content typeface again after it replaces the text.
            StringUtil.setTypeFaceBiao(mTvContent,context);
            mTvMore = (TextView) view.findViewById(R.id.tv_more);
            StringUtil.setTypeFaceBiao(mTvMore,context);
            mSpacing = view.findViewById(R.id.spacing);
            return view;
        }

        @Override
        public void setData(final int position) {
            final MessageCountBean tinventBean = list.get(position);
            mTvName.setText(tinventBean.getMessageTitle());
            StringUtil.setTypeFaceBold(mTvName,context);
            mTvTime.setText(DateUtil.getStringTime(String.valueOf(tinventBean.getSendTime()), true));
            // setStrText is applied to the content before parsing, while the emptiness test below
            // uses the raw content, so parsing runs only when the original content is non-empty.
            String text = StringUtil.setStrText(tinventBean.getContent());
            // One-element arrays let the anonymous tag handler change these values, because locals
            // it captures must be effectively final. start[0] holds where the current custom tag's
            // text begins, and myTag[0] holds the attributes parsed from its opening tag.
            final int[] start = new int[1];
            final Tag[] myTag = new Tag[1];
            if (!TextUtils.isEmpty(tinventBean.getContent())) {
                // Wrapping the text in <html> gives the parser a single root element. The cast
                // relies on Html.fromHtml returning a SpannableStringBuilder.
                SpannableStringBuilder stringBuilder = (SpannableStringBuilder) Html.fromHtml("<html>" + text + "</html>", null, new Html.TagHandler() {

                    @Override
                    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

                        // Any tag whose lowercased name begins with "tag" is handled here. Other
                        // unknown tags reach this handler too but get no span.
                        if (tag.toLowerCase().startsWith("tag")) {
                            // Only one start position is kept, so a tag that opens before the
                            // previous one closes overwrites start[0].
                            if (opening) {
                                myTag[0] = XmlParseUtil.parseStart(xmlReader);
                                // The output length at the opening tag is where that tag's text
                                // will begin. Example: for "Hi <tag>Bob</tag>", the output holds
                                // "Hi " at the opening, so start[0] is 3; at the closing tag the
                                // length is 6, and the span covers "Bob".
                                start[0] = output.length();
                            } else {
                                // On the closing tag, the range from start[0] to the current end
                                // becomes a clickable span. SPAN_INCLUSIVE_EXCLUSIVE means text
                                // inserted at the start joins the span, but text appended at the
                                // end does not.
                                output.setSpan(new ClickableSpan() {

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        // The super call applies the default link styling first,
                                        // and the two lines after it override the underline and
                                        // the color.
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(false); // 去掉下划线
                                        ds.setColor(Color.parseColor("#44A8FE"));

                                    }

                                    @Override
                                    public void onClick(View widget) {

                                    }
                                }, start[0], output.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                });
                mTvContent.setText(stringBuilder);
                // A new touch listener is built on each bind with the text just set, and it
                // replaces the listener left by any earlier bind.
                mTvContent.setOnTouchListener(new TextViewTouchListener(stringBuilder));
                StringUtil.setTypeFaceBiao(mTvContent,context);
            }
            // The content and the more link build the same four-key Bundle from the sender fields
            // and the send time of tinventBean, the message captured at bind time.
            mTvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bu = new Bundle();
                    bu.putString("fromUserName", tinventBean.getFromUserName());
                    bu.putString("fromPgcName", tinventBean.getFromPgcName());
                    bu.putLong("sendTime", tinventBean.getSendTime());
                    bu.putString("fromPgcId", tinventBean.getFromPgcId());
                    TransitIntent.getInstance().intentAuthorizedInviteActivity(bu);
                }
            });
            mTvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bu = new Bundle();
                    bu.putString("fromUserName", tinventBean.getFromUserName());
                    bu.putString("fromPgcName", tinventBean.getFromPgcName());
                    bu.putLong("sendTime", tinventBean.getSendTime());
                    bu.putString("fromPgcId", tinventBean.getFromPgcId());
                    TransitIntent.getInstance().intentAuthorizedInviteActivity(bu);
                }
            });
        }
    }

    /**
     * Row with a fixed title and the message content; its more link opens HuodongDetailsActivity
     * with the title and content.
     */
    private class Type3Holder extends BaseViewHolder {
        private TextView mTvName;
        private TextView mTvTime;
        private TextView mTvContent;
        private TextView mTvMore;
        private View mSpacing;

        @Override
        public View initView() {
            View view = LayoutInflater.from(context).inflate(R.layout.item_message_huodong_3, null);
            mTvName = (TextView) view.findViewById(com.aliyun.svideo.record.R.id.tv_name);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            mTvMore = (TextView) view.findViewById(R.id.tv_more);
            mSpacing = view.findViewById(R.id.spacing);
            return view;
        }

        @Override
        public void setData(final int position) {
            mTvName.setText("活动通知");
            mTvContent.setText(list.get(position).getContent());
            mTvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The message is looked up again when the link is clicked, so the bundle holds
                    // whatever the list holds at that index at that moment.
                    bundle.putString("title",list.get(position).getTitle());
                    bundle.putString("content",list.get(position).getContent());
                    UIManager.turnToAct(context, HuodongDetailsActivity.class,bundle);
                }
            });
        }
    }

    /**
     * Row showing the sender's name and avatar, a fixed action text, and the message content and
     * title.
     */
    private class Type4Holder extends BaseViewHolder {
        private CircleImageView mIvAvatar;
        private TextView mTvName;
        private TextView mTvMessage;
        private TextView mTvTime;
        private TextView mTvPinglun;
        private RoundAngleImageView mIvNewsImag;
        private TextView mTvNewsTitle;
        private View mSpacing;

        @Override
        public View initView() {
            View view = LayoutInflater.from(context).inflate(R.layout.item_message_huodong_4, null);
            mIvAvatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            mTvName = (TextView) view.findViewById(com.aliyun.svideo.record.R.id.tv_name);
            mTvMessage = (TextView) view.findViewById(R.id.tv_message);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvPinglun = (TextView) view.findViewById(R.id.tv_pinglun);
            mIvNewsImag = (RoundAngleImageView) view.findViewById(R.id.iv_news_imag);
            mTvNewsTitle = (TextView) view.findViewById(R.id.tv_news_title);
            mSpacing = view.findViewById(R.id.spacing);
            return view;
        }

        @Override
        public void setData(int position) {
            mTvName.setText(list.get(position).getFromUserName());
            mTvPinglun.setText(list.get(position).getContent());
            mTvNewsTitle.setText(list.get(position).getTitle());
            mTvMessage.setText("咨询了你");
            GlideUtil.showHkImage(list.get(position).getFromUserAvatar(), mIvAvatar);
        }
    }

    /**
     * Content-auth row for source types other than null or CT007: the title, the send time, and
     * the content with the source title underlined.
     */
    private class Type5Holder extends BaseViewHolder {
        private TextView mTvName;
        private TextView mTvTime;
        private TextView mTvContent;
        private View mSpacing;

        @Override
        public View initView() {
            View view = LayoutInflater.from(context).inflate(R.layout.item_message_huodong_5, null);
            mTvName = (TextView) view.findViewById(com.aliyun.svideo.record.R.id.tv_name);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            mSpacing = view.findViewById(R.id.spacing);
            return view;
        }

        @Override
        public void setData(final int position) {

            final MessageCountBean tinventBean = list.get(position);
            mTvName.setText(tinventBean.getMessageTitle());
            StringUtil.setTypeFaceBold(mTvName,context);
            mTvTime.setText(DateUtil.getStringTime(String.valueOf(tinventBean.getSendTime()), true));
            String sourceTitle = tinventBean.getSourceTitle();
            String content = tinventBean.getContent();
            // Without content, nothing is set or styled and the title lookup is skipped.
            if (!TextUtils.isEmpty(content)) {
                SpannableString msp = new SpannableString(content);
                // underline the source title only when it occurs in the content
                int starts = sourceTitle == null ? -1 : content.indexOf(sourceTitle);
                // indexOf finds only the first match. Example: for content "Your post Travel tips
                // passed" and title "Travel tips", starts is 10 and ends is 21, so only those 11
                // characters are underlined.
                if (starts >= 0) {
                    int ends = starts + sourceTitle.length();
                    msp.setSpan(new UnderlineSpan(), starts, ends, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                mTvContent.setText(msp);
                StringUtil.setTypeFaceBiao(mTvContent,context);
                mTvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

    /**
     * Content-auth row for a null or CT007 source type: plain content, the source title parsed as
     * HTML with tag spans, and the source cover image when there is one.
     */
    private class Type6Holder extends BaseViewHolder {
        private TextView mTvName;
        private TextView mTvTime;
        private TextView mTvContent;
        private View mSpacing;
        private RoundAngleImageView mIvNewsImag;
        private TextView mTvNewsTitle;

        @Override
        public View initView() {
            View view = LayoutInflater.from(context).inflate(R.layout.item_message_huodong_6, null);
            mTvName = (TextView) view.findViewById(com.aliyun.svideo.record.R.id.tv_name);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            mIvNewsImag = (RoundAngleImageView) view.findViewById(R.id.iv_news_imag);
            mTvNewsTitle = (TextView) view.findViewById(R.id.tv_news_title);
            mSpacing = view.findViewById(R.id.spacing);
            return view;
        }

        @Override
        public void setData(final int position) {

            final MessageCountBean tinventBean = list.get(position);
            mTvName.setText(tinventBean.getMessageTitle());
            mTvTime.setText(DateUtil.getStringTime(String.valueOf(tinventBean.getSendTime()), true));
            StringUtil.setTypeFaceBold(mTvName,context);
            String content = tinventBean.getContent();
            if (!TextUtils.isEmpty(content)) {
                mTvContent.setText(content);
                StringUtil.setTypeFaceBiao(mTvContent,context);
            }
            // setStrText runs on the source title first, while the emptiness test uses the raw
            // title.
            String text = StringUtil.setStrText(tinventBean.getSourceTitle());
            if (!TextUtils.isEmpty(tinventBean.getSourceTitle())) {
                final int[] start = new int[1];
                final Tag[] myTag = new Tag[1];
                // Uses the same tag handling as the binding row, with a different link color; only
                // the news title gets the spans.
                SpannableStringBuilder stringBuilder = (SpannableStringBuilder) Html.fromHtml("<html>" + text + "</html>", null, new Html.TagHandler() {

                    @Override
                    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

                        if (tag.toLowerCase().startsWith("tag")) {
                            if (opening) {
                                myTag[0] = XmlParseUtil.parseStart(xmlReader);
                                start[0] = output.length();
                            } else {
                                output.setSpan(new ClickableSpan() {

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(false); // 去掉下划线
                                        ds.setColor(Color.parseColor("#4A7EB0"));

                                    }

                                    @Override
                                    public void onClick(View widget) {

                                    }
                                }, start[0], output.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                });
                mTvNewsTitle.setText(stringBuilder);
                mTvNewsTitle.setOnTouchListener(new TextViewTouchListener(stringBuilder));
            } else {
                // The title text and the image visibility are set in both branches, so a bind
                // never leaves values from an earlier bind in these views.
                mTvNewsTitle.setText("");
            }
            // An empty cover hides the image view with GONE, so it takes no space instead of
            // leaving a blank area.
            if (TextUtils.isEmpty(tinventBean.getSourceCover())) {
                mIvNewsImag.setVisibility(View.GONE);
            } else {
                mIvNewsImag.setVisibility(View.VISIBLE);
                GlideUtil.showHkImage(tinventBean.getSourceCover(), mIvNewsImag);
            }
        }
    }

    /**
     * Row for template codes that getItemViewType does not list. It uses the same
     * item_message_huodong_5 layout as Type5Holder but shows the content as plain text.
     */
    private class Type7Holder extends BaseViewHolder {
        private TextView mTvName;
        private TextView mTvTime;
        private TextView mTvContent;
        private View mSpacing;

        @Override
        public View initView() {
            View view = LayoutInflater.from(context).inflate(R.layout.item_message_huodong_5, null);
            mTvName = (TextView) view.findViewById(com.aliyun.svideo.record.R.id.tv_name);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            mSpacing = view.findViewById(R.id.spacing);
            return view;
        }

        @Override
        public void setData(final int position) {

            final MessageCountBean tinventBean = list.get(position);
            mTvName.setText(tinventBean.getMessageTitle());
            StringUtil.setTypeFaceBold(mTvName,context);
            mTvTime.setText(DateUtil.getStringTime(String.valueOf(tinventBean.getSendTime()), true));
            String content = tinventBean.getContent();
            if (!TextUtils.isEmpty(content)) {
                mTvContent.setText(content);
                StringUtil.setTypeFaceBiao(mTvContent,context);

            }
        }
    }

    /**
     * Manager-layout row for the bean given at creation. The title goes through setStrText, and
     * the content is parsed as HTML with tag spans.
     */
    private class TypeManagerHolder extends BaseViewHolder {
        private TextView mTvName;
        private TextView mTvTime;
        private TextView mTvContent;
        private TextView mTvMore;
        /**
         * Fixed at construction; setData ignores its position argument and reads only this bean.
         */
        private MessageCountBean messageCountBean;
        public TypeManagerHolder(MessageCountBean bean){
            this.messageCountBean=bean;
        }

        @Override
        public View initView() {
            View view = LayoutInflater.from(context).inflate(R.layout.item_message_manager, null);
            // The title id comes from a different R class than the other ids. If
            // item_message_manager has no view with that id, findViewById returns null and setData
            // fails on mTvName.
            mTvName = (TextView) view.findViewById(com.aliyun.svideo.base.R.id.tv_title);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);

            mTvMore = (TextView) view.findViewById(R.id.tv_jump);
            return view;
        }

        @Override
        public void setData(final int position) {
            mTvName.setText(StringUtil.setStrText(messageCountBean.getMessageTitle()));
            StringUtil.setTypeFaceBold(mTvName,context);
            mTvTime.setText(DateUtil.getStringTime(String.valueOf(messageCountBean.getSendTime()),true));
            String text = StringUtil.setStrText(messageCountBean.getContent());
            if (!TextUtils.isEmpty(messageCountBean.getContent())) {
                final int[] start = new int[1];
                final Tag[] myTag = new Tag[1];
                // Uses the same custom tag parsing as the other HTML rows, with the same span
                // color as Type6Holder.
                SpannableStringBuilder stringBuilder = (SpannableStringBuilder) Html.fromHtml("<html>" + text + "</html>", null, new Html.TagHandler() {
                    @Override
                    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                        if (tag.toLowerCase().startsWith("tag")) {
                            if (opening) {
                                myTag[0] = XmlParseUtil.parseStart(xmlReader);
                                start[0] = output.length();
                            } else {
                                output.setSpan(new ClickableSpan() {
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(false); // 去掉下划线
                                        ds.setColor(Color.parseColor("#4A7EB0"));

                                    }

                                    @Override
                                    public void onClick(View widget) {

                                    }
                                }, start[0], output.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                });
                mTvContent.setText(stringBuilder);

                mTvContent.setOnTouchListener(new TextViewTouchListener(stringBuilder));
                StringUtil.setTypeFaceBiao(mTvContent,context);
            }
            // The jump link and the content both open the authorized invite screen with the
            // sender's user name, pgc name and id, and the send time.
            mTvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bu = new Bundle();
                    bu.putString("fromUserName", messageCountBean.getFromUserName());
                    bu.putString("fromPgcName", messageCountBean.getFromPgcName());
                    bu.putLong("sendTime", messageCountBean.getSendTime());
                    bu.putString("fromPgcId", messageCountBean.getFromPgcId());
                    TransitIntent.getInstance().intentAuthorizedInviteActivity(bu);
                }
            });
            mTvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bu = new Bundle();
                    bu.putString("fromUserName", messageCountBean.getFromUserName());
                    bu.putString("fromPgcName", messageCountBean.getFromPgcName());
                    bu.putLong("sendTime", messageCountBean.getSendTime());
                    bu.putString("fromPgcId", messageCountBean.getFromPgcId());
                    TransitIntent.getInstance().intentAuthorizedInviteActivity(bu);
                }
            });
        }
    }

    /**
     * Row for R_sub_CT017 messages: plain title, time and content on the manager layout, plus a
     * link that passes the source content to TransitIntent.intentLiveDetailsActivity.
     */
    private class Type8Holder extends BaseViewHolder {
        private TextView mTvName;
        private TextView mTvTime;
        private TextView mTvContent;
        private TextView mTvMore;
        /**
         * Set once in the constructor; setData does not use its position argument.
         */
        private MessageCountBean messageCountBean;
        public Type8Holder(MessageCountBean bean){
            this.messageCountBean=bean;
        }

        @Override
        public View initView() {
            View view = LayoutInflater.from(context).inflate(R.layout.item_message_manager, null);
            mTvName = (TextView) view.findViewById(com.aliyun.svideo.base.R.id.tv_title);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);

            mTvMore = (TextView) view.findViewById(R.id.tv_jump);
            return view;
        }

        @Override
        public void setData(final int position) {
            mTvName.setText(StringUtil.setStrText(messageCountBean.getMessageTitle()));
            mTvTime.setText(DateUtil.getStringTime(String.valueOf(messageCountBean.getSendTime()),true));
            StringUtil.setTypeFaceBiao(mTvContent,context);
            // The content is always set after passing through setStrText, with no emptiness check,
            // unlike the other rows.
            mTvContent.setText(StringUtil.setStrText(messageCountBean.getContent()));
            mTvMore.setText("点击前往观看>");
            mTvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bundle carries only the source content code and type, not the sender
                    // fields the other rows pass.
                    Bundle bundle = new Bundle();
                    bundle.putString("contentCode",messageCountBean.getSourceContentCode());
                    bundle.putString("contentType",messageCountBean.getSourceContentType());
                    TransitIntent.intentLiveDetailsActivity(bundle);
                }
            });
        }
    }
}
