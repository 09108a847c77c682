/*
 * Shows one parent comment with its paged replies, and lets the user reply to it, like it, delete
 * it or report it. Launch extras supply the parent id, the content types, the list position and
 * the related-content fields. initView stores them, builds the reply dialog, then the list headers
 * and the adapter, and dealLogicAfterInits starts a refresh. Each refresh asks the presenter for
 * the parent comment and for page 1 of replies, and setCommentListData tells the two answers apart
 * by its commentId argument. Load-more fetches later pages of ten, and replies, likes and
 * deletions update the header in place and post EventBus MessageEvents whose code is chosen from
 * contentType.
 */
package com.brameria.haiwainet.ui.attention.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.bean.CommentRequestBean;
import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.framework.bean.PublishCommentBean;
import com.brameria.haiwainet.framework.bean.ReportRequestBean;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.UNBDLocationUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.attention.adapter.CommentAdapter;
import com.brameria.haiwainet.ui.attention.bean.CommentBean;
import com.brameria.haiwainet.ui.attention.model.MoreCommentModel;
import com.brameria.haiwainet.ui.attention.modelimpl.MoreCommentImpl;
import com.brameria.haiwainet.ui.attention.presenter.MoreCommentPresenter;
import com.brameria.haiwainet.ui.attention.view.MoreCommentView;
import com.brameria.haiwainet.ui.haike.view.EditTextDialog;
import com.brameria.haiwainet.ui.home.bean.CommentListBean;
import com.brameria.haiwainet.ui.home.bean.ReplyCommentBean;
import com.brameria.haiwainet.ui.home.view.IconCountView;
import com.brameria.haiwainet.ui.htmltext.HtmlTextView;
import com.brameria.haiwainet.ui.huodong.widget.CommonDialog;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.nearby.listener.CommentListener;
import com.brameria.haiwainet.ui.nearby.listener.LikeListener;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own MVP view, as the click handler for the bound back, like and input views, and as
 * the refresh and load-more listener; the presenter and model come from createPresenter and
 * createModel.
 */
public class MoreCommentActivity extends BaseActivity<MoreCommentModel, MoreCommentView, MoreCommentPresenter> implements MoreCommentView, View.OnClickListener, OnRefreshLoadmoreListener {
    private View viewHeard, viewNoComment;
    private CommentAdapter adapter;
    //头部
    private CircleImageView ivAvatar;
    private HtmlTextView tvName;
    private TextView tvContent;
    private LinearLayout llPraise;
    private ImageView imgSelect, ivVip;
    private LottieAnimationView imgPraise;
    private TextView tvPraiseNum;
    private TextView tvReply, tvDelete, tvCountryTime;

    //评论条数大于零的
    public View headNewsCommentTitileTipView;
    private TextView tvComment;
    private LinearLayout llCommentTitle;
    private TextView tvCommentNum;

    //评论条数等于零的
    private LinearLayout llNoComment;
    private TextView tvPublishComment;

    private BaseSwitch baseSwitch;
    /**
     * Launch extras read in initView; Bundle.getString leaves any missing one null, and commentId
     * is set equal to parentId.
     */
    private String commentId, commentContentType, parentId, contentType, relatedId, isAuthor, relatedMediaId, relatedMediaType, relatedPgcId, relatedCover, relatedTitle, relatedType,address;
    private ContentServiceBusiness business;
    /**
     * The parent comment shown in the header; it is null until a parent response arrives, and
     * getLike, updateLikeView and the avatar and name click handlers return or skip while it is
     * null.
     */
    private CommentListBean.DataBean dataBean;
    /**
     * List position received as the "position" extra; it is carried in the posted MessageEvents
     * and stamped on reply response data.
     */
    private int groupPosition;
    public EditTextDialog mEditTextDialog;
    /**
     * Handed to the adapter at construction and never filled here; loaded replies reach the
     * adapter through mMoreList and setDataList instead.
     */
    private List<CommentListBean.DataBean> mList = new ArrayList<>();
    /**
     * Replies accumulated across pages; emptied by the first list callback after a refresh, grown
     * by page appends, and given new replies at index 0.
     */
    private List<CommentListBean.DataBean> mMoreList = new ArrayList<>();
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.favorite_like)
    ImageView favoriteLike;
    @BindView(R.id.ll_favorite)
    LinearLayout llFavorite;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.ll_bottom_comment)
    LinearLayout llBottomComment;
    @BindView(R.id.smartrefresh_layout)
    CustomSmartRefreshLayout smartrefreshLayout;
    /**
     * Page being requested: reset to 1 by onRefresh, incremented by onLoadmore, and read by
     * setCommentListData to decide whether a response is an appended page.
     */
    public int currentPage = 1;
    /**
     * Set by onRefresh so that the next setCommentListData call empties mMoreList before adding
     * anything, then cleared there.
     */
    private boolean isRefresh;
    @BindView(R.id.sl_listview)
    ListView slListview;
    @BindView(R.id.iv_favorite)
    LottieAnimationView ivFavorite;
    @BindView(R.id.act_attention_dynamic_comment)
    LinearLayout actAttentionDynamicComment;

    @Override
    public void onCreate() {
        // The layout must be set before ButterKnife.bind so that the @BindView fields can be found
        // in it.
        setContentView(R.layout.act_attention_dynamic_comment);
        showMusicControl();
        ButterKnife.bind(this);
    }

    @Override
    public MoreCommentPresenter createPresenter() {
        return new MoreCommentPresenter();
    }

    @Override
    public MoreCommentModel createModel() {
        return new MoreCommentImpl();
    }

    @Override
    public void initView() {
        business = new ContentServiceBusiness(this, this);
        // Extras are optional; without them every id and type stays null, and no MessageEvent is
        // ever posted because each event branch first checks contentType for null.
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            contentType = extras.getString("contentType");
            commentContentType = extras.getString("commentContentType");
            parentId = extras.getString("parentId");
            groupPosition = extras.getInt("position");
            // commentId mirrors parentId and is the comment id placed in every reply request built
            // by the dialog listener.
            commentId = parentId;
            relatedId = extras.getString("relatedId");
            address=extras.getString("address");
            isAuthor = extras.getString("isAuthor");
            relatedMediaId = extras.getString("relatedMediaId");
            relatedMediaType = extras.getString("relatedMediaType");
            relatedPgcId = extras.getString("relatedPgcId");
            relatedCover = extras.getString("relatedCover");
            relatedTitle = extras.getString("relatedTitle");
            relatedType = extras.getString("relatedType");
        }
        slListview = (ListView) findViewById(R.id.sl_listview);
        // initPup must run before setHeadView, because setHeadView ends in initData, which hands
        // mEditTextDialog to the adapter.
        initPup();
        setHeadView();
        llBottomComment = (LinearLayout) findViewById(R.id.ll_bottom_comment);
        smartrefreshLayout.setEnableRefresh(true);
        smartrefreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh and load-more both land in this activity's onRefresh and onLoadmore.
        smartrefreshLayout.setOnRefreshLoadmoreListener(this);
        baseSwitch = new BaseSwitch();
    }

    @Override
    public void dealLogicAfterInits() {
        // Triggers onRefresh through the refresh layout, which issues the first parent and reply
        // requests.
        smartrefreshLayout.autoRefresh();
    }

    /**
     * Requests one page of replies under parentId, ten per page, with the count switch on and the
     * reply and comment switches off on the shared baseSwitch; the page is sent as text, so page 3
     * becomes "3".
     */
    private void requstCommentPageSearch(int page) {
        baseSwitch.replySwitch = false;
        baseSwitch.commentSwitch = false;
        baseSwitch.countSwitch = true;
        getPresenter().requstCommentSearch(baseSwitch, "CT013", "", "", String.valueOf(page), "10", " ", parentId, contentType);
    }

    private void setHeadView() {
        // Three rows are inflated as list headers: the parent comment row, the reply-count title
        // row and the empty-state row; the adapter also receives the last two and toggles them.
        viewHeard = View.inflate(this, R.layout.item_details_comment, null);
        viewNoComment = View.inflate(this, R.layout.layout_no_comment, null);
        headNewsCommentTitileTipView = View.inflate(this, R.layout.layout_news_comment_tip_title, null);
        //头部视图
        ivAvatar = (CircleImageView) viewHeard.findViewById(R.id.civ_header);
        tvName = (HtmlTextView) viewHeard.findViewById(R.id.tv_name);
        StringUtil.setTypeFaceBold(tvName, this);
        tvContent = (TextView) viewHeard.findViewById(R.id.tv_content);
        llPraise = viewHeard.findViewById(R.id.ll_praise);
        imgPraise = viewHeard.findViewById(R.id.img_praise);
        imgSelect = viewHeard.findViewById(R.id.img_select);
        ivVip = viewHeard.findViewById(R.id.iv_vip);
        tvPraiseNum = viewHeard.findViewById(R.id.tv_praise_num);
        tvReply = viewHeard.findViewById(R.id.tv_reply);
        tvDelete = viewHeard.findViewById(R.id.tv_delete);
        tvCountryTime = viewHeard.findViewById(R.id.tv_country_time);
        //有评论的
        tvComment = (TextView) headNewsCommentTitileTipView.findViewById(R.id.tv_comment);
        llCommentTitle = (LinearLayout) headNewsCommentTitileTipView.findViewById(R.id.ll_comment_title);
        tvCommentNum = (TextView) headNewsCommentTitileTipView.findViewById(R.id.tv_comment_num);
        //没有评论的
        llNoComment = viewNoComment.findViewById(R.id.ll_no_comment);
        tvPublishComment = (TextView) viewNoComment.findViewById(R.id.tv_publish_comment);
        StringUtil.setTypeFaceBold(tvPublishComment, this);
        StringUtil.setTypeFaceBold(tvComment, this);
        tvComment.setText("全部回复");
        // The headers are added before initData calls setAdapter, since ListView on older Android
        // versions accepts headers only before an adapter is set; the call order here also sets
        // their order above the replies.
        slListview.addHeaderView(viewHeard);
        slListview.addHeaderView(headNewsCommentTitileTipView);
        slListview.addHeaderView(viewNoComment);
        // Publishing from the empty state and tapping reply on the parent both open the dialog in
        // top-level mode when a token exists and otherwise open login; only the reply button
        // passes contentType to login.
        tvPublishComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserData.getNowToken() != null) {
                    showDialog();
                } else {
                    TransitIntent.intentLoginActivity(MoreCommentActivity.this, null);
                }
            }
        });
        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserData.getNowToken() != null) {
                    showDialog();
                } else {
                    TransitIntent.intentLoginActivity(MoreCommentActivity.this, contentType);
                }
            }
        });
        llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLike runs only when AppUtils.isFastClickNoToast() returns true, the same
                // check the bottom like button uses in onClick.
                if (AppUtils.isFastClickNoToast()) {
                    getLike();
                }
            }
        });
        imgPraise.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // When the like animation ends, the header is redrawn from dataBean, so a like
            // response that arrives mid-animation shows up at its end; getLike covers the other
            // order.
            @Override
            public void onAnimationEnd(Animator animation) {
                updateLikeView();
            }
        });
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avatar taps open the author's profile unless the media type is "sgc"; the name
                // tap below has no such check.
                if (dataBean != null && !"sgc".equals(dataBean.getMediaType()))
                    TransitIntent.intentPersonalActivity(false, dataBean.getPgcId(), dataBean.getMediaId(), dataBean.getMediaType());
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean == null) {
                    return;
                }
                TransitIntent.intentPersonalActivity(false, dataBean.getPgcId(), dataBean.getMediaId(), dataBean.getMediaType());
            }
        });
        initData();
    }

    public void initData() {
        // Builds the adapter with the header views it updates, the reply dialog and the refresh
        // layout, starting from the empty mList; mEditTextDialog is already set because initPup
        // ran first.
        adapter = new CommentAdapter(this, contentType, groupPosition, smartrefreshLayout, tvCommentNum, llCommentTitle, llNoComment, mEditTextDialog, actAttentionDynamicComment, mList, this);
        slListview.setAdapter(adapter);
//子评论点击回调接口
        adapter.setOnChildCommentListener(new CommentAdapter.OnChildCommentListener() {
            // Delete events from reply rows are relayed on EventBus with the row's position and
            // comment id; CT001 and CT002 share one event code, CT007 and CT003 each have their
            // own, and any other or null contentType posts nothing.
            @Override
            public void deleteListener(int groupPosition, String commentId) {
                if (null != MoreCommentActivity.this.contentType) {
                    if (MoreCommentActivity.this.contentType.equals("CT001") || MoreCommentActivity.this.contentType.equals("CT002")) {
                        EventBus.getDefault().post(new MessageEvent<>(32904, groupPosition, commentId));
                    } else if (MoreCommentActivity.this.contentType.equals("CT007")) {
                        EventBus.getDefault().post(new MessageEvent<>(37017, groupPosition, commentId));
                    } else if (MoreCommentActivity.this.contentType.equals("CT003")) {
                        EventBus.getDefault().post(new MessageEvent<>(32921, groupPosition, commentId));
                    }
                }
            }

            @Override
            public void praiseListener(int groupPosition, String commentId, int upStatus) {
                if (null != MoreCommentActivity.this.contentType) {
                    if (MoreCommentActivity.this.contentType.equals("CT001") || MoreCommentActivity.this.contentType.equals("CT002")) {
                        EventBus.getDefault().post(new MessageEvent<>(136, groupPosition, commentId, upStatus));
                    } else if (MoreCommentActivity.this.contentType.equals("CT007")) {
                        EventBus.getDefault().post(new MessageEvent<>(153, groupPosition, commentId, upStatus));
                    } else if (MoreCommentActivity.this.contentType.equals("CT003")) {
                        EventBus.getDefault().post(new MessageEvent<>(153, groupPosition, commentId, upStatus));
                    }
                }
            }
        });
    }


    @Override
    @OnClick({R.id.img_back, R.id.ll_favorite, R.id.ll_input})
    public void onClick(View v) {
        // Handles only the three ids listed in @OnClick.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_input:
                // Opens the dialog in top-level mode, with isHasChild true and no reply object, so
                // its submit takes the second branch of the listener set in initPup and replies to
                // the parent comment; the hint is the parent author's name once that has loaded.
                if (UserData.getNowToken() != null) {
                    if (mEditTextDialog == null) {
                        mEditTextDialog = EditTextDialog.getEditTextDialogInstance();
                    }
                    mEditTextDialog.setIsHasChild(true);
                    mEditTextDialog.setReplyObject(null);
                    mEditTextDialog.initView(this, actAttentionDynamicComment, null, null);
                    if (dataBean != null) {
                        mEditTextDialog.setHint(dataBean.getMediaName());
                    }
                    mEditTextDialog.showDialog();
                } else {
                    TransitIntent.intentLoginActivity(this, null);
                }
                break;
            case R.id.ll_favorite:
                if (AppUtils.isFastClickNoToast()) {
                    getLike();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * finishLoadMore(10) ends the load-more state after a 10 ms delay.
     */
    public void stopRefresh() {
        smartrefreshLayout.finishRefresh();
        smartrefreshLayout.finishLoadMore(10);
    }

    @Override
    public void setCommentListData(CommentListBean commentBean, String commentId) {
        List<CommentListBean.DataBean> data = commentBean.getData();
        // Because clearing happens here, old replies stay in the list until a response of the new
        // refresh arrives; only the first response after onRefresh clears, whichever request it
        // answers.
        if (isRefresh) {
            isRefresh = false;
            mMoreList.clear();
        }
        smartrefreshLayout.finishRefresh();
        smartrefreshLayout.finishLoadMore(10);
        // Append path: a page of fewer than ten items ends loading, so page 2 with 7 replies sets
        // no-more-data while exactly 10 keeps load-more open; an empty or null page, or one whose
        // first item is null, also ends it.
        if (currentPage > 1) {
            if (null != data && !data.isEmpty() && null != data.get(0)) {
                mMoreList.addAll(data);
                if (data.size() < 10) {
                    smartrefreshLayout.setNoMoreData(true);
                } else {
                    smartrefreshLayout.setNoMoreData(false);
                }
                adapter.setDataList(mMoreList);
            } else {
                smartrefreshLayout.setNoMoreData(true);
            }
        } else if (TextUtils.isEmpty(commentId)) {
            // If no parent comment arrives, the header is left untouched and dataBean keeps its
            // previous value, possibly null.
            if (null == data || data.isEmpty() || null == data.get(0)) {
                return;
            }
            dataBean = data.get(0);
            adapter.setDataBean(dataBean);
            //点赞数
            if (dataBean.getUpCount() == 0) {
                tvPraiseNum.setText("点赞");
            } else {
                tvPraiseNum.setText(String.valueOf(dataBean.getUpCount()));
            }
            setPraiseType(dataBean.isUp, imgPraise, tvPraiseNum);
            // The reply count is shown in parentheses, so 12 becomes "(12)".
            tvCommentNum.setText("(" + dataBean.getCommentCount() + ")");
            //内容
            tvContent.setText(dataBean.getContent());
            String selected = dataBean.getIsSelected();
            String authorTag = dataBean.getIsAuthor();
            String mediaType = dataBean.getMediaType();
            String AuthorTag = StringUtil.getAuthorTag(authorTag);
            String SelectedTag = StringUtil.getSelectedTag(selected);
            String mediaName = dataBean.getMediaName();
            String flashTag = StringUtil.getFlashTag(dataBean.getCommentOptions());
            if (!TextUtils.isEmpty(mediaName)) {
                // The name row is HTML: the media name, two spaces, then the author, selected and
                // flash tag markup from StringUtil; nothing is set when mediaName is empty.
                String publishIcon = mediaName + "  " + AuthorTag + SelectedTag + flashTag;
                tvName.setHtml(publishIcon, "");
            }
            int mediaIsIdentification = dataBean.getMediaIsIdentification();
            // The VIP badge shows only for media type "pgc" with mediaIsIdentification equal to 1;
            // INVISIBLE keeps its space in the row.
            if (!TextUtils.isEmpty(mediaType) && mediaType.equals("pgc") && mediaIsIdentification == 1) {
                ivVip.setVisibility(View.VISIBLE);
            } else {
                ivVip.setVisibility(View.INVISIBLE);
            }
            StringUtil.setTypeFaceBold(tvName, this);
            String country = dataBean.getCountry();
            String timeStamp = DateUtil.getDateFormat(dataBean.getCreateTimeStamp());
            //判断是否是本人 是本人时删除 不是本人时举报
            boolean isAuthor = StringUtil.isAuthor(dataBean.getMediaType(), dataBean.getMediaId(), dataBean.getPgcId());
            if (isAuthor) {
                tvDelete.setText("删除");
            } else {
                tvDelete.setText("举报");
            }
            // The listener is replaced on every parent response and captures that response's
            // isAuthor; without a token it opens login instead.
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserData.getNowToken() != null) {
                        if (isAuthor) {
                            // Deletion runs only from the dialog's negative click listener, and
                            // deleteComment then closes this screen on success.
                            new CommonDialog.Builder(MoreCommentActivity.this)
                                    .setTitle("删除评论后将无法恢复，是否继续？")
                                    .setLeftBtnText("确认")
                                    .setRightBtnText("取消")
                                    .setNegativeClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            deleteComment(dataBean.getId());
                                        }
                                    })
                                    .builder().show();
                        } else {
                            // Reports use the fixed content type CT010 with the parent comment's
                            // id and author identifiers.
                            reportComment("CT010", dataBean.getId(), dataBean.getMediaId(), dataBean.getPgcId(), dataBean.getMediaType());
                        }
                    } else {
                        TransitIntent.intentLoginActivity(MoreCommentActivity.this, contentType);
                    }
                }
            });
            // setLikeView also resets the bottom bar: favoriteLike is shown and the Lottie
            // ivFavorite is hidden.
            setLikeView(dataBean.isUp ? 1 : 0);
            // Country and time each get a trailing separator only when present, so country "X"
            // with an empty time passes "X  ·  " and "" to the country_time format string.
            String timeCountry = "";
            String timeStampText = "";
            if (!TextUtils.isEmpty(country)) {
                timeCountry = country + "  " + "·" + "  ";
            }
            if (!TextUtils.isEmpty(timeStamp)) {
                timeStampText = timeStamp + "  " + "·" + "  ";
            }
            tvCountryTime.setText(AppUtils.strFormat(this, R.string.country_time, timeCountry, timeStampText));
            //加载图片
            GlideUtil.showImage(dataBean.getMediaIcon(), ivAvatar);
        } else if (null != commentBean.getCode()) {
            // First page of replies: the progress dialog is closed before the page is handled.
            dismissProgressDialog();
            if (null == commentBean) {
                return;
            }
            // A non-empty page shows the count title and hides the empty state, and fewer than ten
            // items ends loading as in the append path; an empty page swaps the two rows the other
            // way.
            if (null != data && data.size() > 0) {
                mMoreList.addAll(data);
                if (data.size() < 10) {
                    smartrefreshLayout.setNoMoreData(true);
                } else {
                    smartrefreshLayout.setNoMoreData(false);
                }
                llNoComment.setVisibility(View.GONE);
                llCommentTitle.setVisibility(View.VISIBLE);
            } else {
                llNoComment.setVisibility(View.VISIBLE);
                llCommentTitle.setVisibility(View.GONE);
            }
            // mMoreList is pushed to the adapter even when empty, so a refresh that returns no
            // replies clears the old rows.
            adapter.setDataList(mMoreList);
        }
    }

    @Override
    public void commentAddOrDelete(CommentBean cBean, int position, boolean addOrDelete) {
    }

    @Override
    public void setCommentRepliesData(ReplyCommentBean replyCommentBean, boolean isHasChild, int position) {
        ReplyCommentBean.DataBean dataBeanReply = replyCommentBean.getData();
        CommentListBean.DataBean mChildComment;
        long time = dataBeanReply.getCreateTime();
        if (null != replyCommentBean.getCode()) {
            replyCommentBean.getData().setPosition(groupPosition);
            String username = UserData.getUserInfo().getName();
            String mediaType = UserData.getUserInfo().getMediaType();
            String mediaId = UserData.getUserInfo().getMediaId();
            String icon = UserData.getUserInfo().getIcon();
            // isIdentification stays 0 when the stored string is empty; any other value must parse
            // as an integer, or Integer.valueOf throws NumberFormatException.
            String isIdentificationStr = UserData.getUserInfo().getIsIdentification();
            int isIdentification = 0;
            if (!TextUtils.isEmpty(isIdentificationStr)) {
                isIdentification = Integer.valueOf(isIdentificationStr);
            }
            // The row takes its address, content, target and id fields from the server reply, its
            // author fields from the user profile, and the isAuthor launch extra.
            mChildComment = new CommentListBean.DataBean(StringUtil.setStrText(dataBeanReply.getAddress()), 0, mediaId, dataBeanReply.getContent(), isAuthor, username, mediaType, icon, dataBeanReply.getToMediaName(), dataBeanReply.getToMediaType(), String.valueOf(dataBeanReply.getToMediaIsAuthor()), dataBeanReply.getToMediaIcon(), isIdentification, time, dataBeanReply.getId(), dataBeanReply.getParentId(), "normal");
            //回复成功后，将数据传回去并刷新界面
            mMoreList.add(0, mChildComment);
            adapter.setDataList(mMoreList);
            //将回复成功的评论条数设置上
            int commentCount = dataBean.getCommentCount();
            dataBean.setCommentCount(commentCount + 1);
            tvCommentNum.setText("(" + dataBean.getCommentCount() + ")");
            //有评论时
            if (llNoComment.getVisibility() == View.VISIBLE) {
                llNoComment.setVisibility(View.GONE);
                llCommentTitle.setVisibility(View.VISIBLE);
                smartrefreshLayout.setNoMoreData(true);
            }
        }
        // Relays the whole response on EventBus with a code chosen from contentType, as in the
        // other relays.
        if (null != contentType) {
            if (contentType.equals("CT001") || contentType.equals("CT002")) {
                EventBus.getDefault().post(new MessageEvent<>(34952, replyCommentBean));
            } else if (contentType.equals("CT007")) {
                EventBus.getDefault().post(new MessageEvent<>(39321, replyCommentBean));
            } else if (contentType.equals("CT003")) {
                EventBus.getDefault().post(new MessageEvent<>(34969, replyCommentBean));
            }
        }
    }

    @Override
    public void setLikeData(IconCountView iv_praise, LikeRequestBean likeOrCommentBean, BaseResponse baseResponse) {
    }

    /**
     * Creates the reply dialog and its submit listener. A submit whose reply object is a
     * CommentListBean.DataBean answers that reply: its id becomes parentId and its author fields
     * become the target. A submit with isHasChild true and no reply object answers the parent
     * comment with an empty parentId, taking target fields from replyCommentObject when that is a
     * DataBean. Any other combination sends nothing.
     */
    public void initPup() {
        mEditTextDialog = EditTextDialog.getEditTextDialogInstance().initView(this, actAttentionDynamicComment, null, null)
                .setMyOnClickListener(new EditTextDialog.MyOnClickListener() {
                    @Override
                    public void onClick(String editText, boolean isHasChild, Object replyObject, Object replyCommentObject, int position) {
                        if (null != replyObject && replyObject instanceof CommentListBean.DataBean) {
                            CommentListBean.DataBean childBean = (CommentListBean.DataBean) replyObject;
                            CommentRequestBean requestBean = CommentRequestBean.getInstance();
                            requestBean.setCommentId(commentId);
                            requestBean.setContent(editText);
                            requestBean.setContentType(contentType);
                            // Longitude, latitude and address are set only when a location is
                            // available; otherwise they are not set here.
                            Location location  = UNBDLocationUtil.getInstance().getLocations(MoreCommentActivity.this);
                            if(location!=null){
                                requestBean.setLongitude(location.getLongitude());
                                requestBean.setLatitude(location.getLatitude());
                                requestBean.setAddress(UNBDLocationUtil.getInstance().convertAddress(MoreCommentActivity.this,location.getLatitude(),location.getLongitude()));
                            }
                            // isAuthor is the launch extra: empty or null gives 0, and any other
                            // value must parse as an integer.
                            requestBean.setIsAuthor(!TextUtils.isEmpty(isAuthor) ? Integer.valueOf(isAuthor) : 0);
                            requestBean.setParentId(childBean.getId());
                            requestBean.setRelatedId(relatedId);
                            requestBean.setRelatedTitle(relatedTitle);
                            requestBean.setRelatedCover(relatedCover);
                            requestBean.setRelatedMediaId(relatedMediaId);
                            requestBean.setRelatedMediaType(relatedMediaType);
                            requestBean.setRelatedPgcId(relatedPgcId);
                            requestBean.setToMediaId(childBean.getMediaId());
                            requestBean.setToMediaName(childBean.getMediaName());
                            requestBean.setToPgcId(childBean.getPgcId());
                            requestBean.setToMediaType(childBean.getMediaType());
                            requestBean.setToMediaIcon(childBean.getMediaIcon());
                            requestBean.setToMediaIsAuthor(childBean.getIsAuthor());
                            getPresenter().requstCommentReplies(requestBean, isHasChild, position);
                        } else if (isHasChild && replyObject == null) {
                            CommentRequestBean requestBean = CommentRequestBean.getInstance();
                            requestBean.setCommentId(commentId);
                            requestBean.setContent(editText);
                            requestBean.setContentType(contentType);
                            Location location  = UNBDLocationUtil.getInstance().getLocations(MoreCommentActivity.this);
                            if(location!=null){
                                requestBean.setLongitude(location.getLongitude());
                                requestBean.setLatitude(location.getLatitude());
                                requestBean.setAddress(UNBDLocationUtil.getInstance().convertAddress(MoreCommentActivity.this,location.getLatitude(),location.getLongitude()));
                            }
                            requestBean.setIsAuthor(!TextUtils.isEmpty(isAuthor) ? Integer.valueOf(isAuthor) : 0);
                            requestBean.setParentId("");
                            requestBean.setRelatedId(relatedId);
                            requestBean.setRelatedTitle(relatedTitle);
                            requestBean.setRelatedCover(relatedCover);
                            requestBean.setRelatedMediaId(relatedMediaId);
                            requestBean.setRelatedMediaType(relatedMediaType);
                            requestBean.setRelatedPgcId(relatedPgcId);
                            if (null != replyCommentObject && replyCommentObject instanceof CommentListBean.DataBean) {
                                CommentListBean.DataBean childBean = (CommentListBean.DataBean) replyCommentObject;
                                requestBean.setToMediaName(childBean.getMediaName());
                                requestBean.setToMediaId(childBean.getMediaId());
                                requestBean.setToPgcId(childBean.getPgcId());
                                requestBean.setToMediaType(childBean.getMediaType());
                                requestBean.setToContent(childBean.getContent());
                            }
                            // Top-level replies always send a null target-author flag.
                            requestBean.setToMediaIsAuthor(null);
                            getPresenter().requstCommentReplies(requestBean, isHasChild, position);
                        }
                    }
                });
    }

    /**
     * Plays the like animation at once, then sends a like request for the parent comment. The
     * response flips dataBean.isUp, moves the count by one and posts an EventBus event.
     * updateLikeView runs at the animation end, and again on the response if the animation has
     * already stopped, so the view ends up matching the response.
     */
    public void getLike() {
        if (dataBean == null) {
            return;
        }
        imgPraise.setVisibility(View.VISIBLE);
        // The bottom icon switches to the liked image before the response arrives, whether the tap
        // likes or unlikes; updateLikeView later sets the real state.
        favoriteLike.setImageResource(R.mipmap.icon_like);
        // The animation is loaded synchronously from the middle_like.json asset on every tap.
        imgPraise.setComposition(LottieComposition.Factory.fromFileSync(this, "middle_like.json"));
        imgPraise.playAnimation();
        LikeRequestBean requestBean = LikeRequestBean.getInstance();
        requestBean.setChannel_id(null);
        requestBean.setChannel_name(null);
        requestBean.setContent(dataBean.getContent());
        requestBean.setCategory(null);
        requestBean.setContentType(commentContentType);
        requestBean.setRelationId(dataBean.getId());
        // Position -1 and type 1 are fixed values; the listener's position argument is not used.
        requestBean.setPosition(-1);
        requestBean.setType(1);
        requestBean.setRelatedMediaId(dataBean.getRelatedMediaId());
        requestBean.setRelatedMediaType(dataBean.getRelatedMediaType());
        requestBean.setRelatedPgcId(dataBean.getRelatedPgcId());
        requestBean.setLikeType("icon");
        requestBean.setContentTitle(dataBean.getRelatedTitle());
        requestBean.setPublishTime(dataBean.getCreateTimeStamp());
        requestBean.setMediaId(dataBean.getMediaId());
        requestBean.setMediaType(dataBean.getMediaType());
        requestBean.setPgcId(dataBean.getPgcId());
        requestBean.setMediaNam(dataBean.getMediaName());
        business.like(requestBean, new LikeListener() {
            @Override
            public void like(int isLike, int position) {
                // A response of 1 adds one to the count and any other value subtracts one, so 5
                // likes and a response of 0 leaves 4.
                dataBean.isUp = isLike != 0;
                //0未点赞
                if (isLike == 1) {
                    dataBean.setUpCount(dataBean.getUpCount() + 1);
                    dataBean.setUp(true);
                } else {
                    dataBean.setUpCount(dataBean.getUpCount() - 1);
                    dataBean.setUp(false);
                }

                // The like result is relayed with groupPosition and isLike, and each contentType
                // gets its own code except CT001 and CT002, which share one.
                if (null != contentType) {
                    if (contentType.equals("CT001") || contentType.equals("CT002")) {
                        EventBus.getDefault().post(new MessageEvent<>(2056, groupPosition, isLike));
                    } else if (contentType.equals("CT007")) {
                        EventBus.getDefault().post(new MessageEvent<>(2313, groupPosition, isLike));
                    } else if (contentType.equals("CT003")) {
                        EventBus.getDefault().post(new MessageEvent<>(2057, groupPosition, isLike));
                    }
                }
                if (!imgPraise.isAnimating()) {
                    updateLikeView();
                }

            }
        });
    }

    /**
     * Sets the header and bottom-bar like icons and the count colour from a status, where 0 means
     * not liked and any other value means liked.
     */
    private void setLikeView(int like_status) {
        favoriteLike.setVisibility(View.VISIBLE);
        ivFavorite.setVisibility(View.INVISIBLE);
        if (like_status == 0) {
            imgPraise.setImageResource(R.mipmap.icon_praise_normal);
            favoriteLike.setImageResource(R.mipmap.icon_unlike);
            tvPraiseNum.setTextColor(ContextCompat.getColor(this, R.color.color_A1A3AF));
        } else {
            imgPraise.setImageResource(R.mipmap.icon_praised);
            favoriteLike.setImageResource(R.mipmap.icon_like);
            tvPraiseNum.setTextColor(ContextCompat.getColor(this, R.color.color_FF3E35));
        }
    }

    /**
     * Redraws both like controls from dataBean. A count below 1 is stored back as 0, so unliking
     * at 0 (giving -1) shows the placeholder text rather than a negative number.
     */
    public void updateLikeView() {
        if (dataBean == null) {
            return;
        }
        if (dataBean.getUpCount() < 1) {
            dataBean.setUpCount(0);
        }
        if (dataBean.getUpCount() == 0) {
            tvPraiseNum.setText("点赞");
        } else {
            tvPraiseNum.setText("" + dataBean.getUpCount());
        }
        favoriteLike.setVisibility(View.VISIBLE);
        ivFavorite.setVisibility(View.INVISIBLE);
        if (dataBean.isUp) {
            favoriteLike.setImageResource(R.mipmap.icon_like);
            imgPraise.setImageResource(R.mipmap.icon_praised);
            tvPraiseNum.setTextColor(ContextCompat.getColor(this, R.color.color_FF3E35));
        } else {
            imgPraise.setImageResource(R.mipmap.icon_praise_normal);
            favoriteLike.setImageResource(R.mipmap.icon_unlike);
            tvPraiseNum.setTextColor(ContextCompat.getColor(this, R.color.color_A1A3AF));
        }
    }

    /**
     * Same setup as the ll_input case in onClick: top-level reply mode, with the parent author's
     * name as hint once it has loaded.
     */
    public void showDialog() {
        if (mEditTextDialog == null) {
            mEditTextDialog = EditTextDialog.getEditTextDialogInstance();
        }
        mEditTextDialog.setIsHasChild(true);
        mEditTextDialog.setReplyObject(null);
        mEditTextDialog.initView(this, actAttentionDynamicComment, null, null);
        if (dataBean != null) {
            mEditTextDialog.setHint(dataBean.getMediaName());
        }
        mEditTextDialog.showDialog();
    }

    /**
     * Deletes the parent comment. On success it posts a removal event keyed by contentType with
     * groupPosition, then finishes this screen; the comment callback is left empty.
     */
    public void deleteComment(String commentId) {
        business.deleteComment(commentId, 0, new CommentListener() {
            @Override
            public void comment(PublishCommentBean dataBean, int position) {
            }

            @Override
            public void deleteComment(int isAdd) {
                if (null != contentType) {
                    if (contentType.equals("CT001") || contentType.equals("CT002")) {
                        EventBus.getDefault().post(new MessageEvent<>(2184, groupPosition));
                    } else if (contentType.equals("CT007")) {
                        EventBus.getDefault().post(new MessageEvent<>(2457, groupPosition));
                    } else if (contentType.equals("CT003")) {
                        EventBus.getDefault().post(new MessageEvent<>(2201, groupPosition));
                    }
                }
                finish();
            }
        });
    }

    /**
     * Fills the report bean from the arguments and hands it to ContentServiceBusiness; no result
     * is handled here.
     */
    public void reportComment(String contentTypes, String id, String relatedMediaId, String relatedPgcId, String relatedMediaType) {
        ReportRequestBean reportRequestBean = ReportRequestBean.getInstance();
        reportRequestBean.setContentType(contentTypes);
        reportRequestBean.setContentId(id);
        reportRequestBean.setReportedMediaId(relatedMediaId);
        reportRequestBean.setReportedPgcId(relatedPgcId);
        reportRequestBean.setReportedMediaType(relatedMediaType);
        business.report(reportRequestBean);
    }

    /**
     * 点赞取消点赞
     */
    private void setPraiseType(boolean isPraise, ImageView view, TextView textView) {
        // Sets only the header icon and the count colour; unlike setLikeView, it leaves the bottom
        // bar alone.
        if (!isPraise) {
            view.setImageResource(R.mipmap.icon_praise_normal);
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_A1A3AF));
        } else {
            view.setImageResource(R.mipmap.icon_praised);
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_FF3E35));
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        currentPage = ++currentPage;
        requstCommentPageSearch(currentPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        currentPage = 1;
        isRefresh = true;
        // Load-more is enabled again on every refresh.
        smartrefreshLayout.setEnableLoadMore(true);
        baseSwitch.commentSwitch = true;
        baseSwitch.upSwitch = true;
        baseSwitch.countSwitch = true;
        getPresenter().requstCommentSearch(baseSwitch, "CT010", "id", parentId, "1", "10", relatedId, "", contentType);
        requstCommentPageSearch(currentPage);
    }

}
