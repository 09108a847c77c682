/*
 * Fills each row of a list of comment and reply messages and handles the taps inside a row.
 * getView reuses the row's ViewHolder through the view tag and writes the sender, text, location
 * and time, the quoted source item and the like state. It then attaches listeners that open detail
 * or profile screens. Selection mode, switched by setData, shows a checkbox on each row; ticking
 * it adds the message id to a list shared with the caller and rewrites the caller's delete label
 * with the count. Like taps go through getLike, which sends a request through the content service
 * and redraws the icon from the result.
 */
package com.brameria.haiwainet.ui.mine.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.adapter.MyBaseAdapter;
import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.ui.haike.view.EditTextDialog;
import com.brameria.haiwainet.ui.htmltext.HtmlTextView;
import com.brameria.haiwainet.ui.main.view.EllipsizeText;
import com.brameria.haiwainet.ui.mine.bean.MessageCountBean;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.nearby.listener.LikeListener;
import com.brameria.haiwainet.ui.utils.CharUtils;
import com.brameria.haiwainet.ui.utils.TransitIntent;

import java.util.List;

public class CommentReplyAdp extends MyBaseAdapter<MessageCountBean> {

    /**
     * True while rows show their selection checkbox; only setData changes it.
     */
    private boolean isShowSelect;
    /**
     * Delete label owned by the caller; rewritten here with the number of selected ids.
     */
    private TextView tvDelete;
    /**
     * Ids of selected messages; this is the same list object the caller passed in, so checkbox
     * taps change the caller's list directly.
     */
    private List<String> idList;
    private ContentServiceBusiness business;
    private Context mContext;
    /**
     * Adapter-wide flag set by a name tap inside a source title; the next content tap on any row
     * clears it and opens nothing.
     */
    private boolean isPersonalDetails;

    public CommentReplyAdp(Context ctx, TextView tvDelete, ContentServiceBusiness business, List<String> idList, EditTextDialog mEditTextDialog) {
        super(ctx);
        this.mContext = ctx;
        this.tvDelete = tvDelete;
        this.business = business;
        this.idList = idList;
    }

    /**
     * Switches selection mode and redraws all rows so the checkbox column appears or disappears.
     */
    public void setData(boolean b) {
        isShowSelect = b;
        notifyDataSetChanged();
    }

    /**
     * Replaces the selected-id list and redraws so the ticks match the new list.
     */
    public void setIdList(List<String> idList) {
        this.idList = idList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its holder is stored as the tag; a recycled row reuses that
        // holder, so view state set below carries over from the previous item unless it is
        // overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_comment_reply,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Marks the item selected when its message id is among the selected ids; with no selected
        // ids the delete label goes back to the text without a count. The later setChecked from
        // isSelect decides the box's final state.
        if (idList != null && idList.size() > 0) {
            for (int i = 0, length = idList.size(); i < length; i++) {
                if (idList.get(i).equals(getItemList().get(position).getMessageId())) {
                    holder.chbSelect.setChecked(true);
                    getItemList().get(position).setSelect(true);
                }
            }
        } else {
            tvDelete.setText("删除");
        }
        final ViewHolder holderFinal = holder;
        // Final copies so the listeners below can capture them; those listeners that call
        // getItemList().get(position) instead read the list at tap time.
        final MessageCountBean messageCountBean = getItemList().get(position);
        String messageTitle = messageCountBean.getMessageTitle();
        holder.tvNickname.setMaxLines(1);
        holder.tvNickname.setEllipsize(TextUtils.TruncateAt.END);
        StringUtil.setTypeFaceBold(holder.tvNickname, mContext);
        // The title is shown when present; the source content is the fallback when it is empty.
        if (!TextUtils.isEmpty(messageTitle)) {
             holder.tvContent.setText(messageTitle);
        } else {
            holder.tvContent.setText(messageCountBean.getSourceContent());
        }
        String location = messageCountBean.getLocation();
        String stringTime = DateUtil.getStringTime(String.valueOf(messageCountBean.getSendTime()), true);
        String location_="";
        String time_="";
        // Each non-empty part gets a trailing middle dot before both are put into the country_time
        // string; e.g. location "X" with an empty time gives "X·" and "".
        if(!TextUtils.isEmpty(location)){
            location_=location+"\u00B7";
        }
        if(!TextUtils.isEmpty(stringTime)){
            time_=stringTime+"\u00B7";
        }
        holder.tvCountryTime.setText(AppUtils.strFormat(mContext,R.string.country_time,location_,time_));

        String commentContent = messageCountBean.getCommentContent();
        String content = messageCountBean.getContent();
        // The reply text view is hidden entirely when there is no content, rather than showing an
        // empty line.
        if (TextUtils.isEmpty(content)) {
            holder.htvReplyComment.setVisibility(View.GONE);
        } else {
            holder.htvReplyComment.setVisibility(View.VISIBLE);
            holder.htvReplyComment.setHtml(content, "");
        }
        if (TextUtils.isEmpty(commentContent)) {
            holder.htvComment.setVisibility(View.GONE);
        } else {
            // Prefixes the comment with @ and the logged-in user's display name wrapped in a
            // coloured font tag; the name is also passed to setHtml as its second argument, where
            // the content-only calls pass an empty string.
            String replyName= "@"+CharUtils.getName(UserData.getUserInfo().getName());
            String replyText="<font color='#1A71C5'>" + replyName + "</font>";
            String lastData=replyText+commentContent;
            holder.htvComment.setVisibility(View.VISIBLE);
            holder.htvComment.setHtml(lastData, replyName);
        }
        // Tapping the name in this comment opens the logged-in user's profile; the plain-text tap
        // does nothing.
        holder.htvComment.setOnIntentClickListener(new HtmlTextView.OnIntentClickListener() {
            @Override
            public void intent() {

            }

            @Override
            public void intentPersonalDetails() {
                String mediaId = UserData.getUserInfo().getMediaId();
                String mediaType = UserData.getUserInfo().getMediaType();
                TransitIntent.intentPersonalActivity(false, UserData.getUserInfo().getMediaId(), mediaId, mediaType);
            }
        });
        String fromMediaType = messageCountBean.getFromMediaType();
        // pgc senders show the pgc name and avatar and all other senders the user name and avatar;
        // when the media type is empty, neither is written.
        if (!TextUtils.isEmpty(fromMediaType)) {
            if (fromMediaType.equals("pgc")) {
                String pgcName = messageCountBean.getFromPgcName();
                GlideUtil.showImage(messageCountBean.getFromPgcAvatar(), holder.civHeader);
                String displayPgcName = CharUtils.getName(pgcName);
                holder.tvNickname.setText(StringUtil.setStrText(displayPgcName));
            } else {
                String userName = messageCountBean.getFromUserName();
                GlideUtil.showImage(messageCountBean.getFromUserAvatar(), holder.civHeader);
                String displayUserName = CharUtils.getName(userName);
                holder.tvNickname.setText(StringUtil.setStrText(displayUserName));
            }
        }
        String sourceCover = messageCountBean.getSourceCover();
        // With a cover, the thumbnail is fixed at 48dp square with tighter padding. Without one it
        // wraps its content, the strip is centred vertically with 12dp padding on all sides, and
        // Glide is still asked to load the empty cover with the default article options.
        if (!TextUtils.isEmpty(sourceCover)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rivCommentContent.getLayoutParams();
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.dp48);
            layoutParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.dp48);
            holder.rivCommentContent.setLayoutParams(layoutParams);
            holder.llSource.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.dp5),mContext.getResources().getDimensionPixelSize(R.dimen.dp5)
                    , mContext.getResources().getDimensionPixelSize(R.dimen.dp12), mContext.getResources().getDimensionPixelSize(R.dimen.dp5));
            GlideUtil.showImage(messageCountBean.getSourceCover(), holder.rivCommentContent);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.rivCommentContent.setLayoutParams(layoutParams);
            holder.llSource.setGravity(Gravity.CENTER_VERTICAL);
            holder.llSource.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.dp12),mContext.getResources().getDimensionPixelSize(R.dimen.dp12)
                    , mContext.getResources().getDimensionPixelSize(R.dimen.dp12), mContext.getResources().getDimensionPixelSize(R.dimen.dp12));
            Glide.with(mContext).load(sourceCover).apply(GlideUtil.mDefaultArticleOptions).into(holder.rivCommentContent);
        }

        String sourceTitle = messageCountBean.getSourceTitle();
        if (!TextUtils.isEmpty(sourceTitle)) {
            holder.htvCommentContent.setHtml(sourceTitle, "");
        }
        // The source strip, the reply button and the source title each build the same bundle from
        // the item at this position and open the detail screen for its source content type.
        holder.llSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", getItemList().get(position).getSourceContentCode());
                bundle.putString("title", getItemList().get(position).getTitle());
                bundle.putString("publish_time", String.valueOf(getItemList().get(position).getSendTime()));
                bundle.putString("mediaId", getItemList().get(position).getToMediaId());
                bundle.putString("pgcId", getItemList().get(position).getToPgcId());
                bundle.putString("mediaType", getItemList().get(position).getToMediaType());
                TransitIntent.intentDetails(getItemList().get(position).getSourceContentType(), bundle);
            }
        });
        holder.htvCommentContent.setOnIntentClickListener(new HtmlTextView.OnIntentClickListener() {
            @Override
            public void intent() {
                // When intentPersonalDetails has set the flag, this call only clears it and opens
                // nothing.
                if (isPersonalDetails) {
                    isPersonalDetails=false;
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", getItemList().get(position).getSourceContentCode());
                bundle.putString("mediaId", getItemList().get(position).getToMediaId());
                bundle.putString("pgcId", getItemList().get(position).getToPgcId());
                bundle.putString("mediaType", getItemList().get(position).getToMediaType());
                bundle.putString("title", getItemList().get(position).getTitle());
                bundle.putString("publish_time", String.valueOf(getItemList().get(position).getSendTime()));
                TransitIntent.intentDetails(getItemList().get(position).getSourceContentType(), bundle);
            }

            @Override
            public void intentPersonalDetails() {
                isPersonalDetails=true;
                String mediaId = UserData.getUserInfo().getMediaId();
                String mediaType = UserData.getUserInfo().getMediaType();
                TransitIntent.intentPersonalActivity(false, UserData.getUserInfo().getMediaId(), mediaId, mediaType);
            }
        });

        // Items without a source content code hide the source strip, and a hidden strip also
        // receives no taps.
        if (TextUtils.isEmpty(messageCountBean.getSourceContentCode())) {
            holder.llSource.setVisibility(View.GONE);
        } else {
            holder.llSource.setVisibility(View.VISIBLE);
        }

        // The spacer is shown and hidden together with the checkbox column.
        if (isShowSelect) {
            holder.llSelect.setVisibility(View.VISIBLE);
            holder.space.setVisibility(View.VISIBLE);
        } else {
            holder.llSelect.setVisibility(View.GONE);
            holder.space.setVisibility(View.GONE);
        }
        // Restores the tick from the item itself, because the view may be recycled from another
        // row.
        holder.chbSelect.setChecked(messageCountBean.isSelect());
        holder.chbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when the click arrives, so isChecked is the new
                // state. Checking appends the id and shows the count, e.g. a third tick reads
                // 删除(3); unchecking removes one occurrence of the id and drops the count once the
                // list is empty.
                if (holderFinal.chbSelect.isChecked()) {
                    messageCountBean.setSelect(true);
                    holderFinal.chbSelect.setChecked(true);
                    idList.add(getItemList().get(position).getMessageId());
                    tvDelete.setText("删除(" + idList.size() + ")");
                } else {
                    messageCountBean.setSelect(false);
                    holderFinal.chbSelect.setChecked(false);
                    idList.remove(getItemList().get(position).getMessageId());
                    if (idList.size() > 0) {
                        tvDelete.setText("删除(" + idList.size() + ")");
                    } else {
                        tvDelete.setText("删除");
                    }
                }
            }
        });
        // The like icon reflects isUp; taps pass this row's image view to getLike so the callback
        // can redraw it.
        setPraiseType(messageCountBean.isUp, holder.imgPraise);
        holder.imgPraise.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     getLike(messageCountBean,holderFinal.imgPraise);
                                                 }
                                             }
        );
        StringUtil.setTypeFaceBold(holder.tvReply, mContext);
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", getItemList().get(position).getSourceContentCode());
                bundle.putString("mediaId", getItemList().get(position).getToMediaId());
                bundle.putString("pgcId", getItemList().get(position).getToPgcId());
                bundle.putString("mediaType", getItemList().get(position).getToMediaType());
                bundle.putString("title", getItemList().get(position).getTitle());
                bundle.putString("publish_time", String.valueOf(getItemList().get(position).getSendTime()));
                TransitIntent.intentDetails(getItemList().get(position).getSourceContentType(), bundle);
            }
        });
        holder.civHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The sender's profile opens only when StringUtil.canJumpPersonal accepts the item,
               // and it is opened with the sender's pgc id, media id and media type.
               if(StringUtil.canJumpPersonal(getItemList().get(position))){
                   TransitIntent.intentPersonalActivity(false, getItemList().get(position).getFromPgcId(), getItemList().get(position).getFromMediaId(), getItemList().get(position).getFromMediaType());
               }
            }
        });
        // The verified badge shows only for pgc senders whose identification flag is "1"; both
        // values go through setStrText before they are compared.
        if("pgc".equals(StringUtil.setStrText(getItemList().get(position).getFromMediaType()))) {
            if("1".equals(StringUtil.setStrText(getItemList().get(position).getFromIsIdentification()))){
                holder.ivVip.setVisibility(View.VISIBLE);
            } else {
                holder.ivVip.setVisibility(View.GONE);
            }
        } else {
            holder.ivVip.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Builds a like request from the message and returns early on a null message. Channel and
     * category fields are nulled, position is -1, type is 1 and like type is icon. The relation id
     * is the content code, the related fields describe the sender, and the media fields describe
     * the source.
     */
    public void getLike(MessageCountBean  messageCountBean,ImageView imageView){
        if(messageCountBean==null){
            return;
        }
        LikeRequestBean requestBean = LikeRequestBean.getInstance();
        requestBean.setChannel_id(null);
        requestBean.setChannel_name(null);
        requestBean.setContent(messageCountBean.getContent());
        requestBean.setCategory(null);
        // Reply messages use one content type code and all other message types use the other.
        requestBean.setContentType(messageCountBean.getMessageType().equals("reply") ? "CT013" : "CT010");
        requestBean.setRelationId(messageCountBean.getContentCode());
        requestBean.setPosition(-1);
        requestBean.setType(1);
        requestBean.setLikeType("icon");
        requestBean.setRelatedMediaId(messageCountBean.getFromMediaId());
        requestBean.setRelatedMediaType(messageCountBean.getFromMediaType());
        requestBean.setRelatedPgcId(messageCountBean.getFromPgcId());
        requestBean.setContentTitle(messageCountBean.getTitle());
        requestBean.setPublishTime(messageCountBean.getSendTime());
        requestBean.setMediaId(messageCountBean.getSourceMediaId());
        requestBean.setMediaType(messageCountBean.getSourceMediaType());
        requestBean.setPgcId(messageCountBean.getSourcePgcId());
        requestBean.setMediaNam(messageCountBean.getSourceMediaName());
        business.like(requestBean, new LikeListener() {
            @Override
            public void like(int type, int position) {
                // A callback type of 0 stores 0 in isUp and any other type stores 1, e.g. type 2
                // becomes 1; the icon is then redrawn from that value.
                messageCountBean.isUp = type == 0 ? 0 : 1;
                setPraiseType(messageCountBean.isUp,imageView);
            }
        });
    }
    /**
     * Only 1 shows the praised icon; 0 or any other value shows the normal one.
     */
    private void setPraiseType(int isPraised, ImageView ivFavorite) {
        if (isPraised == 1) {
            ivFavorite.setImageResource(R.mipmap.icon_praised);
        } else {
            ivFavorite.setImageResource(R.mipmap.icon_praise_normal);
        }
    }
    /**
     * Per-row view references, bound once by ButterKnife when the row is inflated and kept as the
     * row's tag.
     */
    class ViewHolder {
        @BindView(R.id.chb_select)
        CheckBox chbSelect;
        @BindView(R.id.ll_select)
        LinearLayout llSelect;
        @BindView(R.id.civ_header)
        CircleImageView civHeader;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_nickname)
        EllipsizeText tvNickname;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.img_praise)
        ImageView imgPraise;
        @BindView(R.id.ll_header)
        LinearLayout llHeader;
        @BindView(R.id.htv_reply_comment)
        HtmlTextView htvReplyComment;
        @BindView(R.id.tv_country_time)
        TextView tvCountryTime;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.space)
        TextView space;
        @BindView(R.id.htv_comment)
        HtmlTextView htvComment;
        @BindView(R.id.riv_comment_content)
        RoundAngleImageView rivCommentContent;
        @BindView(R.id.htv_comment_content)
        HtmlTextView htvCommentContent;
        @BindView(R.id.ll_source)
        LinearLayout llSource;
        @BindView(R.id.ll_reply_comment)
        LinearLayout llReplyComment;

        public ViewHolder(View item) {
            ButterKnife.bind(this, item);
        }
    }
}
