/*
 * Supplies comment rows to a list widget in one of two modes. Once setItemList has given post
 * comments, getCount and getView use those rows, and bindPostComment fills each one and sends taps
 * to a MyCallback. Otherwise rows come from the CommentListBean.DataBean list, and getView wires
 * reply, profile, like, delete and report actions to ContentServiceBusiness and an EditTextDialog.
 * Likes and deletes change the row data in place, redraw the views and report through
 * OnChildCommentListener with the group position given at construction. The first constructor
 * registers the adapter with the CommentMessageObject singleton, and unregisterEventBus removes
 * it.
 */
package com.brameria.haiwainet.ui.attention.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.framework.bean.PublishCommentBean;
import com.brameria.haiwainet.framework.bean.ReportRequestBean;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.receiver.CommentMessageObject;
import com.brameria.haiwainet.ui.attention.bean.CommentBean;
import com.brameria.haiwainet.ui.haike.view.EditTextDialog;
import com.brameria.haiwainet.ui.home.bean.CommentListBean;
import com.brameria.haiwainet.ui.htmltext.HtmlTextView;
import com.brameria.haiwainet.ui.huodong.widget.CommonDialog;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.nearby.listener.CommentListener;
import com.brameria.haiwainet.ui.nearby.listener.LikeListener;
import com.brameria.haiwainet.ui.utils.TransitIntent;

import java.util.List;

import mvp.cn.common.MvpView;

import org.greenrobot.eventbus.EventBus;

public class CommentAdapter extends BaseAdapter {

    /**
     * Refresh layout whose refresh and load-more are finished when the last comment is deleted.
     */
    private CustomSmartRefreshLayout smartRefreshLayout;
    /**
     * View passed to the reply dialog's initView each time it is opened.
     */
    private View view;
    private EditTextDialog mEditTextDialog;

    private String contentType;
    private ContentServiceBusiness business;
    private TextView tvCommentNum;
    private LinearLayout llCommentTitle;
    private LinearLayout llNoComment;
    /**
     * Position of the parent group this adapter's rows belong to. It is only passed back to the
     * listener so the owner can tell which group changed.
     */
    private int groupPosition;
    private OnChildCommentListener listener;
    /**
     * Parent entry whose comment count deleteComment lowers by one. It must be set through
     * setDataBean before a delete succeeds.
     */
    private CommentListBean.DataBean dataParentBean;

    /**
     * Holds the row's views after ButterKnife binds them, so a recycled row skips the id lookups.
     */
    static class ViewHolder {

        @BindView(R.id.civ_header)
        CircleImageView civHeader;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_nickname)
        HtmlTextView tvNickname;
        @BindView(R.id.img_praise)
        LottieAnimationView imgPraise;
        @BindView(R.id.tv_praise_num)
        TextView tvPraiseNum;
        @BindView(R.id.ll_praise)
        LinearLayout llPraise;
        @BindView(R.id.ll_header)
        RelativeLayout llHeader;
        @BindView(R.id.img_select)
        ImageView imgSelect;
        @BindView(R.id.tv_content)
        HtmlTextView tvContent;
        @BindView(R.id.tv_country_time)
        TextView tvCountryTime;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.rel_comment)
        RelativeLayout relComment;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private Context context;
    private List<CommentListBean.DataBean> lists;
    /**
     * Set when the reply target's name is tapped. The next intent() call on the same content view
     * then returns once without opening the reply dialog, and clears the flag.
     */
    private boolean isHideEditTextDialog;

    public CommentAdapter(Context context, String contentType, int position, CustomSmartRefreshLayout smartRefreshLayout, TextView tvCommentNum, LinearLayout llCommentTitle, LinearLayout llNoComment, EditTextDialog mEditTextDialog, View view, List<CommentListBean.DataBean> lists, MvpView mvpView) {
        // Every adapter built this way stays in the singleton until unregisterEventBus is called.
        CommentMessageObject.getInstance().addCommentAdapter(this);
        this.context = context;
        this.contentType = contentType;
        this.groupPosition = position;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvCommentNum = tvCommentNum;
        this.llCommentTitle = llCommentTitle;
        this.llNoComment = llNoComment;
        this.mEditTextDialog = mEditTextDialog;
        this.view = view;
        this.lists = lists;
        business = new ContentServiceBusiness(context, mvpView);
    }

    /** Post comments (CommentBean rows) of a topic or atlas; set with setItemList, taps go to MyCallback. */
    private List<CommentBean> itemList;
    private MyCallback callback;

    /**
     * For a list of post comments; type tells the calling screen apart and does not change the rows.
     */
    public CommentAdapter(Context context, int type) {
        // Only context is set here. The business object, dialog and data list stay null, so this
        // instance is meant for rows supplied through setItemList.
        this.context = context;
    }

    public void setItemList(List<CommentBean> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    public void setMyCallback(MyCallback callback) {
        this.callback = callback;
    }

    /**
     * Replaces the data list and redraws. It has no effect on what is shown while itemList is
     * non-null, since that list takes precedence.
     */
    public void setDataList(List<CommentListBean.DataBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    public void setDataBean(CommentListBean.DataBean dataListBean) {
        this.dataParentBean = dataListBean;
    }

    public void unregisterEventBus() {
        CommentMessageObject.getInstance().removeCommentAdapter(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * A non-null itemList wins even when it is empty, in which case the count is 0 whatever lists
     * holds.
     */
    @Override
    public int getCount() {
        if (itemList != null) {
            return itemList.size();
        }
        return lists == null ? 0 : lists.size();
    }

    /**
     * No row object is returned here. Callers read rows from the adapter's lists directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final CommentListBean.DataBean dataBean;
        // A new row is inflated only when there is no view to recycle. A recycled view carries its
        // ViewHolder as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_details_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The post-comment mode uses its own binder and skips all DataBean wiring below.
        if (itemList != null) {
            bindPostComment(position, holder);
            return convertView;
        }
        dataBean = lists.get(position);
        GlideUtil.showHkImage(dataBean.getMediaIcon(), holder.civHeader);

        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserData.getNowToken() == null) {
                    TransitIntent.intentLoginActivity(context,contentType);
                } else {
                    // Rows still awaiting review show a notice instead of opening the reply
                    // dialog.
                    if (lists.get(position).isNoClick()) {
                        ToastUtil.showShort("评论成功，等待审核中");
                    } else {
                        // The dialog is rebuilt for this row each time, with the commenter's name
                        // as hint and the row itself as the reply target.
                        mEditTextDialog.initView(context, view, null,null);
                        mEditTextDialog.setHint(lists.get(position).getMediaName());
                        mEditTextDialog.setReplyObject(lists.get(position));
                        mEditTextDialog.showDialog();
                    }
                }
            }
        });

        holder.civHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener re-reads lists.get(position) when tapped, so it acts on the row at
                // that position at click time.
                TransitIntent.intentPersonalActivity(false, lists.get(position).getPgcId(), lists.get(position).getMediaId(), lists.get(position).getMediaType());
            }
        });

        holder.tvNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransitIntent.intentPersonalActivity(false, lists.get(position).getPgcId(), lists.get(position).getMediaId(), lists.get(position).getMediaType());
            }
        });

        StringUtil.setTypeFaceBold(holder.tvNickname, context);

        holder.llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lists.get(position).isNoClick()) {
                    ToastUtil.showShort("评论成功，等待审核中");
                } else {
                    // The like request is sent only when AppUtils.isFastClickNoToast allows the
                    // tap.
                    if (AppUtils.isFastClickNoToast()) {
                        getLike(position, holder.imgPraise, holder.tvPraiseNum);
                    }
                }
            }
        });

        // Old listeners are removed first, because a recycled row would otherwise also update the
        // like views of the positions it showed before.
        holder.imgPraise.removeAllAnimatorListeners();
        holder.imgPraise.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A like result that arrives while the animation is playing is drawn here, once
                // the animation ends.
                updateLikeView(position, holder.imgPraise, holder.tvPraiseNum);
            }
            @Override
            public void onAnimationStart(Animator animation) {
            }
        });

        // The viewer's own comments get a delete action, and anyone else's get a report action.
        // The choice is captured for the click handler below.
        final boolean author = StringUtil.isAuthor(dataBean.getMediaType(), dataBean.getMediaId(), dataBean.getPgcId());
        if (author) {
            holder.tvDelete.setText("删除");
        } else {
            holder.tvDelete.setText("举报");
        }

        // A zero count shows the word "Like" in place of the number.
        if (dataBean.getUpCount() == 0) {
            holder.tvPraiseNum.setText("点赞");
        } else {
            holder.tvPraiseNum.setText(String.valueOf(dataBean.getUpCount()));
        }
        setPraiseType(dataBean.isUp, holder.imgPraise, holder.tvPraiseNum);

        String isAuthor = dataBean.getIsAuthor();
        String mediaType = dataBean.getMediaType();
        String authorTag = StringUtil.getAuthorTag(isAuthor);
        String mediaName = dataBean.getMediaName();

        String flashTag = StringUtil.getFlashTag(dataBean.getCommentOptions());

        if (!TextUtils.isEmpty(mediaName)) {
            String html = mediaName + authorTag + flashTag;
            holder.tvNickname.setHtml(html, "");
        }

        int mediaIsIdentification = dataBean.getMediaIsIdentification();

        // The badge is shown only for a "pgc" author with identification 1. INVISIBLE keeps its
        // space in the row.
        if (!TextUtils.isEmpty(mediaType) && mediaType.equals("pgc") && mediaIsIdentification == 1) {
            holder.ivVip.setVisibility(View.VISIBLE);
        } else {
            holder.ivVip.setVisibility(View.INVISIBLE);
        }
        StringUtil.setTypeFaceBold(holder.tvNickname, context);

        String toMediaType = dataBean.getToMediaType();
        String toMediaIsAuthor = dataBean.getToMediaIsAuthor();
        // Tag appended after the reply target's name in the content line below.
        String tag = StringUtil.getTag(toMediaIsAuthor, toMediaType, mediaIsIdentification);


        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserData.getNowToken() == null) {
                    TransitIntent.intentLoginActivity(context,contentType);
                } else {
                    if (author) {
                        //删除
                        new CommonDialog.Builder(context).setTitle("删除评论后将无法恢复，是否继续？")
                                .setLeftBtnText("确认").setRightBtnText("取消")
                                .setNegativeClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                            // Runs from the dialog's negative listener with the
                                            // row's id and current position.
                                            deleteComment(lists.get(position).getId(), position);
                                    }
                                }).builder().show();
                    } else {
                        //举报
                        reportComment("CT010", lists.get(position).getId(), lists.get(position).getMediaId(), lists.get(position).getPgcId(), lists.get(position).getMediaType());
                    }
                }
            }
        });

        // This replaces the avatar listener set earlier in this method, adding the pending-review
        // check.
        holder.civHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lists.get(position).isNoClick()) {
                    ToastUtil.showShort("评论成功，等待审核中");
                } else {
                    TransitIntent.intentPersonalActivity(false, lists.get(position).getPgcId(), lists.get(position).getMediaId(), lists.get(position).getMediaType());
                }
            }
        });

        holder.tvNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    TransitIntent.intentPersonalActivity(false, lists.get(position).getPgcId(), lists.get(position).getMediaId(), lists.get(position).getMediaType());
            }
        });

        holder.tvCountryTime.setText(String.valueOf(dataBean.getUpCount()));

        String toMediaName = dataBean.getToMediaName();
        String html;

        // A row with a replyId is a reply. Its content starts with "回复", the target name in color
        // #4A7EB0 and its tag, then a colon and the text. Otherwise only the content is shown.
        if (!TextUtils.isEmpty(dataBean.getReplyId())) {
            html = "回复&thinsp;<font color='#4A7EB0'>" + toMediaName + "</font>" + tag + "&thinsp;:&thinsp;" + dataBean.getContent();
        } else {
            html = dataBean.getContent();
        }

        holder.tvContent.setHtml(html, toMediaName);
        holder.tvContent.setOnIntentClickListener(new HtmlTextView.OnIntentClickListener() {
            @Override
            public void intent() {
                if (isHideEditTextDialog){
                    isHideEditTextDialog = false;
                    return;
                }
                if (UserData.getNowToken() == null) {
                    TransitIntent.intentLoginActivity(context,contentType);
                } else {
                    // Same flow as the reply button: login first, then the pending-review check,
                    // then the reply dialog.
                    if (lists.get(position).isNoClick()) {
                        ToastUtil.showShort("评论成功，等待审核中");
                    } else {
                        mEditTextDialog.initView(context, view, null,null);
                        mEditTextDialog.setHint(lists.get(position).getMediaName());
                        mEditTextDialog.setReplyObject(lists.get(position));
                        mEditTextDialog.showDialog();
                    }
                }
            }

            @Override
            public void intentPersonalDetails() {
                isHideEditTextDialog = true;
                String toMediaType = lists.get(position).getToMediaType();
                int isIdentification = lists.get(position).getToMediaIsIdentification();
                // Opens the reply target's profile only for an identified "pgc" account
                // (identification 1) or any "ugc" account. toMediaType must be non-null here.
                if ((toMediaType.equals("pgc") && isIdentification == 1) || toMediaType.equals("ugc")) {
                    String toMediaId = lists.get(position).getToMediaId();
                    TransitIntent.intentPersonalActivity(false, lists.get(position).getToPgcId(), toMediaId, toMediaType);
                }
            }
        });
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        String countryName = dataBean.getCountryName();
        String country = dataBean.getCountry();
        long createTime = dataBean.getCreateTimeStamp();
        String dateFormat = DateUtil.getDateFormat(createTime);

        String isCountryName = "";
        String isCreateTime = "";
        // countryName is preferred over country. Each non-empty part gets a "·" suffix, so a
        // country "X" and date "Y" become "X·" and "Y·" before going into R.string.country_time.
        if (!TextUtils.isEmpty(countryName)) {
            isCountryName = countryName + "·";
        } else if (!TextUtils.isEmpty(country)) {
            isCountryName = country + "·";
        }

        if (!TextUtils.isEmpty(dateFormat)) {
            isCreateTime = dateFormat + "·";
        }

        holder.tvCountryTime.setText(AppUtils.strFormat(context, R.string.country_time, isCountryName, isCreateTime));

        return convertView;
    }


    /**
     * 点赞
     */
    public void getLike(final int position, final LottieAnimationView ivFavorite, final TextView textView) {

        // Starts the like animation at once, then sends the request. The count and icon change
        // only when the callback returns.
        CommentListBean.DataBean dataBean = lists.get(position);

        if (dataBean == null) {
            return;
        }

        ivFavorite.setVisibility(View.VISIBLE);
        ivFavorite.setComposition(LottieComposition.Factory.fromFileSync(context, "middle_like.json"));
        ivFavorite.playAnimation();

        LikeRequestBean likeRequestBean = LikeRequestBean.getInstance();
        // Fields that have no value for a comment like are set to null explicitly on the request
        // object.
        likeRequestBean.setChannel_id(null);
        likeRequestBean.setChannel_name(null);
        likeRequestBean.setContent(dataBean.getContent());
        likeRequestBean.setCategory(null);
        likeRequestBean.setContentType("CT013");
        likeRequestBean.setRelationId(dataBean.getId());
        likeRequestBean.setPosition(-1);
        likeRequestBean.setType(1);
        likeRequestBean.setRelatedMediaId(dataBean.getRelatedMediaId());
        likeRequestBean.setRelatedMediaType(dataBean.getRelatedMediaType());
        likeRequestBean.setRelatedPgcId(dataBean.getRelatedPgcId());
        likeRequestBean.setLikeType("icon");
        likeRequestBean.setContentTitle(dataBean.getRelatedTitle());
        likeRequestBean.setPublishTime(dataBean.getCreateTimeStamp());
        likeRequestBean.setMediaId(dataBean.getMediaId());
        likeRequestBean.setMediaType(dataBean.getMediaType());
        likeRequestBean.setPgcId(dataBean.getPgcId());
        likeRequestBean.setMediaNam(dataBean.getMediaName());

        business.like(likeRequestBean,new LikeListener() {
            @Override
            public void like(int type,int requestPosition) {
                // A type of 1 means liked and raises the count by one. Any other value lowers it,
                // so a count of 3 becomes 4 or 2.
                dataBean.isUp = type==0?false:true;
                if (type==1){
                    lists.get(position).setUpCount(lists.get(position).getUpCount()+1);
                }else {
                    lists.get(position).setUpCount(lists.get(position).getUpCount()-1);
                }
                // The owner learns of the change with this adapter's group position, the comment
                // id and the new status.
                if (CommentAdapter.this.listener!=null){
                    CommentAdapter.this.listener.praiseListener(groupPosition,lists.get(position).getId(),type);
                }

                // If the animation is still running, the onAnimationEnd listener set in getView
                // does this redraw instead.
                if (!ivFavorite.isAnimating()){
                    updateLikeView(position, ivFavorite, textView);
                }
            }
        });
    }

    private void setPraiseType(boolean isPraised, ImageView ivFavorite, TextView textView) {
        if (isPraised) {
            ivFavorite.setImageResource(R.mipmap.icon_praised);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_FF3E35));
        } else {
            ivFavorite.setImageResource(R.mipmap.icon_praise_normal);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_A1A3AF));
        }
    }

    /**
     * Redraws the count and icon from the row's current data. A count pushed below 0 by an unlike
     * is stored back as 0, then shown as "Like".
     */
    public void updateLikeView(int position, LottieAnimationView ivFavorite, TextView textView) {
        CommentListBean.DataBean dataBean = lists.get(position);

        if (dataBean == null) {
            return;
        }

        if (dataBean.getUpCount() < 1) {
            dataBean.setUpCount(0);
        }

        if (dataBean.getUpCount() == 0) {
            textView.setText("点赞");
        } else {
            textView.setText(dataBean.getUpCount() + "");
        }
        if (dataBean.isUp) {
            ivFavorite.setImageResource(R.mipmap.icon_praised);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_FF3E35));
        } else {
            ivFavorite.setImageResource(R.mipmap.icon_praise_normal);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_A1A3AF));
        }
    }

    /**
     * Sends the delete. On success the row is removed, the parent count is lowered and the list is
     * redrawn.
     */
    public void deleteComment(String id, int position) {
        business.deleteComment(id, position, new CommentListener() {
            @Override
            public void deleteComment(int position) {
                // The id is read before lists.remove below, while position still points at the
                // deleted row.
                if (listener!=null){
                    listener.deleteListener(groupPosition,lists.get(position).getId());
                }
                int count = dataParentBean.getCommentCount() - 1;
                dataParentBean.setCommentCount(count);

                // When the last comment is gone, the title is swapped for the empty view and any
                // refresh or load-more is ended.
                if (count == 0) {
                    llCommentTitle.setVisibility(View.GONE);
                    llNoComment.setVisibility(View.VISIBLE);
                    smartRefreshLayout.finishLoadMore(10);
                    smartRefreshLayout.finishRefresh();
                }

                dataParentBean.setCommentCount(count);
                tvCommentNum.setText(String.valueOf(dataParentBean.getCommentCount()));
                // Removing by position assumes the list has not shifted since the tap.
                lists.remove(position);
                notifyDataSetChanged();
            }

            @Override
            public void comment(PublishCommentBean dataBean, int groupPositionAndIsRefresh) {

            }
        });
    }

    /**
     * Builds a report for one comment and hands it to the business layer. The caller passes the
     * content type code and the comment's author ids.
     */
    public void reportComment(String contentType, String id, String mediaId, String pgcId, String mediaType) {
        ReportRequestBean reportRequestBean = ReportRequestBean.getInstance();
        reportRequestBean.setContentType(contentType);
        reportRequestBean.setContentId(id);
        reportRequestBean.setReportedMediaId(mediaId);
        reportRequestBean.setReportedPgcId(pgcId);
        reportRequestBean.setReportedMediaType(mediaType);
        business.report(reportRequestBean);
    }

    /** One post comment: author, text, time and likes; avatar, reply, like and select go to callback. */
    private void bindPostComment(final int position, final ViewHolder holder) {
        final CommentBean bean = itemList.get(position);
        GlideUtil.showHkImage(bean.getAvatar(), holder.civHeader);
        // Post comments never show the badge or the delete/report action, so recycled rows from
        // the other mode are reset here.
        holder.ivVip.setVisibility(View.INVISIBLE);
        holder.tvNickname.setText(StringUtil.setStrText(bean.getNickName()));
        holder.tvContent.setText(StringUtil.setStrText(bean.getContent()));
        holder.tvCountryTime.setText(DateUtil.getDateFormat(bean.getCreateTime()));
        holder.tvPraiseNum.setText(StringUtil.setStrText(bean.getUpNum()));
        // An up value of "y" selects the red like icon. Any other value, null included, shows the
        // plain one.
        holder.imgPraise.setImageResource("y".equals(bean.getUp()) ? R.mipmap.icon_comment_likes_red : R.mipmap.icon_comment_likes);
        holder.tvDelete.setVisibility(View.GONE);
        holder.civHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.avatarClick(bean.getMemberId(), bean.getPostId());
            }
        });
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.details(bean.getMemberId(), bean.getPostId(), bean.getCommentNum());
            }
        });
        holder.llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not change the count itself. The callback gets the current up
                // value and position to do so.
                if (callback != null) callback.like(bean.getPostId(), bean.getUp(), position);
            }
        });
        holder.imgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) return;
                // The menu opens beside the tapped icon.
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // Screen x and y of the tapped icon let the callback place its menu. concernType
                // is passed as the isAtt argument.
                callback.more(bean.getMemberId(), bean.getTopicId(), bean.getPostId(), bean.getConcernType(), location[0], location[1]);
            }
        });
    }

    /** Taps on a post comment row. */
    public interface MyCallback {
        void avatarClick(String memberId, String postId);

        void details(String memberId, String postId, String num);

        void like(String postId, String up, int position);

        void more(String memberId, String topicId, String postId, String isAtt, int x, int y);
    }

    public void setOnChildCommentListener(OnChildCommentListener onChildCommentListener){
        this.listener = onChildCommentListener;
    }

    /**
     * Gets delete and like results for rows of the DataBean list, with the group position given to
     * the constructor and the comment id.
     */
    public interface OnChildCommentListener {
        public void deleteListener(int groupPosition, String id);

        /**
         * upStatus is the type value returned by the like request, where 1 means liked.
         */
        public void praiseListener(int groupPosition,String id,int upStatus);
    }

}
