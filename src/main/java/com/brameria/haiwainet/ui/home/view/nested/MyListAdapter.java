/*
 * Drives a two-level comment list: each group is a top-level comment from answerList, and its
 * children are at most its first three replies. getGroupView and getChildView recycle row views
 * through tagged holders and rebind everything per call. They also attach click handlers for like,
 * reply, delete or report, profile and "view all". Server callbacks from ContentServiceBusiness
 * change answerList and the beans in place and then refresh, while setCommentNum keeps the count
 * labels and baseSearchBean's comment count in step. Expand state of long texts survives recycling
 * through mPositionsAndStates, keyed by comment or reply id. setDataList must supply data before
 * rows are shown, and setBaseSearchBean must be called before any like or delete runs, since those
 * paths read baseSearchBean without a null check.
 */
package com.brameria.haiwainet.ui.home.view.nested;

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
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.framework.bean.PublishCommentBean;
import com.brameria.haiwainet.framework.bean.ReportRequestBean;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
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

public class MyListAdapter extends BaseExpandableListAdapter {

    private LayoutInflater mLayoutInflater;
    /**
     * Expand state per comment or reply id, written by the content views' expand and shrink
     * listeners and read back when a row is rebound. Groups and children share this one map, keyed
     * only by id.
     */
    private Map<String, Integer> mPositionsAndStates = new HashMap<>();
    private Activity activity;
    /**
     * The very list passed to setDataList; removals, replacements and inserted replies made here
     * change the caller's list too. Null until setDataList is called, in which case getGroupCount
     * reports 0.
     */
    private List<CommentListBean.DataBean> answerList;
    /**
     * Root view handed to EditTextDialog.initView each time a reply dialog is opened.
     */
    private View mView;
    /**
     * The item being commented on; supplies channel, media and title fields for like requests and
     * for intentBundle, and holds the total comment count that deleteComment reads and
     * setCommentNum rewrites.
     */
    private BaseSearchBean baseSearchBean;
    /**
     * This label and the other count labels below may be null; setCommentNum checks each one
     * before writing.
     */
    private TextView tvCommentNumTop;
    private ContentServiceBusiness business;
    private TextView tvCommentNum;
    private LinearLayout llNoComment;
    private TextView tvComment;
    /**
     * Hidden by deleteComment once the last top-level comment is removed.
     */
    private NestListView nestListView;
    /**
     * Shared reply dialog; when null, every reply action is silently skipped.
     */
    private EditTextDialog mEditTextDialog;
    /**
     * Set to false in the constructor and only passed through to EditTextDialog.initView.
     */
    private boolean isPopuWindow;
    private String contentType;
    /**
     * Content width measured once from the first bound row via post; stays 0 until that first
     * layout has run, so early binds pass 0 to updateForRecyclerView.
     */
    private int tvGroupWidth;
    private int tvChildWidth;
    /**
     * Set by a child's intentPersonalDetails so the next intent() from a child content view
     * returns early once and resets the flag.
     */
    private boolean isHideEditTextDialog;

    public MyListAdapter(Activity activity, NestListView nestListView, TextView tvCommentNumTop, LinearLayout llNoComment, TextView tvComment, TextView tvCommentNum, ContentServiceBusiness business, View view, EditTextDialog editTextDialog, String contentType) {
        this.activity = activity;
        this.nestListView = nestListView;
        this.tvCommentNumTop = tvCommentNumTop;
        this.llNoComment = llNoComment;
        this.tvComment = tvComment;
        this.mView = view;
        this.tvCommentNum = tvCommentNum;
        this.business = business;
        this.mEditTextDialog = editTextDialog;
        this.isPopuWindow = false;
        this.contentType = contentType;
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups, so the list can be attached before data arrives.
        return answerList != null ? answerList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Caps visible replies at three: 5 replies give 3 children, 2 give 2, a null list gives 0.
        // The rest is reached through the link that getChildView shows on the child at index 2.
        return answerList.get(groupPosition).getReplyList() == null ? 0 :
                ((answerList.get(groupPosition).getReplyList().size() <= 3 ?
                        answerList.get(groupPosition).getReplyList().size() : 3));
    }

    @Override
    public Object getGroup(int groupPosition) {
        return answerList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the full reply list; childPosition stays below the cap from getChildrenCount.
        return answerList.get(groupPosition).getReplyList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Combines group and child position into one id that differs across groups.
        return getCombinedChildId(groupPosition, childPosition);
    }

    /**
     * Must be set before getLike or a delete callback runs; intentBundle is the only reader here
     * that tolerates null.
     */
    public void setBaseSearchBean(BaseSearchBean baseSearchBean) {
        this.baseSearchBean = baseSearchBean;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpand, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        final GroupHolder finalGroupHolder;
        // Holder pattern: a new row is inflated once and its holder kept in the view's tag, while
        // a recycled convertView brings back its old holder, so every visual state below has to be
        // rebound on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_details_comment, parent, false);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // Background, colours and typefaces are reapplied on each bind rather than only at
        // inflation.
        groupHolder.relComment.setBackground(activity.getResources().getDrawable(R.color.a19191B));
        groupHolder.tvNickname.setTextColor(activity.getResources().getColor(R.color.color_A1A3AF));
        groupHolder.tvContent.setTextColor(activity.getResources().getColor(R.color.white));
        groupHolder.tvReply.setTextColor(activity.getResources().getColor(R.color.white));
        groupHolder.tvDelete.setTextColor(activity.getResources().getColor(R.color.color_CCA1A3AF));
        StringUtil.setTypeFaceBiao(groupHolder.tvContent, activity);
        StringUtil.setTypeFaceBiao(groupHolder.tvCountryTime, activity);
        StringUtil.setTypeFaceBiao(groupHolder.tvDelete, activity);
        StringUtil.setTypeFaceBold(groupHolder.tvNickname, activity);
        StringUtil.setTypeFaceBiao(groupHolder.tvPraiseNum, activity);
        StringUtil.setTypeFaceBold(groupHolder.tvReply, activity);
        finalGroupHolder = groupHolder;
        final RelativeLayout.LayoutParams llHeaderParams = (RelativeLayout.LayoutParams) finalGroupHolder.llHeader.getLayoutParams();
        final RelativeLayout.LayoutParams linBottomParams = (RelativeLayout.LayoutParams) finalGroupHolder.linBottom.getLayoutParams();
        // The first comment sits 8dp below the top, later ones 16dp, separating consecutive
        // comments.
        if (groupPosition == 0) {
            llHeaderParams.topMargin = ScreenUtil.dip2px(activity, 8);
        } else {
            llHeaderParams.topMargin = ScreenUtil.dip2px(activity, 16);
        }
        // With no visible replies the bottom margin drops to 0; otherwise 8dp leaves room before
        // the first reply row.
        if (getChildrenCount(groupPosition) <= 0) {
            linBottomParams.bottomMargin = 0;
        } else {
            linBottomParams.bottomMargin = ScreenUtil.dip2px(activity, 8);
        }
        finalGroupHolder.llHeader.setLayoutParams(llHeaderParams);
        finalGroupHolder.linBottom.setLayoutParams(linBottomParams);
        final CommentListBean.DataBean answerBean = answerList.get(groupPosition);
        String contentStr = answerBean.getContent();
        final String country = answerBean.getCountry();
        String time = DateUtil.getDateFormat(answerBean.getCreateTimeStamp());
        String countryName = answerBean.getCountryName();
        // Builds the location and time prefixes, each followed by a middle dot only when
        // non-empty: countryName is preferred and the raw country is the fallback, so an empty
        // countryName with country "X" gives "X·", and an empty time stays "".
        if (TextUtils.isEmpty(countryName)) {
            countryName = TextUtils.isEmpty(country) ? "" : country + "·";
        } else {
            countryName = countryName + "·";
        }
        if (TextUtils.isEmpty(time)) {
            time = "";
        } else {
            time = time + "·";
        }
        String strTime = AppUtils.strFormat(activity, R.string.country_time, countryName, time);
        finalGroupHolder.tvCountryTime.setText(strTime);
        String isSelected = answerBean.getIsSelected();
        // The selected badge shows only when isSelected equals "1"; null, empty or any other value
        // leaves it INVISIBLE, which keeps its space in the layout.
        if (TextUtils.isEmpty(isSelected)) {
            finalGroupHolder.imgSelect.setVisibility(View.INVISIBLE);
        } else {
            if (isSelected.equals("1")) {
                finalGroupHolder.imgSelect.setVisibility(View.VISIBLE);
            } else {
                finalGroupHolder.imgSelect.setVisibility(View.INVISIBLE);
            }
        }
        String isAuthor = answerBean.getIsAuthor();
        String mediaType = answerBean.getMediaType();
        int mediaIsIdentification = answerBean.getMediaIsIdentification();
        // The verification badge needs both mediaType "pgc" and mediaIsIdentification 1; any other
        // combination hides it.
        if (!TextUtils.isEmpty(mediaType) && mediaType.equals("pgc") && mediaIsIdentification == 1) {
            finalGroupHolder.ivVip.setVisibility(View.VISIBLE);
        } else {
            finalGroupHolder.ivVip.setVisibility(View.INVISIBLE);
        }
        String mediaName = answerBean.getMediaName();
        String suffix = StringUtil.getAuthorTag(isAuthor);
        // The author tag from StringUtil.getAuthorTag is appended to the name, and the result is
        // rendered as HTML.
        if (!TextUtils.isEmpty(mediaName)) {
            mediaName = mediaName + suffix;
            finalGroupHolder.tvNickname.setHtml(mediaName, "");
        }
        StringUtil.setTypeFaceBold(finalGroupHolder.tvNickname, activity);
        // A zero count shows the word 点赞 ("like") instead of a number.
        if (answerBean.getUpCount() == 0) {
            finalGroupHolder.tvPraiseNum.setText("点赞");
        } else {
            finalGroupHolder.tvPraiseNum.setText(String.valueOf(answerBean.getUpCount()));
        }
        // Initial icon from the boolean isUp; the boolean overload of setPraiseType wins here
        // because the argument is a primitive boolean.
        setPraiseType(answerBean.isUp(), finalGroupHolder.imgPraise, finalGroupHolder.tvPraiseNum);
        GlideUtil.showHkImage(answerBean.getMediaIcon(), finalGroupHolder.civHeader);
        // Measured once for all group rows: the posted runnable reads the width after layout, and
        // later binds reuse the stored value.
        if (tvGroupWidth == 0) {
            finalGroupHolder.tvContent.post(new Runnable() {
                @Override
                public void run() {
                    tvGroupWidth = finalGroupHolder.tvContent.getWidth();
                }
            });
        }
        // The comment id as tag lets the expand listener store state under that id; only String
        // tags are recorded.
        finalGroupHolder.tvContent.setTag(answerBean.getId());
        finalGroupHolder.tvContent.setExpandListener(new HtmlTextView.OnExpandListener() {

            @Override
            public void onExpand(HtmlTextView view) {
                Object tag = view.getTag();
                if (tag != null && tag instanceof String) {
                    mPositionsAndStates.put((String) tag, view.getExpandState());
                }
            }

            @Override
            public void onShrink(HtmlTextView view) {
                Object tag = view.getTag();
                if (tag != null && tag instanceof String) {
                    mPositionsAndStates.put((String) tag, view.getExpandState());
                }
            }
        });
        // Listeners are cleared first because a recycled view keeps its animation view, and each
        // bind would otherwise add one more listener firing on every animation end.
        finalGroupHolder.imgPraise.removeAllAnimatorListeners();
        finalGroupHolder.imgPraise.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the like animation finishes, the icon and count are redrawn from the stored
                // bean. groupPosition is clamped if the list shrank since binding (3 groups bound,
                // now 2, position 2 becomes 1), and an empty list skips the refresh.
                if (answerList.isEmpty()) {
                    return;
                }
                int position = groupPosition >= answerList.size() ?
                        answerList.size() - 1 : groupPosition;
                setPraiseType(answerList.get(position), finalGroupHolder.imgPraise, finalGroupHolder.tvPraiseNum);
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });
        finalGroupHolder.llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A comment still pending review, as reported by isNoClick, only shows a toast.
                // Otherwise the like goes through only when AppUtils.isFastClick() returns true,
                // using the bean at this position at click time; -1 marks it as a group like for
                // getLike.
                if (answerBean.isNoClick()) {
                    ToastUtil.showShort("评论成功，等待审核中");
                } else {
                    if (AppUtils.isFastClick()) {
                        getLike(answerList.get(groupPosition), null, finalGroupHolder.imgPraise, finalGroupHolder.tvPraiseNum, groupPosition, -1);
                    }
                }
            }
        });
        // Computed at bind time; it decides both the label and whether the action is delete or
        // report.
        final boolean author = StringUtil.isAuthor(answerList.get(groupPosition).getMediaType(), answerList.get(groupPosition).getMediaId(), answerList.get(groupPosition).getPgcId());
        if (author) {
            finalGroupHolder.tvDelete.setText("删除");
        } else {
            finalGroupHolder.tvDelete.setText("举报");
        }
        finalGroupHolder.civHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answerList.get(groupPosition).isNoClick()) {
                    ToastUtil.showShort("评论成功，等待审核中");
                } else {
                    TransitIntent.intentPersonalActivity(false, answerList.get(groupPosition).getPgcId(),
                            answerList.get(groupPosition).getMediaId(), answerList.get(groupPosition).getMediaType());
                }
            }
        });
        finalGroupHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login token the user is sent to login first, and neither delete nor
                // report runs.
                if (UserData.getNowToken() == null) {
                    TransitIntent.intentLoginActivity(activity, contentType);
                } else {
                    if (author) {
                        // Deletion is wired to the listener passed to setNegativeClickListener;
                        // the whole comment is removed, so isChild is false and the child index 0
                        // is ignored.
                        new CommonDialog.Builder(activity)
                                .setTitle("删除评论后将无法恢复，是否继续？")
                                .setLeftBtnText("确认")
                                .setRightBtnText("取消")
                                .setNegativeClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        deleteComment(answerList.get(groupPosition).getId(), groupPosition, 0, false);
                                    }
                                }).builder().show();
                    } else {
                        // CT010 is the same content type getLike uses for a top-level comment.
                        reportComment("CT010", answerList.get(groupPosition).getId(), answerList.get(groupPosition).getMediaId(), answerList.get(groupPosition).getPgcId(), answerList.get(groupPosition).getMediaType());
                    }
                }
            }
        });
        // Tapping the comment card opens the full comment screen. A pending comment instead sends
        // logged-out users to login and shows logged-in users the pending toast.
        finalGroupHolder.relComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answerList.get(groupPosition).isNoClick()) {
                    if (UserData.getNowToken() == null) {
                        TransitIntent.intentLoginActivity(activity, contentType);
                    } else {
                        ToastUtil.showShort("评论成功，等待审核中");
                    }
                } else {
                    TransitIntent.intentMoreCommentActivity(intentBundle(answerList.get(groupPosition).getId(),
                            answerList.get(groupPosition).getRelatedId(), groupPosition, "CT010"));
                }
            }
        });
        // Tapping the content opens the reply dialog aimed at the comment itself. The static
        // EditTextDialog setters set the target group and clear the reply object, and they must
        // run before showDialog.
        finalGroupHolder.tvContent.setOnIntentClickListener(new HtmlTextView.OnIntentClickListener() {
            @Override
            public void intent() {
                if (answerList.get(groupPosition).isNoClick()) {
                    ToastUtil.showShort("评论成功，等待审核中");
                } else if (UserData.getNowToken() == null) {
                    TransitIntent.intentLoginActivity(activity, contentType);
                } else {
                    if (mEditTextDialog != null) {
                        mEditTextDialog.initView(activity, mView, null, null, isPopuWindow);
                        EditTextDialog.setPosition(groupPosition);
                        EditTextDialog.setIsHasChild(true);
                        mEditTextDialog.setHint(answerList.get(groupPosition).getMediaName());
                        EditTextDialog.setReplyObject(null);
                        mEditTextDialog.showDialog();
                    }
                }
            }

            @Override
            public void intentPersonalDetails() {
            }
        });
        // Restores the stored expand state for this comment id, with 0 when the text was never
        // toggled.
        if (!TextUtils.isEmpty(contentStr)) {
            final Integer tag = mPositionsAndStates.get(answerBean.getId());
            finalGroupHolder.tvContent.updateForRecyclerView(contentStr, "", tvGroupWidth,
                    tag != null ? tag : 0);
        }
        StringUtil.setTypeFaceBold(finalGroupHolder.tvReply, activity);
        // Like the content tap, but this path also hands the comment bean to setReplyComment.
        finalGroupHolder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("tvReply==" + mEditTextDialog);
                if (answerBean.isNoClick()) {
                    ToastUtil.showShort("评论成功，等待审核中");
                } else if (UserData.getNowToken() == null) {
                    TransitIntent.intentLoginActivity(activity, contentType);
                } else {
                    if (mEditTextDialog != null) {
                        mEditTextDialog.initView(activity, mView, null, null, isPopuWindow);
                        EditTextDialog.setPosition(groupPosition);
                        EditTextDialog.setIsHasChild(true);
                        mEditTextDialog.setHint(answerBean.getMediaName());
                        EditTextDialog.setReplyObject(null);
                        EditTextDialog.setReplyComment(answerBean);
                        mEditTextDialog.showDialog();
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * 二级回复
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        final ChildHolder finalChildHolder;
        // Same holder recycling as in getGroupView, so all per-row state below is rebound on each
        // call.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_details_reply_comment, parent, false);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        finalChildHolder = childHolder;
        StringUtil.setTypeFaceBiao(finalChildHolder.tvCheckOutRemainingNum, activity);
        StringUtil.setTypeFaceBiao(finalChildHolder.tvContent, activity);
        StringUtil.setTypeFaceBiao(finalChildHolder.tvCountryTime, activity);
        StringUtil.setTypeFaceBiao(finalChildHolder.tvDelete, activity);
        StringUtil.setTypeFaceBold(finalChildHolder.tvNickname, activity);
        StringUtil.setTypeFaceBiao(finalChildHolder.tvPraiseNum, activity);
        StringUtil.setTypeFaceBold(finalChildHolder.tvReply, activity);
        finalChildHolder.relChildComment.setBackground(activity.getResources().getDrawable(R.color.a19191B));
        finalChildHolder.tvNickname.setTextColor(activity.getResources().getColor(R.color.color_A1A3AF));
        finalChildHolder.tvContent.setTextColor(activity.getResources().getColor(R.color.white));
        finalChildHolder.tvReply.setTextColor(activity.getResources().getColor(R.color.white));
        finalChildHolder.tvDelete.setTextColor(activity.getResources().getColor(R.color.color_CCA1A3AF));
        finalChildHolder.tvCheckOutRemainingNum.setTextColor(activity.getResources().getColor(R.color.a44A8FE));
        // The server-side total of replies for this comment, which can exceed the size of the
        // loaded reply list.
        final int commentCount = answerList.get(groupPosition).getCommentCount();
        RelativeLayout.LayoutParams llTopParams = (RelativeLayout.LayoutParams) finalChildHolder.llTop.getLayoutParams();
        RelativeLayout.LayoutParams llBottomParams = (RelativeLayout.LayoutParams) finalChildHolder.llBottom.getLayoutParams();
        // The first reply has no top margin; each later reply is spaced 8dp from the one above.
        if (childPosition == 0) {
            llTopParams.topMargin = 0;
        } else {
            llTopParams.topMargin = ScreenUtil.dip2px(activity, 8);
        }
        finalChildHolder.llTop.setLayoutParams(llTopParams);
        final List<CommentListBean.DataBean.ReplyListBean> replyList = answerList.get(groupPosition).getReplyList();
        // The same object as replyList.get(childPosition), obtained through getChild.
        final CommentListBean.DataBean.ReplyListBean replyListBean = (CommentListBean.DataBean.ReplyListBean) getChild(groupPosition, childPosition);
        String toMediaName = replyListBean.getToMediaName();
        String country = replyListBean.getCountry();
        String time = DateUtil.getDateFormat(replyListBean.getCreateTimeStamp());
        GlideUtil.showHkImage(replyListBean.getMediaIcon(), finalChildHolder.civHeader);
        // Location and time prefixes follow the same rule as group rows: countryName, else
        // country, each piece followed by a middle dot only when non-empty.
        String countryName = replyList.get(childPosition).getCountryName();
        if (TextUtils.isEmpty(countryName)) {
            countryName = TextUtils.isEmpty(country) ? "" : country + "·";
        } else {
            countryName = countryName + "·";
        }
        if (TextUtils.isEmpty(time)) {
            time = "";
        } else {
            time = time + "·";
        }
        String strTime = AppUtils.strFormat(activity, R.string.country_time, countryName, time);
        finalChildHolder.tvCountryTime.setText(strTime);
        // The "view all N replies" link appears only on the third child and only when the total
        // exceeds 3. For example, commentCount 7 shows it with 7 at index 2, while commentCount 3
        // hides it on every row.
        if (commentCount > 3) {
            if (childPosition == 2) {
                finalChildHolder.tvCheckOutRemainingNum.setVisibility(View.VISIBLE);
                finalChildHolder.tvCheckOutRemainingNum.setText("查看全部" + answerList.get(groupPosition).getCommentCount() + "条回复 >");
            } else {
                finalChildHolder.tvCheckOutRemainingNum.setVisibility(View.GONE);
            }
        } else {
            finalChildHolder.tvCheckOutRemainingNum.setVisibility(View.GONE);
        }
        if (replyListBean.getUpCount() == 0) {
            finalChildHolder.tvPraiseNum.setText("点赞");
        } else {
            finalChildHolder.tvPraiseNum.setText(String.valueOf(replyListBean.getUpCount()));
        }
        finalChildHolder.civHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyList.get(childPosition).isNoClick()) {
                    ToastUtil.showShort("评论成功，等待审核中");
                } else if (UserData.getNowToken() == null) {
                    TransitIntent.intentLoginActivity(activity, contentType);
                } else {
                    TransitIntent.intentPersonalActivity(false, replyList.get(childPosition).getPgcId(),
                            replyList.get(childPosition).getMediaId(), replyList.get(childPosition).getMediaType());
                }
            }
        });
        String isAuthor = replyListBean.getIsAuthor();
        String mediaType = replyListBean.getMediaType();
        // isAuthor is reused to hold the author suffix appended to the nickname further down.
        isAuthor = StringUtil.getAuthorTag(isAuthor);
        int mediaIsIdentification = replyList.get(childPosition).getMediaIsIdentification();
        if (!TextUtils.isEmpty(mediaType) && mediaType.equals("pgc") && mediaIsIdentification == 1) {
            finalChildHolder.ivVip.setVisibility(View.VISIBLE);
        } else {
            finalChildHolder.ivVip.setVisibility(View.INVISIBLE);
        }
        String toMediaType = replyListBean.getToMediaType();
        String toMediaIsAuthor = replyListBean.getToMediaIsAuthor();
        // Tag shown after the replied-to user's name, built from that user's author flag, media
        // type and identification.
        String mediaIsIdentificationTag = StringUtil.getTag(toMediaIsAuthor, toMediaType,
                replyList.get(childPosition).getToMediaIsIdentification());
        String contentStr;
        // A reply to another reply gets a prefix with the target's name coloured by a font tag,
        // that user's tag and a colon set off by thin spaces. A direct reply to the comment shows
        // only its content.
        if (!TextUtils.isEmpty(replyListBean.getReplyId())) {
            contentStr = "回复&thinsp;" + "<font color='#4A7EB0' size='24'>" + toMediaName + "</font>" + mediaIsIdentificationTag + "&thinsp;:&thinsp;" + replyListBean.getContent();
        } else {
            contentStr = replyListBean.getContent();
        }
        if (!TextUtils.isEmpty(contentStr)) {
            // Expand state is keyed by the reply's id in the same map the groups use.
            final Integer tag = mPositionsAndStates.get(replyList.get(childPosition).getId());
            finalChildHolder.tvContent.updateForRecyclerView(contentStr, toMediaName, tvChildWidth,
                    tag != null ? tag : 0);
        }
        String mediaName = replyListBean.getMediaName();
        StringUtil.setTypeFaceBold(finalChildHolder.tvNickname, activity);
        if (!TextUtils.isEmpty(mediaName)) {
            mediaName = mediaName + isAuthor;
            finalChildHolder.tvNickname.setHtml(mediaName, "");
        }
        // As with groups, old listeners are removed first; on animation end childPosition is
        // clamped against the reply list captured at bind time, and an empty list skips the
        // refresh.
        finalChildHolder.imgPraise.removeAllAnimatorListeners();
        finalChildHolder.imgPraise.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (replyList.isEmpty()) {
                    return;
                }
                int position = childPosition >= replyList.size() ?
                        replyList.size() - 1 : childPosition;
                setPraiseType(replyList.get(position), finalChildHolder.imgPraise, finalChildHolder.tvPraiseNum);
            }
        });
        // A reply like passes a null comment bean and the real childPosition, which tells getLike
        // to write the reply back into the group's reply list.
        finalChildHolder.llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyList.get(childPosition).isNoClick()) {
                    ToastUtil.showShort("评论成功，等待审核中");
                } else {
                    if (AppUtils.isFastClick()) {
                        getLike(null, replyList.get(childPosition), finalChildHolder.imgPraise, finalChildHolder.tvPraiseNum, groupPosition, childPosition);
                    }
                }
            }
        });
        StringUtil.setTypeFaceBold(finalChildHolder.tvReply, activity);
        // Replying to a reply keeps the group as position and sets this reply as the reply object,
        // so the hint shows its author.
        finalChildHolder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyList.get(childPosition).isNoClick()) {
                    ToastUtil.showShort("评论成功，等待审核中");
                } else if (UserData.getNowToken() == null) {
                    TransitIntent.intentLoginActivity(activity, contentType);
                } else {
                    if (mEditTextDialog != null) {
                        mEditTextDialog.initView(activity, mView, null, null, isPopuWindow);
                        EditTextDialog.setPosition(groupPosition);
                        EditTextDialog.setIsHasChild(true);
                        EditTextDialog.setReplyObject(replyList.get(childPosition));
                        mEditTextDialog.setHint(replyList.get(childPosition).getMediaName());
                        mEditTextDialog.showDialog();
                    }
                }
            }
        });
        // Delete or report is chosen from this reply's own media identity at bind time.
        final boolean author = StringUtil.isAuthor(replyListBean.getMediaType(), replyListBean.getMediaId(), replyListBean.getPgcId());
        if (author) {
            finalChildHolder.tvDelete.setText("删除");
        } else {
            finalChildHolder.tvDelete.setText("举报");
        }
        // Icon from the reply's isUp flag; the count text was already set above.
        setPraiseType(replyList.get(childPosition).isUp(), finalChildHolder.imgPraise, finalChildHolder.tvPraiseNum);
        finalChildHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserData.getNowToken() == null) {
                    TransitIntent.intentLoginActivity(activity, contentType);
                } else {
                    if (author) {
                        new CommonDialog.Builder(activity)
                                .setTitle("删除评论后将无法恢复，是否继续？")
                                .setLeftBtnText("确认")
                                .setRightBtnText("取消")
                                .setNegativeClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // isChild true makes the delete callback remove just this
                                        // reply from the group's list.
                                        deleteComment(replyListBean.getId(), groupPosition, childPosition, true);
                                    }
                                }).builder().show();
                    } else {
                        // CT013 matches the content type getLike sends for a reply.
                        reportComment("CT013", replyListBean.getId(),
                                replyListBean.getMediaId(), replyListBean.getPgcId(), replyListBean.getMediaType());
                    }
                }
            }
        });
        // Opens the same screen as tapping a group card, using the parent comment's id and CT010.
        finalChildHolder.tvCheckOutRemainingNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransitIntent.intentMoreCommentActivity(intentBundle(answerList.get(groupPosition).getId(),
                        answerList.get(groupPosition).getRelatedId(), groupPosition, "CT010"));
            }
        });
        // Child rows measure their own width, separately from group rows, because the reply layout
        // differs.
        if (tvChildWidth == 0) {
            finalChildHolder.tvContent.post(new Runnable() {
                @Override
                public void run() {
                    tvChildWidth = finalChildHolder.tvContent.getWidth();
                }
            });
        }
        finalChildHolder.tvContent.setTag(replyList.get(childPosition).getId());
        finalChildHolder.tvContent.setExpandListener(new HtmlTextView.OnExpandListener() {

            @Override
            public void onExpand(HtmlTextView view) {
                Object tag = view.getTag();
                if (tag != null && tag instanceof String) {
                    mPositionsAndStates.put((String) tag, view.getExpandState());
                }
            }

            @Override
            public void onShrink(HtmlTextView view) {
                Object tag = view.getTag();
                if (tag != null && tag instanceof String) {
                    mPositionsAndStates.put((String) tag, view.getExpandState());
                }
            }
        });
        finalChildHolder.tvContent.setOnIntentClickListener(new HtmlTextView.OnIntentClickListener() {
            @Override
            public void intent() {
                // Skips one call right after intentPersonalDetails, so tapping a name in the text
                // opens the profile without also opening the reply dialog.
                if (isHideEditTextDialog) {
                    isHideEditTextDialog = false;
                    return;
                }
                if (replyList.get(childPosition).isNoClick()) {
                    ToastUtil.showShort("评论成功，等待审核中");
                } else if (UserData.getNowToken() == null) {
                    TransitIntent.intentLoginActivity(activity, contentType);
                } else {
                    if (mEditTextDialog != null) {
                        mEditTextDialog.initView(activity, mView, null, null, isPopuWindow);
                        EditTextDialog.setPosition(groupPosition);
                        // Unlike the reply button, a content tap passes false to setIsHasChild
                        // while still aiming at this reply.
                        EditTextDialog.setIsHasChild(false);
                        EditTextDialog.setReplyObject(replyList.get(childPosition));
                        mEditTextDialog.setHint(replyList.get(childPosition).getMediaName());
                        mEditTextDialog.showDialog();
                    }
                }
            }

            @Override
            public void intentPersonalDetails() {
                // The flag is set before anything else, so the next intent() is suppressed even
                // when no profile is opened.
                isHideEditTextDialog = true;
                String toMediaType = replyList.get(childPosition).getToMediaType();
                int toMediaIsIdentification = replyList.get(childPosition).getToMediaIsIdentification();
                // Because && binds tighter than ||, a profile opens for an identified "pgc" user
                // or for any "ugc" user; other types do nothing.
                if (toMediaType.equals("pgc") && toMediaIsIdentification == 1 ||
                        toMediaType.equals("ugc")) {
                    String toMediaId = replyList.get(childPosition).getToMediaId();
                    TransitIntent.intentPersonalActivity(false, replyList.get(childPosition).getToPgcId(),
                            toMediaId, toMediaType);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group position serves as the id.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Stores the caller's list by reference and redraws.
     */
    public void setDataList(List<CommentListBean.DataBean> answerList) {
        this.answerList = answerList;
        notifyDataSetChanged();
    }

    /**
     * 设置点赞
     */
    private void setPraiseType(boolean b, ImageView ivUp, TextView tvUpNum) {
        if (b) {
            ivUp.setImageResource(R.mipmap.icon_praised);
            tvUpNum.setTextColor(ContextCompat.getColor(activity, R.color.color_FF3E35));
        } else {
            ivUp.setImageResource(R.mipmap.icon_praise_normal);
            tvUpNum.setTextColor(ContextCompat.getColor(activity, R.color.color_CCA1A3AF));
        }
    }

    /**
     * Reads the count and liked flag from either bean type and clamps a negative stored count to 0
     * in the bean itself (-1 becomes 0 and shows 点赞). Any other object leaves count 0 and not
     * liked, giving the unliked look.
     */
    private void setPraiseType(Object object, LottieAnimationView ivFavorite, TextView tvUpNum) {
        int upCount = 0;
        Boolean isUp = false;
        if (object instanceof CommentListBean.DataBean) {
            CommentListBean.DataBean dataBean = (CommentListBean.DataBean) object;
            if (dataBean.getUpCount() < 1) {
                dataBean.setUpCount(0);
            }
            upCount = dataBean.getUpCount();
            isUp = dataBean.isUp;
        } else if (object instanceof CommentListBean.DataBean.ReplyListBean) {
            CommentListBean.DataBean.ReplyListBean replyListBean = (CommentListBean.DataBean.ReplyListBean) object;
            if (replyListBean.getUpCount() < 1) {
                replyListBean.setUpCount(0);
            }
            upCount = replyListBean.getUpCount();
            isUp = replyListBean.isUp;
        }
        if (upCount == 0) {
            tvUpNum.setText("点赞");
        } else {
            tvUpNum.setText("" + upCount);
        }
        if (isUp) {
            ivFavorite.setImageResource(R.mipmap.icon_praised);
            tvUpNum.setTextColor(ContextCompat.getColor(activity, R.color.color_FF3E35));
        } else {
            ivFavorite.setImageResource(R.mipmap.icon_praise_normal);
            tvUpNum.setTextColor(ContextCompat.getColor(activity, R.color.color_CCA1A3AF));
        }
    }

    /**
     * 点赞
     */
    public void getLike(final CommentListBean.DataBean dataBean, final CommentListBean.DataBean.ReplyListBean replyListBean, final LottieAnimationView ivFavorite,
                        final TextView tvUpNum, final int groupPosition, final int childPosition) {
        // Fills the request from LikeRequestBean.getInstance() with the commented item's fields
        // from baseSearchBean, so setBaseSearchBean must have been called.
        LikeRequestBean instance = LikeRequestBean.getInstance();
        instance.setChannel_id(baseSearchBean.getChannel());
        instance.setChannel_name(baseSearchBean.getChannelTitle());
        instance.setCategory(baseSearchBean.getCategory());

        // type becomes 1 when either bean is given, which also starts the like animation; with
        // both null, type stays 0 and nothing animates.
        int type = 0;
        if (dataBean != null) {
            instance.setContentType("CT010");
            instance.setContent(dataBean.getContent());
            instance.setRelationId(dataBean.getId());
            instance.setRelatedMediaId(dataBean.getMediaId());
            instance.setRelatedMediaType(dataBean.getMediaType());
            instance.setRelatedPgcId(dataBean.getPgcId());
            type = 1;
        } else if (replyListBean != null) {
            instance.setContentType("CT013");
            instance.setContent(replyListBean.getContent());
            instance.setRelationId(replyListBean.getId());
            instance.setRelatedMediaId(replyListBean.getMediaId());
            instance.setRelatedMediaType(replyListBean.getMediaType());
            instance.setRelatedPgcId(replyListBean.getPgcId());
            type = 1;
        }
        if (type == 1) {
            ivFavorite.setComposition(LottieComposition.Factory.fromFileSync(activity, "middle_like.json"));
            ivFavorite.playAnimation();
        }
        instance.setLikeType("icon");
        instance.setPosition(-1);
        instance.setType(type);
        instance.setContentTitle(baseSearchBean.getTitle());
        instance.setPublishTime(Long.parseLong(StringUtil.setIntText(baseSearchBean.getCreateTimeStamp())));
        instance.setMediaId(baseSearchBean.getMediaId());
        instance.setMediaType(baseSearchBean.getMediaType());
        instance.setPgcId(baseSearchBean.getPgcId());
        instance.setMediaNam(baseSearchBean.getMediaName());
        business.like(instance, new LikeListener() {
            @Override
            public void like(int type, int position) {
                boolean tyPe = false;
                if (type == 1) {
                    if (dataBean != null) {
                        dataBean.setUpCount(dataBean.getUpCount() + 1);
                        tyPe = type != 0;
                        dataBean.setUp(tyPe);
                    } else {
                        if (replyListBean != null) {
                            replyListBean.setUpCount(replyListBean.getUpCount() + 1);
                            tyPe = type != 0;
                            replyListBean.setUp(tyPe);
                        }
                    }
                } else {
                    if (dataBean != null) {
                        dataBean.setUpCount(dataBean.getUpCount() - 1);
                        tyPe = type != 0;
                        dataBean.setUp(tyPe);
                    } else {
                        if (replyListBean != null) {
                            replyListBean.setUpCount(replyListBean.getUpCount() - 1);
                            tyPe = type != 0;
                            replyListBean.setUp(tyPe);
                        }
                    }
                }
                // childPosition -1 marks a group like; the updated bean is written back at the
                // indexes captured when the click was handled.
                if (childPosition != -1) {
                    answerList.get(groupPosition).getReplyList().set(childPosition, replyListBean);
                } else {
                    answerList.set(groupPosition, dataBean);
                }
                // While the animation is still running, its end listener redraws from the bean;
                // otherwise the icon and count are refreshed here.
                if (!ivFavorite.isAnimating()) {
                    if (dataBean != null) {
                        setPraiseType(dataBean, ivFavorite, tvUpNum);
                    } else {
                        setPraiseType(replyListBean, ivFavorite, tvUpNum);
                    }
                }
            }
        });
    }

    /**
     * 删除评论
     */
    public void deleteComment(String id, int groupPosition, int childPosition, boolean isChild) {
        // The business layer reports back the position it was given, here groupPosition, and the
        // total count is parsed from baseSearchBean.
        business.deleteComment(id, groupPosition, new CommentListener() {
            @Override
            public void deleteComment(int position) {
                int commentCountInt = Integer.valueOf(StringUtil.setIntText(baseSearchBean.getCommentCount()));
                // Removing a comment also removes its replies from the total: a total of 10 and a
                // comment with 3 replies gives 10 - (3 + 1) = 6. This branch is not floored, but
                // setCommentNum treats any value of 0 or below as 0.
                if (!isChild) {
                    int commentCount = answerList.get(position).getCommentCount();
                    answerList.remove(position);
                    commentCountInt = commentCountInt - (commentCount + 1);
                } else {
                    // A reply removal drops the reply at childPosition, lowers the parent's
                    // commentCount by one and lowers the total by one, floored at 0.
                    answerList.get(position).getReplyList().remove(childPosition);
                    int commentCount = answerList.get(position).getCommentCount() - 1;
                    answerList.get(position).setCommentCount(commentCount);
                    commentCountInt--;
                    if (commentCountInt <= 0) {
                        commentCountInt = 0;
                    }
                }
                setCommentNum(commentCountInt);
                // Once no comments remain, the empty view is shown and the list hidden.
                if (answerList.size() == 0) {
                    if (llNoComment != null) {
                        llNoComment.setVisibility(View.VISIBLE);
                    }
                    if (nestListView != null) {
                        nestListView.setGone();
                        nestListView.setVisibility(View.GONE);
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public void comment(PublishCommentBean dataBean, int currentPosition) {
            }
        });
    }

    /**
     * 设置评论数量
     */
    private void setCommentNum(int commentAllCount) {
        // Zero or less writes "0" everywhere and hides the badge count. Any positive value is
        // written to all labels and shown. Both branches store the new total in baseSearchBean, so
        // the next delete starts from it.
        if (commentAllCount <= 0) {
            if (tvCommentNum != null) {
                tvCommentNum.setText("0");
            }
            if (tvComment != null) {
                tvComment.setText("0条评论");
            }
            if (tvCommentNumTop != null) {
                tvCommentNumTop.setText("0条评论");
            }
            baseSearchBean.setCommentCount("0");
            if (tvCommentNum != null) {
                tvCommentNum.setVisibility(View.GONE);
            }
        } else {
            if (tvCommentNum != null) {
                tvCommentNum.setText("" + commentAllCount);
            }
            if (tvComment != null) {
                tvComment.setText(commentAllCount + "条评论");
            }
            if (tvCommentNumTop != null) {
                tvCommentNumTop.setText(commentAllCount + "条评论");
            }
            baseSearchBean.setCommentCount(String.valueOf(commentAllCount));
            if (tvCommentNum != null) {
                tvCommentNum.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The contentType parameter shadows the field of the same name, so the report carries the
     * value passed in, such as CT010 or CT013.
     */
    public void reportComment(String contentType, String contentId, String reportedMediaId, String reportedPgcId, String reportedMediaType) {
        ReportRequestBean instance = ReportRequestBean.getInstance();
        instance.setContentType(contentType);
        instance.setContentId(contentId);
        instance.setReportedMediaId(reportedMediaId);
        instance.setReportedPgcId(reportedPgcId);
        instance.setReportedMediaType(reportedMediaType);
        business.report(instance);
    }

    /**
     * A null reply throws IllegalArgumentException. Otherwise the reply is inserted at index 0,
     * where it falls within the three visible children, and a reply list is created when the
     * comment has none.
     */
    public void addTheReplyData(CommentListBean.DataBean.ReplyListBean dataBean, int position) {
        if (dataBean == null) {
            throw new IllegalArgumentException("回复数据为空!");
        } else {
            if (answerList.get(position).getReplyList() != null) {
                answerList.get(position).getReplyList().add(0, dataBean);
            } else {
                List<CommentListBean.DataBean.ReplyListBean> replyList = new ArrayList<>();
                replyList.add(0, dataBean);
                answerList.get(position).setReplyList(replyList);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Views of one comment row, filled by ButterKnife.bind through the GroupHolder binding; every
     * id must exist in item_details_comment.
     */
    class GroupHolder {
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
        @BindView(R.id.lin_bottom)
        LinearLayout linBottom;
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

        GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of one reply row, filled through the ChildHolder binding; every id must exist in
     * item_details_reply_comment.
     */
    class ChildHolder {
        @BindView(R.id.civ_header)
        CircleImageView civHeader;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.rel_header)
        RelativeLayout relHeader;
        @BindView(R.id.tv_nickname)
        HtmlTextView tvNickname;
        @BindView(R.id.img_praise)
        LottieAnimationView imgPraise;
        @BindView(R.id.tv_praise_num)
        TextView tvPraiseNum;
        @BindView(R.id.ll_praise)
        LinearLayout llPraise;
        @BindView(R.id.ll_top)
        RelativeLayout llTop;
        @BindView(R.id.tv_content)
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

        ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds the extras for the full comment screen. contentType comes from the field, while
     * commentContentType is the parameter. Item details are added only when baseSearchBean is set,
     * and the cover only when the list has at least one entry, in which case only the first is
     * passed.
     */
    public Bundle intentBundle(String parentId, String relatedId, int position, String commentContentType) {
        Bundle bundle = new Bundle();
        bundle.putString("contentType", contentType);
        bundle.putInt("position", position);
        bundle.putString("commentContentType", commentContentType);
        bundle.putString("parentId", parentId);
        bundle.putString("relatedId", relatedId);
        if (baseSearchBean != null) {
            bundle.putString("isAuthor", StringUtil.isUser(baseSearchBean) ? "1" : "0");
            bundle.putString("address", baseSearchBean.getAddress());
            bundle.putString("relatedMediaId", baseSearchBean.getMediaId());
            bundle.putString("relatedMediaType", baseSearchBean.getMediaType());
            bundle.putString("relatedPgcId", baseSearchBean.getPgcId());
            if (baseSearchBean.getCover() != null && baseSearchBean.getCover().size() > 0) {
                bundle.putString("relatedCover", baseSearchBean.getCover().get(0));
            }
            bundle.putString("relatedTitle", baseSearchBean.getTitle());
            bundle.putString("relatedType", baseSearchBean.getContentType());
        }
        return bundle;
    }
}
