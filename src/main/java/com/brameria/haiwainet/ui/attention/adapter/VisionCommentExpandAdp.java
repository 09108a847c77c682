/*
 * Backs an expandable comment list in which each group row is a top-level comment from answerList
 * and each child row is one of its replies, with at most three replies shown per comment.
 * getGroupView and getChildView refill recycled holders and attach click listeners for like,
 * delete, report and reply, and for opening profile or "more comments" screens. Replies go through
 * the shared EditTextDialog, and likes, deletes and reports go through ContentServiceBusiness. The
 * like and delete callbacks edit the beans in answerList, the article count in baseSearchBean and
 * the caller's count views, then call notifyDataSetChanged. setBaseSearchBean must be called
 * before a like or delete is tapped, because those paths read it without a null check. The
 * expanded or shrunk state of long texts is kept per comment or reply id, so it survives row
 * recycling.
 */
package com.brameria.haiwainet.ui.attention.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.aliyun.svideo.base.widget.beauty.seekbar.IndicatorUtils;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.framework.bean.PublishCommentBean;
import com.brameria.haiwainet.framework.bean.ReportRequestBean;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.ui.comment.CExpandableListView;
import com.brameria.haiwainet.ui.haike.view.EditTextDialog;
import com.brameria.haiwainet.ui.home.bean.CommentListBean;
import com.brameria.haiwainet.ui.htmltext.HtmlTextView;
import com.brameria.haiwainet.ui.huodong.widget.CommonDialog;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.nearby.listener.CommentListener;
import com.brameria.haiwainet.ui.nearby.listener.LikeListener;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisionCommentExpandAdp extends BaseExpandableListAdapter {
    private Activity activity;
    /**
     * Top-level comments, one per group. The list is held by reference and edited in place (insert
     * at 0, remove, set), so those changes write through to the caller's list.
     */
    private List<CommentListBean.DataBean> answerList;
    /**
     * These are the caller's screen views. The five-argument constructor leaves them null, and
     * deleteComment null-checks all but celComment before updating them.
     */
    private LinearLayout llNoComment;
    private LinearLayout llCommentTitle;
    private CExpandableListView celComment;
    private TextView tvComment;
    private TextView tvCommentNum;
    //回复EditView对话框
    private EditTextDialog mEditTextDialog;
    private View mView;
    private String contentType;
    /**
     * Decides how deleteComment shows tvCommentNum. When true, the view stays visible with the
     * "条评论" (comments) suffix, even at zero. When false, it shows the bare number and hides the
     * view when the count or the list reaches zero.
     */
    private boolean isTextNumeVisible = false;
    /**
     * The article that these comments belong to. It supplies the channel, title, author and
     * timestamp sent with each like, the extras for the more-comments screen, and the running
     * comment total that deleteComment rewrites.
     */
    private BaseSearchBean baseSearchBean;
    private ContentServiceBusiness business;
    /**
     * HtmlTextView expand state keyed by comment or reply id. The expand and shrink listeners
     * write to it, and each rebind reads it back, so a row reused for another comment gets that
     * comment's state rather than the previous occupant's. Group and reply ids share this one map.
     */
    private Map<String, Integer> mPositionsAndStates;
    /**
     * Both widths are 0 until the first row of that kind has been laid out and measured through
     * post. Rows bound before then pass width 0 to updateForRecyclerView.
     */
    private int tvGroupWidth; //父评论控件宽度
    private int tvChildWidth;//子评论控件宽度
    private int distance;
    /**
     * Forwarded to EditTextDialog.initView every time a reply dialog opens.
     */
    private Boolean isPopuWindow;
    //点击了回复对象的名称，跳过随后的回复弹窗
    private boolean isHideEditTextDialog;

    // 构造函数
    public VisionCommentExpandAdp(Activity activity, CExpandableListView celComment, LinearLayout llCommentTitle,
                                  LinearLayout llNoComment, TextView tvComment,
                                  TextView tvCommentNum, ContentServiceBusiness business, View mView, EditTextDialog editTextDialog, String contentType) {
        mPositionsAndStates = new HashMap<>();
        this.activity = activity;
        this.celComment = celComment;
        this.llCommentTitle = llCommentTitle;
        this.llNoComment = llNoComment;
        this.tvComment = tvComment;
        this.mView = mView;
        this.tvCommentNum = tvCommentNum;
        this.business = business;
        mEditTextDialog = editTextDialog;
        // This constructor always fixes isPopuWindow to false. The next constructor takes the
        // value from the caller.
        this.isPopuWindow = false;
        this.contentType = contentType;
        distance = IndicatorUtils.dp2px(activity, 3f);
    }

    public VisionCommentExpandAdp(Activity activity, CExpandableListView celComment, LinearLayout llCommentTitle, LinearLayout llNoComment,
                                  TextView tvComment,
                                  TextView tvCommentNum, ContentServiceBusiness business, View mView, EditTextDialog editTextDialog, String contentType, Boolean isPopuWindow) {
        mPositionsAndStates = new HashMap<>();
        this.activity = activity;
        this.celComment = celComment;
        this.llCommentTitle = llCommentTitle;
        this.llNoComment = llNoComment;
        this.tvComment = tvComment;
        this.mView = mView;
        this.tvCommentNum = tvCommentNum;
        this.business = business;
        mEditTextDialog = editTextDialog;
        this.isPopuWindow = isPopuWindow;
        this.contentType = contentType;
        distance = IndicatorUtils.dp2px(activity, 3f);
    }

    /**
     * This constructor sets only activity, business, view, dialog and the expand state map. The list view, title and
     * empty views, count views, contentType and isPopuWindow stay unset, and typeArticle is not
     * stored.
     */
    public VisionCommentExpandAdp(Activity activity, ContentServiceBusiness business, View mView, EditTextDialog editTextDialog, String typeArticle) {
        mPositionsAndStates = new HashMap<>();
        this.activity = activity;
        this.business = business;
        this.mView = mView;
        mEditTextDialog = editTextDialog;
    }

    public void setBaseSearchBean(BaseSearchBean baseSearchBean) {
        this.baseSearchBean = baseSearchBean;
    }

    @Override
    public int getGroupCount() {
        // A null list, as before setDataList runs, counts as zero groups, so the list renders
        // empty instead of failing.
        return answerList != null ? answerList.size() : 0;
    }

    /**
     * Replaces the backing list by reference and redraws, so later inserts and removals made by
     * this adapter change the caller's list too.
     */
    public void setDataList(List<CommentListBean.DataBean> answerList) {
        this.answerList = answerList;
        notifyDataSetChanged();
    }

    /**
     * Removes the group at position, which must be a valid index or remove throws. Stored expand
     * states are keyed by id, so they do not shift onto the rows that move up.
     */
    public void delete(int position) {
        answerList.remove(position);
        notifyDataSetChanged();
    }

    public void update(int position, CExpandableListView celComment, int comments, int likes, boolean commented, boolean liked) {
        celComment.expandGroup(position);
        notifyDataSetChanged();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Caps the visible replies at three. For example, a reply list of 5 gives 3 and a list of
        // 2 gives 2, while a null comment or null reply list gives 0. The remaining replies are
        // reached through the "view all" link on the third child row.
        if (answerList != null && answerList.get(groupPosition) != null) {
            if (answerList.get(groupPosition).getReplyList() != null)
                return answerList.get(groupPosition).getReplyList().size() <= 3 ? answerList.get(groupPosition).getReplyList().size() : 3;
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return answerList.get(groupPosition);
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the full reply list. Valid child positions stay below 3 because getChildrenCount
        // caps them.
        return answerList.get(groupPosition).getReplyList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getCombinedChildId packs the group and child positions into one id, so a child id never
        // equals a group id.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    // 父节点视图
    @Override
    public View getGroupView(final int groupPosition, boolean isExpand, View convertView, ViewGroup viewGroup) {
        // Standard holder reuse: a new row is inflated and bound once and keeps its holder in the
        // view tag, and a recycled row gets its holder back from that tag. Because rows are
        // reused, every listener and visible property below is set again on each call.
        final GroupHolder groupHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_details_comment, viewGroup, false);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // Fills the row only when the list exists and its first entry is non-null. Otherwise the
        // view is returned unchanged.
        if (answerList != null && answerList.size() > 0 && answerList.get(0) != null) {
            final String content;
            RelativeLayout.LayoutParams paramsHeader = (RelativeLayout.LayoutParams) groupHolder.llHeader.getLayoutParams();
            RelativeLayout.LayoutParams paramsBottom = (RelativeLayout.LayoutParams) groupHolder.linBottom.getLayoutParams();
            // The first comment sits 8 dp below the top of the list, and every later comment gets
            // 16 dp of separation.
            if (groupPosition == 0) {
                paramsHeader.topMargin = ScreenUtil.dip2px(activity, 8);

            } else {
                paramsHeader.topMargin = ScreenUtil.dip2px(activity, 16);

            }
            // The bottom strip gets 8 dp of space below it only when reply rows follow, so the gap
            // to the first child exists just when a child does.
            if (getChildrenCount(groupPosition) <= 0) {
                paramsBottom.bottomMargin = 0;
            } else {
                paramsBottom.bottomMargin = ScreenUtil.dip2px(activity, 8);

            }
            groupHolder.llHeader.setLayoutParams(paramsHeader);
            groupHolder.linBottom.setLayoutParams(paramsBottom);
            content = answerList.get(groupPosition).getContent();
            String countryCode = answerList.get(groupPosition).getCountry();
            String date = DateUtil.getDateFormat(answerList.get(groupPosition).getCreateTimeStamp());
            String countryName = answerList.get(groupPosition).getCountryName();

            // Builds the country prefix from the country name if there is one, otherwise the
            // country code, otherwise an empty string. For example, an empty name with code "US"
            // gives "US  ·  ". A non-empty date gets three trailing spaces, and both parts fill
            // the country_time format string.
            if (TextUtils.isEmpty(countryName)) {
                countryName = TextUtils.isEmpty(countryCode) ? "" : countryCode + "  ·  ";

            } else {
                countryName += "  ·  ";
            }
            if (TextUtils.isEmpty(date)) {
                date = "";
            } else {
                date += "   ";
            }
            groupHolder.tvCountryTime.setText(AppUtils.strFormat(activity, R.string.country_time, countryName, date));
            String isSelected = answerList.get(groupPosition).getIsSelected();
            String isAuthor = answerList.get(groupPosition).getIsAuthor();
            String mediaType = answerList.get(groupPosition).getMediaType();
            int mediaIsIdentification = answerList.get(groupPosition).getMediaIsIdentification();
            // The badge shows only for mediaType "pgc" with identification flag 1. INVISIBLE keeps
            // its space in the layout, while VISIBLE shows it.
            if (TextUtils.isEmpty(mediaType) || !mediaType.equals("pgc") || mediaIsIdentification != 1) {
                groupHolder.ivVip.setVisibility(View.INVISIBLE);
            } else {
                groupHolder.ivVip.setVisibility(View.VISIBLE);
            }
            //html评论者名称
            String name = answerList.get(groupPosition).getMediaName();
            // Names longer than 14 characters are cut to their first 14 plus "...", so a
            // 20-character name shows 14 characters and the dots. The author, selected and flash
            // tags from StringUtil are then appended, and the result is rendered as HTML.
            if (!TextUtils.isEmpty(name)) {
                String realName = name;
                if (name.length() > 14) {
                    realName = name.substring(0, 14) + "...";
                }
                realName = realName + "   ";

                realName += StringUtil.getAuthorTag(isAuthor)
                        + StringUtil.getSelectedTag(isSelected)
                        + StringUtil.getFlashTag(answerList.get(groupPosition).getCommentOptions());

                groupHolder.tvNickname.setHtml(realName, "");
            }

            StringUtil.setTypeFaceBold(groupHolder.tvNickname, activity);
            //是否点赞
            if (answerList.get(groupPosition).getUpCount() == 0) {
                // A zero count shows "点赞" (like) instead of 0. setPraiseType below applies the
                // same rule again together with the icon and colour.
                groupHolder.tvPraiseNum.setText("点赞");
            } else {
                groupHolder.tvPraiseNum.setText(String.valueOf(answerList.get(groupPosition).getUpCount()));
            }
            setPraiseType(answerList.get(groupPosition), groupHolder.imgPraise, groupHolder.tvPraiseNum);

            GlideUtil.showHkImage(answerList.get(groupPosition).getMediaIcon(), groupHolder.civHeader);

            //获取父评论的宽度
            if (tvGroupWidth == 0) {
                // Measures the text width once, after layout, through post. Until the measurement
                // arrives, tvGroupWidth stays 0 for every row bound.
                groupHolder.tvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        tvGroupWidth = groupHolder.tvContent.getWidth();
                    }
                });
            }
            // The tag carries the comment id, so the shared expand listener can store the state
            // under that id rather than under the row position.
            groupHolder.tvContent.setTag(answerList.get(groupPosition).getId());

            groupHolder.tvContent.setExpandListener(new HtmlTextView.OnExpandListener() {
                @Override
                public void onExpand(HtmlTextView view) {
                    final Object tag = view.getTag();
                    if (tag != null && tag instanceof String) {
                        mPositionsAndStates.put((String) tag, view.getExpandState());
                    }
                }

                @Override
                public void onShrink(HtmlTextView view) {
                    final Object tag = view.getTag();
                    if (tag != null && tag instanceof String) {
                        mPositionsAndStates.put((String) tag, view.getExpandState());
                    }
                }
            });
            // The Lottie view is reused across rows, so the old listener is removed first. Without
            // this, each rebind would add one more listener that redraws an older bean.
            groupHolder.imgPraise.removeAllAnimatorListeners();
            groupHolder.imgPraise.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Restores the static icon from the bean once the like animation ends.
                    // groupPosition was captured at bind time, so if rows have been deleted since
                    // then it is clamped to the last index. For example, position 4 in a list now
                    // of size 3 reads index 2.
                    int pos;
                    if (groupPosition >= answerList.size()) {
                        pos = answerList.size() - 1;
                    } else {
                        pos = groupPosition;
                    }
                    setPraiseType(answerList.get(pos), groupHolder.imgPraise, groupHolder.tvPraiseNum);
                }
            });
            groupHolder.llPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A comment still under review (isNoClick) only shows the "awaiting review"
                    // toast. Otherwise the fast-click guard drops rapid repeated taps before
                    // getLike runs.
                    if (answerList.get(groupPosition).isNoClick()) {
                        ToastUtil.showShort("评论成功，等待审核中");
                    } else if (AppUtils.isFastClickNoToast()) {
                        getLike(answerList.get(groupPosition), null, groupHolder.imgPraise, groupHolder.tvPraiseNum, groupPosition, -1);
                    }
                }
            });

            // Whether the current user wrote this comment decides the action: "删除" (delete) after
            // confirmation for the author, or "举报" (report) for anyone else.
            final boolean author = StringUtil.isAuthor(answerList.get(groupPosition).getMediaType(),
                    answerList.get(groupPosition).getMediaId(), answerList.get(groupPosition).getPgcId());

            if (author) {
                groupHolder.tvDelete.setText("删除");
            } else {
                groupHolder.tvDelete.setText("举报");
            }

            groupHolder.civHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransitIntent.intentPersonalActivity(false, answerList.get(groupPosition).getPgcId(),
                            answerList.get(groupPosition).getMediaId(), answerList.get(groupPosition).getMediaType());
                }
            });
            groupHolder.tvNickname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransitIntent.intentPersonalActivity(false, answerList.get(groupPosition).getPgcId(), answerList.get(groupPosition).getMediaId(),
                            answerList.get(groupPosition).getMediaType());
                }
            });
            groupHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null token means no one is logged in, so the login screen opens instead of
                    // a delete or report.
                    if (UserData.getNowToken() == null) {
                        TransitIntent.intentLoginActivity(activity, contentType);
                    } else if (author) {
                        new CommonDialog.Builder(activity)
                                .setTitle("删除评论后将无法恢复，是否继续？")
                                .setLeftBtnText("确认")
                                .setRightBtnText("取消")
                                .setNegativeClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The delete is run from the listener passed to
                                        // setNegativeClickListener. isChild false makes the
                                        // callback remove the whole comment and its replies.
                                        deleteComment(answerList.get(groupPosition).getId(), groupPosition, 0, false);
                                    }
                                }).builder().show();

                    } else {
                        // A top-level comment is reported with content type CT010, and a reply (in
                        // the child row) with CT013.
                        reportComment("CT010", answerList.get(groupPosition).getId(),
                                answerList.get(groupPosition).getMediaId(), answerList.get(groupPosition).getPgcId(), answerList.get(groupPosition).getMediaType());
                    }
                }
            });

            groupHolder.relComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row area opens the more-comments screen unless the comment is
                    // under review. In that case a logged-out user is sent to login and a
                    // logged-in user sees the review toast.
                    if (!answerList.get(groupPosition).isNoClick()) {
                        TransitIntent.intentMoreCommentActivity(intentBundle(answerList.get(groupPosition).getId(),
                                answerList.get(groupPosition).getRelatedId(), groupPosition, "CT010"));
                    } else if (UserData.getNowToken() == null) {
                        TransitIntent.intentLoginActivity(activity, contentType);
                    } else {
                        ToastUtil.showShort("评论成功，等待审核中");
                    }
                }
            });

            groupHolder.tvContent.setOnIntentClickListener(new HtmlTextView.OnIntentClickListener() {
                @Override
                public void intent() {
                    if (answerList.get(groupPosition).isNoClick()) {
                        ToastUtil.showShort("评论成功，等待审核中");
                    } else if (UserData.getNowToken() == null) {
                        TransitIntent.intentLoginActivity(activity, contentType);
                    } else if (mEditTextDialog != null) {
                        // The dialog is shared and its position, child flag and reply object are
                        // static, so each open resets all of them. A null reply object makes the
                        // reply target the top-level comment itself.
                        mEditTextDialog.initView(activity, mView, null, null, isPopuWindow);
                        EditTextDialog.setPosition(groupPosition);
                        EditTextDialog.setIsHasChild(true);
                        mEditTextDialog.setHint(answerList.get(groupPosition).getMediaName());
                        EditTextDialog.setReplyObject(null);
                        mEditTextDialog.isShowFlash(false);
                        mEditTextDialog.showDialog();
                    }
                }

                @Override
                public void intentPersonalDetails() {
                }
            });
            if (!TextUtils.isEmpty(content)) {
                // Restores the saved expand state for this comment id, or 0 when none was saved.
                Integer expandState = mPositionsAndStates.get(answerList.get(groupPosition).getId());
                groupHolder.tvContent.updateForRecyclerView(content, "", tvGroupWidth, expandState != null ? expandState : 0);
            }
            StringUtil.setTypeFaceBold(groupHolder.tvReply, activity);
            groupHolder.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (answerList.get(groupPosition).isNoClick()) {
                        ToastUtil.showShort("审核中");
                    } else if (UserData.getNowToken() == null) {
                        TransitIntent.intentLoginActivity(activity, contentType);
                    } else if (mEditTextDialog != null) {
                        mEditTextDialog.initView(activity, mView, null, null, isPopuWindow);
                        EditTextDialog.setPosition(groupPosition);
                        EditTextDialog.setIsHasChild(true);
                        mEditTextDialog.setHint(answerList.get(groupPosition).getMediaName());
                        EditTextDialog.setReplyObject(null);
                        // Unlike the text-tap path above, the reply button also hands the comment
                        // itself to setReplyComment.
                        EditTextDialog.setReplyComment(answerList.get(groupPosition));
                        mEditTextDialog.isShowFlash(false);
                        mEditTextDialog.showDialog();
                    }
                }
            });

        }
        return convertView;
    }

    // 子节点视图
    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView,
                             ViewGroup viewGroup) {
        // Same holder reuse as the group row, with the reply layout.
        final ChildHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_details_reply_comment, viewGroup, false);
            viewHolder = new ChildHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildHolder) convertView.getTag();
        }
        if (answerList != null && answerList.size() > 0 && answerList.get(0) != null) {
            RelativeLayout.LayoutParams paramsTop = (RelativeLayout.LayoutParams) viewHolder.llTop.getLayoutParams();
            RelativeLayout.LayoutParams paramsBottom = (RelativeLayout.LayoutParams) viewHolder.llBottom.getLayoutParams();
            // Only the first reply sits flush under its comment, and later replies get 8 dp above
            // them.
            if (childPosition == 0) {
                paramsTop.topMargin = 0;
            } else {
                paramsTop.topMargin = ScreenUtil.dip2px(activity, 8);
            }
            viewHolder.llTop.setLayoutParams(paramsTop);
            //回复列表
            List<CommentListBean.DataBean.ReplyListBean> mchildarea = answerList.get(groupPosition).getReplyList();
            // Reads from the full reply list. childPosition stays within the first three entries
            // because of the cap in getChildrenCount.
            CommentListBean.DataBean.ReplyListBean replyListBean = mchildarea.get(childPosition);

            String toMediaName = replyListBean.getToMediaName();
            String countryCode = replyListBean.getCountry();
            String date = DateUtil.getDateFormat(replyListBean.getCreateTimeStamp());
            //评论者头像
            GlideUtil.showHkImage(replyListBean.getMediaIcon(), viewHolder.civHeader);

            String countryName = mchildarea.get(childPosition).getCountryName();
            if (TextUtils.isEmpty(countryName)) {
                countryName = TextUtils.isEmpty(countryCode) ? "" : countryCode + "  ·  ";
            } else {
                countryName += "  ·  ";
            }
            if (TextUtils.isEmpty(date)) {
                date = "";
            } else {
                // Unlike the group row, a reply's date ends with a "  ·  " separator rather than
                // spaces.
                date += "  ·  ";
            }
            // Uses the comment's getCommentCount, not the size of its reply list. When that count
            // is above 3, only the third row (index 2) shows "查看全部N条回复 >" (view all N replies).
            // With a count of 7, index 2 shows the link and indexes 0 and 1 hide it. Hiding it on
            // every other row also clears a link left on a recycled view.
            if (answerList.get(groupPosition).getCommentCount() > 3) {
                if (childPosition == 2) {
                    viewHolder.tvCheckOutRemainingNum.setVisibility(View.VISIBLE);
                    viewHolder.tvCheckOutRemainingNum.setText("查看全部" + answerList.get(groupPosition).getCommentCount() + "条回复" + " >");
                } else {
                    viewHolder.tvCheckOutRemainingNum.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tvCheckOutRemainingNum.setVisibility(View.GONE);
            }

            viewHolder.tvCountryTime.setText(AppUtils.strFormat(activity, R.string.country_time, countryName, date));
            //是否点赞
            if (replyListBean.getUpCount() == 0) {
                viewHolder.tvPraiseNum.setText("点赞");
            } else {
                viewHolder.tvPraiseNum.setText(String.valueOf(replyListBean.getUpCount()));
            }
            viewHolder.civHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mchildarea.get(childPosition).isNoClick()) {
                        ToastUtil.showShort("评论成功，等待审核中");
                    } else {
                        TransitIntent.intentPersonalActivity(false, mchildarea.get(childPosition).getPgcId(), mchildarea.get(childPosition).getMediaId(),
                                mchildarea.get(childPosition).getMediaType());
                    }
                }
            });

            String isAuthor = replyListBean.getIsAuthor();
            String mediaType = replyListBean.getMediaType();
            String authorTag = StringUtil.getAuthorTag(isAuthor);
            int mediaIsIdentification = mchildarea.get(childPosition).getMediaIsIdentification();
            if (TextUtils.isEmpty(mediaType) || !mediaType.equals("pgc") || mediaIsIdentification != 1) {
                viewHolder.ivVip.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.ivVip.setVisibility(View.VISIBLE);
            }
            String toMediaType = replyListBean.getToMediaType();

            String tag = StringUtil.getTag(replyListBean.getToMediaIsAuthor(), toMediaType,
                    mchildarea.get(childPosition).getToMediaIsIdentification());
            String html;
            // A reply to a named user (non-empty replyId) starts with "回复" (reply), then the
            // target's name in blue and its tag, then a colon padded with thin spaces, then the
            // content. A reply with no replyId shows its content alone.
            if (!TextUtils.isEmpty(replyListBean.getReplyId())) {
                html = "回复&thinsp;<font color='#4A7EB0' size='24'>" + toMediaName + "</font>" + tag + "&thinsp;:&thinsp;" + replyListBean.getContent();
            } else {
                html = replyListBean.getContent();
            }
            if (!TextUtils.isEmpty(html)) {
                Integer expandState = mPositionsAndStates.get(mchildarea.get(childPosition).getId());
                viewHolder.tvContent.updateForRecyclerView(html, toMediaName, tvChildWidth, expandState == null ? 0 : expandState);
            }

            // Reply names are truncated to 14 characters in the same way as comment names, but
            // only the author tag is appended.
            String realName = replyListBean.getMediaName();
            if (realName != null && realName.length() > 14) {
                realName = realName.substring(0, 14) + "...";
            }

            StringUtil.setTypeFaceBold(viewHolder.tvNickname, activity);
            if (!TextUtils.isEmpty(realName)) {
                realName += authorTag;
                viewHolder.tvNickname.setHtml(realName, "");
            }

            // Cleared before adding for the same reason as in the group row: the Lottie view is
            // reused by other replies.
            viewHolder.imgPraise.removeAllAnimatorListeners();
            viewHolder.imgPraise.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setPraiseType(mchildarea.get(childPosition), viewHolder.imgPraise, viewHolder.tvPraiseNum);
                }
            });
            viewHolder.llPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mchildarea.get(childPosition).isNoClick()) {
                        ToastUtil.showShort("评论成功，等待审核中");
                    } else {
                        // Passing null for the comment makes getLike send the request as a reply
                        // like, with content type CT013.
                        getLike(null, mchildarea.get(childPosition), viewHolder.imgPraise, viewHolder.tvPraiseNum, groupPosition, childPosition);
                    }

                }
            });
            // Opens the full reply list of the parent comment with the same extras as tapping the
            // group row.
            viewHolder.tvCheckOutRemainingNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransitIntent.intentMoreCommentActivity(intentBundle(answerList.get(groupPosition).getId(),
                            answerList.get(groupPosition).getRelatedId(), groupPosition, "CT010"));
                }
            });

            StringUtil.setTypeFaceBold(viewHolder.tvReply, activity);
            // Replying to a reply sets that reply as the reply object and its author as the hint,
            // with the child flag true.
            viewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mchildarea.get(childPosition).isNoClick()) {
                        ToastUtil.showShort("评论成功，等待审核中");
                    } else if (UserData.getNowToken() == null) {
                        TransitIntent.intentLoginActivity(activity, contentType);
                    } else if (mEditTextDialog != null) {
                        mEditTextDialog.initView(activity, mView, null, null, isPopuWindow);
                        EditTextDialog.setPosition(groupPosition);
                        EditTextDialog.setIsHasChild(true);
                        EditTextDialog.setReplyObject(mchildarea.get(childPosition));
                        mEditTextDialog.setHint(mchildarea.get(childPosition).getMediaName());
                        mEditTextDialog.isShowFlash(false);
                        mEditTextDialog.showDialog();
                    }
                }
            });

            // Authorship decides delete or report exactly as in the group row, but on the reply's
            // own id.
            final boolean author = StringUtil.isAuthor(replyListBean.getMediaType(), replyListBean.getMediaId(), replyListBean.getPgcId());

            if (author) {
                viewHolder.tvDelete.setText("删除");
            } else {
                viewHolder.tvDelete.setText("举报");
            }
            setPraiseType(mchildarea.get(childPosition), viewHolder.imgPraise, viewHolder.tvPraiseNum);

            viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserData.getNowToken() == null) {
                        TransitIntent.intentLoginActivity(activity, contentType);
                    } else if (author) {
                        new CommonDialog.Builder(activity)
                                .setTitle("删除评论后将无法恢复，是否继续？")
                                .setLeftBtnText("确认")
                                .setRightBtnText("取消")
                                .setNegativeClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        deleteComment(replyListBean.getId(), groupPosition, childPosition, true);
                                    }
                                }).builder().show();
                    } else {
                        reportComment("CT013", replyListBean.getId(), replyListBean.getMediaId(), replyListBean.getPgcId(), replyListBean.getMediaType());
                    }
                }
            });
            // Measures the reply text width once after layout. Until then, tvChildWidth stays 0.
            if (tvChildWidth == 0) {
                viewHolder.tvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        tvChildWidth = viewHolder.tvContent.getWidth();
                    }
                });
            }
            viewHolder.tvContent.setTag(mchildarea.get(childPosition).getId());

            viewHolder.tvContent.setExpandListener(new HtmlTextView.OnExpandListener() {
                @Override
                public void onExpand(HtmlTextView view) {
                    final Object tag = view.getTag();
                    if (tag != null && tag instanceof String) {
                        mPositionsAndStates.put((String) tag, view.getExpandState());
                    }
                }

                @Override
                public void onShrink(HtmlTextView view) {
                    final Object tag = view.getTag();
                    if (tag != null && tag instanceof String) {
                        mPositionsAndStates.put((String) tag, view.getExpandState());
                    }
                }
            });
            viewHolder.tvContent.setOnIntentClickListener(new HtmlTextView.OnIntentClickListener() {
                @Override
                public void intentPersonalDetails() {
                    // A tap on the target name sets isHideEditTextDialog, so the next intent()
                    // call returns early instead of opening the reply dialog. The profile opens
                    // only for a "ugc" target or a verified "pgc" target, and getToMediaType must
                    // not be null here.
                    isHideEditTextDialog = true;
                    String mediaType = mchildarea.get(childPosition).getToMediaType();
                    int mediaIsIdentification = mchildarea.get(childPosition).getToMediaIsIdentification();
                    if ((mediaType.equals("pgc") && mediaIsIdentification == 1) ||
                            mediaType.equals("ugc")) {
                        String mediaId = mchildarea.get(childPosition).getToMediaId();
                        TransitIntent.intentPersonalActivity(false, mchildarea.get(childPosition).getToPgcId(), mediaId,
                                mediaType);
                    }
                }

                @Override
                public void intent() {
                    // The flag is consumed once, so only the single reply-dialog open that comes
                    // right after a name tap is skipped.
                    if (isHideEditTextDialog) {
                        isHideEditTextDialog = false;
                        return;
                    }
                    if (mchildarea.get(childPosition).isNoClick()) {
                        ToastUtil.showShort("评论成功，等待审核中");
                    } else if (UserData.getNowToken() == null) {
                        TransitIntent.intentLoginActivity(activity, contentType);
                    } else if (mEditTextDialog != null) {
                        mEditTextDialog.initView(activity, mView, null, null, isPopuWindow);
                        EditTextDialog.setPosition(groupPosition);
                        // This path differs from the reply button only in setting the child flag
                        // to false.
                        EditTextDialog.setIsHasChild(false);
                        EditTextDialog.setReplyObject(mchildarea.get(childPosition));
                        mEditTextDialog.setHint(mchildarea.get(childPosition).getMediaName());
                        mEditTextDialog.isShowFlash(false);
                        mEditTextDialog.showDialog();
                    }
                }
            });

        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setTextNumVisible(boolean isTextNumeVisible) {
        this.isTextNumeVisible = isTextNumeVisible;
    }

    //添加评论
    public void addTheCommentData(CommentListBean.DataBean answerListBean, CExpandableListView celComment) {
        // Inserts the new comment at the top. A null argument throws IllegalArgumentException
        // before anything changes, and answerList must already be set. Every group is then
        // expanded on the passed list view, so the replies of all shifted comments show as well.
        if (answerListBean != null) {
            answerList.add(0, answerListBean);
        } else {
            throw new IllegalArgumentException("评论数据为空!");
        }
        for (int i = 0; i < answerList.size(); i++) {
            celComment.expandGroup(i);
        }
        notifyDataSetChanged();
    }

    //添加回复
    public void addTheReplyData(CommentListBean.DataBean.ReplyListBean replyListBean, int position) {
        // Puts the reply first in its comment's list and creates the list when it is null. Since
        // only the first three replies show, the new reply is always visible, and if three were
        // shown the oldest of them drops out of view.
        if (replyListBean != null) {
            if (answerList.get(position).getReplyList() != null) {
                answerList.get(position).getReplyList().add(0, replyListBean);
            } else {
                List<CommentListBean.DataBean.ReplyListBean> mChildArea = new ArrayList<>();
                mChildArea.add(0, replyListBean);
                answerList.get(position).setReplyList(mChildArea);
            }

        } else {
            throw new IllegalArgumentException("回复数据为空!");
        }
        notifyDataSetChanged();
    }

    //携带数据
    public Bundle intentBundle(String commentId, String relatedId, int groupPosition, String commentContentType) {
        // Packs what the more-comments screen reads: this list's contentType, the group position,
        // the comment content type and the parent and related ids.
        Bundle bundle = new Bundle();
        bundle.putString("contentType", contentType);            //文章类型
        //评论的POSITION
        bundle.putInt("position", groupPosition);
        //评论内容的类型
        bundle.putString("commentContentType", commentContentType);
        //查看更多评论的请求的父ID
        bundle.putString("parentId", commentId);
        //文章页面的关联Id
        bundle.putString("relatedId", relatedId);
        // Article fields are added only when baseSearchBean is set. isAuthor becomes "1" or "0",
        // and only the first cover is sent, none when the cover list is null or empty.
        if (baseSearchBean != null) {
            bundle.putString("isAuthor", StringUtil.isUser(baseSearchBean) ? "1" : "0");
            bundle.putString("address", baseSearchBean.getAddress());
            bundle.putString("relatedMediaId", baseSearchBean.getMediaId());
            bundle.putString("relatedMediaType", baseSearchBean.getMediaType());
            bundle.putString("relatedPgcId", baseSearchBean.getPgcId());
            if (baseSearchBean.getCover() != null && baseSearchBean.getCover().size()>0){
                bundle.putString("relatedCover", baseSearchBean.getCover().get(0));
            }
            bundle.putString("relatedTitle", baseSearchBean.getTitle());
            bundle.putString("relatedType", baseSearchBean.getContentType());
        }
        return bundle;
    }


    //点赞
    public void getLike(CommentListBean.DataBean dataBean, CommentListBean.DataBean.ReplyListBean replyListBean, LottieAnimationView imgPraise, TextView tvPraiseNum,
                        int groupPosition, int childPosition) {
        // The request is filled from baseSearchBean, which must be set before any like is tapped.
        LikeRequestBean likeRequestBean = LikeRequestBean.getInstance();
        likeRequestBean.setChannel_id(baseSearchBean.getChannel());
        likeRequestBean.setChannel_name(baseSearchBean.getChannelTitle());
        likeRequestBean.setCategory(baseSearchBean.getCategory());

        // type ends as 1 when either bean is given, and the comment case wins when both are given.
        // With both null, type stays 0 and no animation plays.
        int type = 0;
        //1点赞，0取消点赞
        if (dataBean != null) {
            likeRequestBean.setContentType("CT010");
            likeRequestBean.setContent(dataBean.getContent());
            likeRequestBean.setRelationId(dataBean.getId());
            likeRequestBean.setRelatedMediaId(dataBean.getMediaId());
            likeRequestBean.setRelatedMediaType(dataBean.getMediaType());
            likeRequestBean.setRelatedPgcId(dataBean.getPgcId());
            type = 1;
        } else if (replyListBean != null) {
            likeRequestBean.setContentType("CT013");
            likeRequestBean.setContent(replyListBean.getContent());
            likeRequestBean.setRelationId(replyListBean.getId());
            likeRequestBean.setRelatedMediaId(replyListBean.getMediaId());
            likeRequestBean.setRelatedMediaType(replyListBean.getMediaType());
            likeRequestBean.setRelatedPgcId(replyListBean.getPgcId());
            type = 1;
        }
        if (type == 1) {
            // Loads the like animation synchronously from assets on each tap and plays it at once,
            // before the server has answered.
            imgPraise.setComposition(LottieComposition.Factory.fromFileSync(activity, "middle_like.json"));
            imgPraise.playAnimation();

        }
        //点赞类型
        likeRequestBean.setLikeType("icon");
        likeRequestBean.setPosition(-1);
        likeRequestBean.setType(type);
        likeRequestBean.setContentTitle(baseSearchBean.getTitle());
        // A missing or empty article timestamp counts as 0. A non-numeric one throws
        // NumberFormatException.
        likeRequestBean.setPublishTime(Long.parseLong(StringUtil.setIntText(baseSearchBean.getCreateTimeStamp())));
        likeRequestBean.setMediaId(baseSearchBean.getMediaId());
        likeRequestBean.setMediaType(baseSearchBean.getMediaType());
        likeRequestBean.setPgcId(baseSearchBean.getPgcId());
        likeRequestBean.setMediaNam(baseSearchBean.getMediaName());
        business.like(likeRequestBean, new LikeListener() {
            @Override
            public void like(int type, int position) {
                // The callback's type decides the local change: 1 adds one like and marks the bean
                // liked, and any other value removes one and marks it not liked. For example,
                // upCount 4 with type 0 becomes 3.
                if (type == 1) {
                    if (dataBean != null) {
                        dataBean.setUpCount(dataBean.getUpCount() + 1);
                        dataBean.setUp(type != 0);
                    } else if (replyListBean != null) {
                        replyListBean.setUpCount(replyListBean.getUpCount() + 1);
                        replyListBean.setUp(type != 0);
                    }
                } else {
                    if (dataBean != null) {
                        dataBean.setUpCount(dataBean.getUpCount() - 1);
                        dataBean.setUp(type != 0);
                    } else if (replyListBean != null) {
                        replyListBean.setUpCount(replyListBean.getUpCount() - 1);
                        replyListBean.setUp(type != 0);
                    }
                }
                // Writes the edited bean back at the position captured at tap time, where
                // childPosition -1 marks a top-level like.
                if (childPosition != -1) {
                    answerList.get(groupPosition).getReplyList().set(childPosition, replyListBean);
                } else {
                    answerList.set(groupPosition, dataBean);
                }
                // While the animation is still running, its end listener redraws the icon, so the
                // icon is redrawn here only when the animation has already finished.
                if (!imgPraise.isAnimating()) {
                    if (dataBean != null) {
                        setPraiseType(dataBean, imgPraise, tvPraiseNum);
                    } else {
                        setPraiseType(replyListBean, imgPraise, tvPraiseNum);
                    }
                }
            }
        });
    }

    //设置点赞样式
    private void setPraiseType(boolean isUp, ImageView imgPraise, ImageView favorited, TextView tvPraiseNum) {
        imgPraise.setVisibility(View.GONE);
        favorited.setVisibility(View.VISIBLE);
        if (isUp) {
            favorited.setImageResource(R.mipmap.icon_like);
            tvPraiseNum.setTextColor(ContextCompat.getColor(activity, R.color.color_FF3E35));
        } else {
            favorited.setImageResource(R.mipmap.icon_unlike);
            tvPraiseNum.setTextColor(ContextCompat.getColor(activity, R.color.color_A1A3AF));
        }
    }

    private void setPraiseType(Object object, LottieAnimationView imgPraise, TextView tvPraiseNum) {

        // Reads the like count and state from either bean type. A count below 1 is written back
        // into the bean as 0, so -1 becomes 0 and shows "点赞". A liked item gets the praised icon
        // and red text, an unliked one the normal icon and grey text. Any other object type is
        // treated as 0 likes and not liked.
        Boolean isUp = false;
        int upCount = 0;
        if (object instanceof CommentListBean.DataBean) {
            CommentListBean.DataBean dataBean = (CommentListBean.DataBean) object;
            if (dataBean.getUpCount() < 1) {
                dataBean.setUpCount(0);
            }
            upCount = dataBean.getUpCount();
            isUp = dataBean.isUp;
        } else if (object instanceof CommentListBean.DataBean.ReplyListBean) {
            CommentListBean.DataBean.ReplyListBean dataBean = (CommentListBean.DataBean.ReplyListBean) object;
            if (dataBean.getUpCount() < 1) {
                dataBean.setUpCount(0);
            }
            upCount = dataBean.getUpCount();
            isUp = dataBean.isUp;
        }
        if (upCount == 0) {
            tvPraiseNum.setText("点赞");
        } else {
            tvPraiseNum.setText(upCount + "");
        }
        if (isUp) {
            imgPraise.setImageResource(R.mipmap.icon_praised);
            tvPraiseNum.setTextColor(ContextCompat.getColor(activity, R.color.color_FF3E35));
        } else {
            imgPraise.setImageResource(R.mipmap.icon_praise_normal);
            tvPraiseNum.setTextColor(ContextCompat.getColor(activity, R.color.color_A1A3AF));
        }
    }

    //删除评论
    public void deleteComment(String id, int position, int childPosition, boolean isChild) {
        // Asks the server to delete, and all local changes happen in the callback using the
        // position it returns. isChild chooses between dropping a whole comment and dropping one
        // reply.
        business.deleteComment(id, position, new CommentListener() {
            @Override
            public void comment(PublishCommentBean dataBean, int position) {
            }

            @Override
            public void deleteComment(int position) {
                int count = Integer.valueOf(StringUtil.setIntText(baseSearchBean.getCommentCount()));
                if (!isChild) {
                    int mCount = answerList.get(position).getCommentCount();
                    answerList.remove(position);
                    // Deleting a comment also removes its replies from the article total. For
                    // example, a total of 10 with a comment holding 3 replies leaves 10 - (3 + 1)
                    // = 6. A result of 0 or less is stored as "0".
                    int baseCount = count - (mCount + 1);
                    if (baseCount <= 0) {
                        if (tvCommentNum != null) {
                            if (isTextNumeVisible) {
                                tvCommentNum.setVisibility(View.VISIBLE);
                                tvCommentNum.setText("0条评论");
                            } else {
                                tvCommentNum.setVisibility(View.GONE);
                            }
                        }
                        baseSearchBean.setCommentCount("0");
                    } else {
                        if (tvCommentNum != null) {
                            tvCommentNum.setVisibility(View.VISIBLE);
                            tvCommentNum.setText(baseCount + "条评论");
                        }
                        baseSearchBean.setCommentCount(String.valueOf(baseCount));
                    }
                } else {
                    // Deleting a reply removes one list entry and lowers both the comment's own
                    // count and the article total by 1.
                    answerList.get(position).getReplyList().remove(childPosition);
                    int mCommentCount = answerList.get(position).getCommentCount() - 1;
                    answerList.get(position).setCommentCount(mCommentCount);
                    count = count - 1;
                    // Floors the total at 0, so a stored total of 0 stays 0 instead of becoming
                    // -1.
                    if (count <= 0) {
                        count = 0;
                    }
                    baseSearchBean.setCommentCount(String.valueOf(count));
                }
                //设置评论的数量
                if (tvCommentNum != null) {
                    // Both branches end here, rewriting the count view from the stored total, with
                    // or without the suffix as isTextNumeVisible decides.
                    if (isTextNumeVisible) {
                        tvCommentNum.setText(StringUtil.setIntText(baseSearchBean.getCommentCount()) + "条评论");
                    } else {
                        tvCommentNum.setText(StringUtil.setIntText(baseSearchBean.getCommentCount()));
                    }
                }
                // When the last comment is gone, the list is hidden and the empty-state view is
                // shown. The count view is hidden only when isTextNumeVisible is false.
                if (answerList.size() == 0) {
                    celComment.setGone();
                    if (llCommentTitle != null) {
                        llCommentTitle.setVisibility(View.GONE);
                    }
                    if (llNoComment != null) {
                        llNoComment.setVisibility(View.VISIBLE);
                    }
                    if (!isTextNumeVisible) {
                        if (tvCommentNum != null) {
                            tvCommentNum.setVisibility(View.GONE);
                        }
                    }
                }
                if (tvComment != null) {
                    // Shows the total in parentheses, for example "(6)".
                    tvComment.setText("(" + StringUtil.setIntText(baseSearchBean.getCommentCount()) + ")");
                }
                notifyDataSetChanged();
            }
        });
    }

    //举报评论
    public void reportComment(String contentType, String id, String mediaId, String pgcId, String mediaType) {
        // Fills the report request with the target's content type and ids and sends it. Callers
        // pass CT010 for comments and CT013 for replies, and no local state changes.
        ReportRequestBean reportRequestBean = ReportRequestBean.getInstance();
        reportRequestBean.setContentType(contentType);
        reportRequestBean.setContentId(id);
        reportRequestBean.setReportedMediaId(mediaId);
        reportRequestBean.setReportedPgcId(pgcId);
        reportRequestBean.setReportedMediaType(mediaType);
        business.report(reportRequestBean);
    }


    //父评论的holder
    class GroupHolder {
        /**
         * Views of one top-level comment row, filled by ButterKnife.bind in the constructor.
         */
        @BindView(R.id.civ_header)
        CircleImageView civHeader;
        @BindView(2131297160)
        ImageView ivVip;
        @BindView(2131298338)
        HtmlTextView tvNickname;
        @BindView(R.id.img_praise)
        LottieAnimationView imgPraise;
        @BindView(R.id.tv_praise_num)
        TextView tvPraiseNum;
        @BindView(2131297206)
        LinearLayout linBottom;
        @BindView(R.id.ll_praise)
        LinearLayout llPraise;
        @BindView(R.id.ll_header)
        RelativeLayout llHeader;
        @BindView(2131298172)
        HtmlTextView tvContent;
        @BindView(R.id.tv_country_time)
        TextView tvCountryTime;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.rel_comment)
        RelativeLayout relComment;

        /**
         * Binding happens in the constructor, so the holder is ready as soon as getGroupView
         * stores it in the row's tag.
         */
        GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of one reply row, bound the same way as GroupHolder. It adds the "view all replies"
     * link that only the third row shows.
     */
    class ChildHolder {
        @BindView(R.id.rel_header)
        RelativeLayout relHeader;
        @BindView(R.id.civ_header)
        CircleImageView civHeader;
        @BindView(2131298338)
        HtmlTextView tvNickname;
        @BindView(R.id.img_praise)
        LottieAnimationView imgPraise;
        @BindView(R.id.tv_praise_num)
        TextView tvPraiseNum;
        @BindView(2131297160)
        ImageView ivVip;
        @BindView(R.id.ll_praise)
        LinearLayout llPraise;
        @BindView(R.id.ll_top)
        RelativeLayout llTop;
        @BindView(2131298172)
        HtmlTextView tvContent;
        @BindView(R.id.tv_country_time)
        TextView tvCountryTime;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.ll_bottom)
        LinearLayout llBottom;
        @BindView(R.id.tv_check_out_remaining_num)
        TextView tvCheckOutRemainingNum;
        @BindView(R.id.rel_child_comment)
        RelativeLayout relChildComment;

        /**
         * Binds every field before getChildView first reads the holder.
         */
        ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
