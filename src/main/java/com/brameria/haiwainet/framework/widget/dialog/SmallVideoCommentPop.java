/*
 * A bottom-anchored comment sheet for one content item: it pages comments from the server ten at a
 * time into an expandable list, and sends new top-level comments, replies to comments and replies
 * to replies typed into a shared EditTextDialog. show clears the accumulated list and loads page
 * one, and the list's load-more callback fetches later pages only while the previous page came
 * back full. Each send builds a CommentRequestBean from baseSearchBean plus the current device
 * location. On success it inserts the new item into the adapter locally and bumps the displayed
 * count instead of reloading. baseSearchBean is read by every request and rewritten by
 * setCommentNum, so it must be non-null before construction finishes and before show.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.qqtheme.framework.util.ScreenUtils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.bean.CommentRequestBean;
import com.brameria.haiwainet.framework.bean.PublishCommentBean;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.UNBDLocationUtil;
import com.brameria.haiwainet.ui.attention.adapter.VisionCommentExpandAdp;
import com.brameria.haiwainet.ui.comment.CExpandableListView;
import com.brameria.haiwainet.ui.haike.view.EditTextDialog;
import com.brameria.haiwainet.ui.home.bean.CommentListBean;
import com.brameria.haiwainet.ui.home.bean.ReplyCommentBean;
import com.brameria.haiwainet.ui.home.view.ObservableScrollView;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.nearby.listener.CommentListener;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the close icon, the publish text and the bottom bar, and owns
 * both the list adapter and the input dialog whose callback decides which kind of comment to send.
 */
public class SmallVideoCommentPop extends PopupWindow implements View.OnClickListener {
    private View mView;
    private Activity mContext;
    private ContentServiceBusiness business;
    private TextView tvCommentNum, tvPublishComment;
    private CExpandableListView celComment;
    private VisionCommentExpandAdp visionCommentExpandAdp;
    private ObservableScrollView obScroll;
    private LinearLayout linsRoot, llNoComment, lllNoComment,linsBottom;
    /**
     * Holds only the most recent page returned by the server; onLoadMore checks its size to decide
     * whether another page may exist.
     */
    private List<CommentListBean.DataBean> dataList;
    /**
     * Accumulates every page loaded since the last show, plus comments added locally at index 0;
     * group positions passed to the reply methods index into this list.
     */
    private ArrayList<CommentListBean.DataBean> dataMoreList;
    private ImageView closeView;
    /**
     * One-based page counter; show resets it to 1, onLoadMore increments it, and
     * setCommentListData clears the accumulated list when it is 1.
     */
    private int pageNum = 1;
    private BaseSearchBean baseSearchBean;
    /**
     * Created in initPup and then handed to the adapter, so it is non-null for the adapter only
     * because initPup runs before initExpandableListView in the constructor.
     */
    public EditTextDialog mEditTextDialog;

    public SmallVideoCommentPop(Activity context, ContentServiceBusiness business, BaseSearchBean videoDetailsBean) {
        this.mContext = context;
        this.business = business;
        this.baseSearchBean = videoDetailsBean;
        dataMoreList = new ArrayList<>();
        mContext.getWindow().getAttributes();
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//设置弹窗显示完整的输入框还是全屏
        setInputMethodMode(INPUT_METHOD_NEEDED);//弹窗显示完整的输入框 ，如果不设置弹窗获取焦点就会挡面完整的输入框
        LayoutInflater inflater = LayoutInflater.from(context);
        mView = inflater.inflate(R.layout.popup_small_video_comment, null);
        setContentView(mView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置弹窗的宽度为全屏
        // Height is screen height minus status bar minus a 16:9 strip as wide as the screen. For
        // example, 2340 px tall, an 80 px status bar and 1080 px wide give 1080*9/16 = 607 in
        // integer math, so 2340 - 80 - 607 = 1653 px.
        setHeight((ScreenUtils.heightPixels(mContext) - AppUtils.getStatusBarHeight(mContext)) -AppUtils.getScreenWidth(mContext)*9/16);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        // Views must be looked up before listeners are attached and before the adapter is built,
        // and initPup must precede initExpandableListView because the adapter constructor receives
        // mEditTextDialog.
        initView(mView);
        setListner();
        initPup();
        initExpandableListView();
    }

    private void initView(View v) {
        StringUtil.setViewGray(v);
        obScroll = (ObservableScrollView) v.findViewById(R.id.ob_scroll);
        linsRoot = (LinearLayout) v.findViewById(R.id.lins_root);
        linsBottom = (LinearLayout) v.findViewById(R.id.lins_bottom);
        llNoComment = (LinearLayout) v.findViewById(R.id.ll_no_comment);
        lllNoComment = (LinearLayout) v.findViewById(R.id.lll_no_comment);
        tvPublishComment = (TextView) v.findViewById(R.id.tv_publish_comment);
        StringUtil.setTypeFaceBold(tvPublishComment, mContext);
        closeView = v.findViewById(R.id.iv_small_video_details_close);
        tvCommentNum = v.findViewById(R.id.tv_comment_num);
        celComment = v.findViewById(R.id.cel_comment);
        // Load-more is switched on here and again in show, and setCommentListData later flips the
        // list between loading and no-more states per page.
        celComment.setLoadingMoreEnabled(true);
        StringUtil.setTypeFaceBold(tvCommentNum, mContext);

    }

    private void setListner() {
        closeView.setOnClickListener(this);
        tvPublishComment.setOnClickListener(this);
        linsBottom.setOnClickListener(this);
    }

    private void initExpandableListView() {
        celComment.setGroupIndicator(null);
        // The adapter gets the empty-state layout, the count TextView and the root layout so it
        // can update them itself, and the content type of baseSearchBean, so that bean must
        // already be set when this runs.
        visionCommentExpandAdp = new VisionCommentExpandAdp(mContext, celComment, null, lllNoComment,
                null, tvCommentNum, business, linsRoot,
                mEditTextDialog, baseSearchBean.getContentType(), true);
        visionCommentExpandAdp.setTextNumVisible(true);
        celComment.setAdapter(visionCommentExpandAdp);
        celComment.setmLoadingListener(new CExpandableListView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page size requested is "10", so exactly 10 items means the server may hold
                // more; a shorter or missing page stops paging. For example, pages of 10 then 4
                // load page 2, and the 4-item page ends it.
                if (dataList != null && dataList.size() == 10) {
                    pageNum++;
                    requstCommentPageSearch(pageNum);
                }
            }
        });
    }

    public void initPup() {

        // The dialog is anchored to the lins_root layout of this popup and is reinitialised
        // against mView on each publish click in onClick.
        mEditTextDialog = EditTextDialog.getEditTextDialogInstance().initView(mContext, mView.findViewById(R.id.lins_root)
                , null, null, true);
        mEditTextDialog.setMyOnClickListener(new EditTextDialog.MyOnClickListener() {
            @Override
            public void onClick(String value, boolean isHasChild, Object replyobjct, Object replyCommentobjct, int position) {
                // Routes the typed text three ways: a ReplyListBean target means a reply to a
                // reply, a set child flag with no reply object means a reply to the top-level
                // comment at the given group position, and anything else becomes a new top-level
                // comment.
                if (replyobjct != null && replyobjct instanceof CommentListBean.DataBean.ReplyListBean) {
                    CommentListBean.DataBean.ReplyListBean rb = (CommentListBean.DataBean.ReplyListBean) replyobjct;
                    replyReplyComment(rb, value, position);
                } else {
                    if (isHasChild && replyobjct == null) {
                        replyComment(value, replyCommentobjct, position);
                    } else {
                        addComment(value);
                    }

                }
            }
        });

    }

    private void replyComment(String value, Object replyCommentobjct, int position) {
        // position is a group index into dataMoreList; the id of that top-level comment is the
        // thread every reply is filed under.
        String commentId = dataMoreList.get(position).getId();
        CommentRequestBean commentReqBean = CommentRequestBean.getInstance();

        commentReqBean.setContent(value);   //内容

        if (baseSearchBean == null) {
            return;
        } else {
            commentReqBean.setContentType(baseSearchBean.getContentType());  //非空 内容类型
            commentReqBean.setCommentId(commentId); //评论id
            commentReqBean.setAddress(baseSearchBean.getAddress());
            commentReqBean.setIsAuthor(StringUtil.isUser(baseSearchBean) ? 1 : 0);//评论人是不是作者

            commentReqBean.setParentId("");//父类fbid  回复评论 的必传字段
            commentReqBean.setRelatedId(baseSearchBean.getId());//内容id
            commentReqBean.setRelatedTitle(baseSearchBean.getTitle());

            if (baseSearchBean.getCover() != null && baseSearchBean.getCover().size() > 0) {
                commentReqBean.setRelatedCover(baseSearchBean.getCover().get(0));
            }

            // When a location is available, its coordinates and converted address replace the
            // address copied from baseSearchBean above; otherwise the bean's address is sent.
            Location location = UNBDLocationUtil.getInstance().getLocations(mContext);

            if (location != null) {
                commentReqBean.setLongitude(location.getLongitude());
                commentReqBean.setLatitude(location.getLatitude());
                commentReqBean.setAddress(UNBDLocationUtil.getInstance().convertAddress(mContext, location.getLatitude(), location.getLongitude()));
            }

            commentReqBean.setRelatedMediaId(baseSearchBean.getMediaId());//内容发布者id
            commentReqBean.setRelatedMediaType(baseSearchBean.getMediaType());//内容类型
            commentReqBean.setRelatedPgcId(baseSearchBean.getPgcId());//内容发布者pgcid
            // The reply target fields are filled only when the dialog passed back a top-level
            // DataBean; any other object leaves them as they were on the request bean.
            if (replyCommentobjct != null) {
                if (replyCommentobjct instanceof CommentListBean.DataBean) {
                    CommentListBean.DataBean replyCommentLBean = (CommentListBean.DataBean) replyCommentobjct;
                    commentReqBean.setToMediaName(replyCommentLBean.getMediaName());//被回复人姓名
                    commentReqBean.setToMediaId(replyCommentLBean.getMediaId());//被回复人id
                    commentReqBean.setToPgcId(replyCommentLBean.getPgcId());//被回复人pgcId
                    commentReqBean.setToMediaType(replyCommentLBean.getMediaType());//被回复人类型
                    commentReqBean.setToContent(replyCommentLBean.getContent());//被回复内容
                }

            }
            // The author flag of the person being replied to is sent as null on this path, while
            // replyReplyComment copies it from the reply being answered.
            commentReqBean.setToMediaIsAuthor(null);//被回复人是否是资源作者
            RetrofitUtils.getBaseAppInstance().commentReplies(commentReqBean)
                    .subscribe(new RxSubscriberCallBack<ReplyCommentBean>(null) {
                        @Override
                        public void onSuccess(ReplyCommentBean replyCommentBean) {
                            ReplyCommentBean.DataBean dataBean = replyCommentBean.getData();
                            // The count is parsed from the bean's stored string through
                            // setIntText, incremented by one, written back and shown.
                            int itemCount = Integer.valueOf(StringUtil.setIntText(baseSearchBean.getCommentCount())) + 1;
                            baseSearchBean.setCommentCount("" + itemCount);

                            setCommentNum(itemCount + "");
                            long createTime = dataBean.getCreateTime();
                            String imageUrl;
                            String sname;
                            String mediaType;
                            String mediaId;
                            String isUser;
                            int isVerified = 0;
                            isUser = StringUtil.isUser(baseSearchBean) ? "1" : "0";//作者
                            //登录后
                            if (UserData.getUserInfo() != null) {
                                // The new reply is shown only when user info exists, because name,
                                // icon, media id and type of the local item come from the
                                // signed-in user rather than from the server response.
                                sname = UserData.getUserInfo().getName();
                                mediaType = UserData.getUserInfo().getMediaType();
                                mediaId = UserData.getUserInfo().getMediaId();
                                imageUrl = UserData.getUserInfo().getIcon();

                                String identification = UserData.getUserInfo().getIsIdentification();
                                if (!TextUtils.isEmpty(identification)) {
                                    isVerified = Integer.valueOf(StringUtil.setIntText(identification));
                                }
                                if (replyCommentBean != null) {
                                    CommentListBean.DataBean.ReplyListBean replyListBean = null;
                                    replyListBean = new CommentListBean.DataBean.ReplyListBean(StringUtil.setStrText(dataBean.getAddress()),
                                            createTime, dataBean.getContent(), isUser, sname, imageUrl, mediaId,
                                            mediaType, dataBean.getToMediaName(), dataBean.getToMediaIcon(), dataBean.getToMediaId(),
                                            dataBean.getToMediaIsAuthor(), dataBean.getToMediaType(),dataBean.getId(),isVerified,false,dataBean.getParentId());

                                    // Appends the locally built reply under the same group
                                    // position the request was made for, without reloading the
                                    // page.
                                    visionCommentExpandAdp.addTheReplyData(replyListBean, position);
                                }
                            }
                        }

                        @Override
                        public void onFailed(String error) {
                        }

                    });
        }
    }

    private void replyReplyComment(CommentListBean.DataBean.ReplyListBean replyobjct, String value, int position) {

        // Same flow as replyComment, except the parent id is the reply being answered and the
        // target's author flag comes from that reply.
        String commentId = dataMoreList.get(position).getId();
        CommentRequestBean commentReqBean = CommentRequestBean.getInstance();
        commentReqBean.setContent(value);   //内容
        if (baseSearchBean == null) {
            return;
        } else {

            commentReqBean.setContentType(baseSearchBean.getContentType());  //非空 内容类型
            commentReqBean.setCommentId(commentId); //评论id
            commentReqBean.setAddress(baseSearchBean.getAddress());
            commentReqBean.setIsAuthor(StringUtil.isUser(baseSearchBean) ? 1 : 0);//评论人是不是作者

            // A non-empty parent id here is what separates a reply to a reply from a reply to a
            // comment, which sends an empty string.
            commentReqBean.setParentId(replyobjct.getId());//父类fbid
            commentReqBean.setRelatedId(baseSearchBean.getId());//内容id
            commentReqBean.setRelatedTitle(baseSearchBean.getTitle());

            if (baseSearchBean.getCover() != null && baseSearchBean.getCover().size() > 0) {
                commentReqBean.setRelatedCover(baseSearchBean.getCover().get(0));
            }
            commentReqBean.setRelatedMediaId(baseSearchBean.getMediaId());//内容发布者id
            commentReqBean.setRelatedMediaType(baseSearchBean.getMediaType());//内容类型
            commentReqBean.setRelatedPgcId(baseSearchBean.getPgcId());//内容发布者pgcid

            commentReqBean.setToMediaId(replyobjct.getMediaId());//被回复的userId,
            commentReqBean.setToMediaIcon(replyobjct.getMediaIcon());//被回复人头像
            commentReqBean.setToMediaName(replyobjct.getMediaName());//被回复人姓名
            commentReqBean.setToPgcId(replyobjct.getPgcId());//被回复人pgcId
            commentReqBean.setToMediaType(replyobjct.getMediaType());//被回复人类型
            commentReqBean.setToMediaIsAuthor( replyobjct.getIsAuthor());//被回复人是否是资源作者
            Location location = UNBDLocationUtil.getInstance().getLocations(mContext);
            if (location != null) {
                commentReqBean.setLongitude(location.getLongitude());
                commentReqBean.setLatitude(location.getLatitude());
                commentReqBean.setAddress(UNBDLocationUtil.getInstance().convertAddress(mContext, location.getLatitude(), location.getLongitude()));
            }
            // Both reply paths use the same endpoint; only the parent and target fields set above
            // differ.
            RetrofitUtils.getBaseAppInstance().commentReplies(commentReqBean)
                    .subscribe(new RxSubscriberCallBack<ReplyCommentBean>(null) {
                        @Override
                        public void onSuccess(ReplyCommentBean replyCommentBean) {
                            ReplyCommentBean.DataBean dataBean = replyCommentBean.getData();
                            // Increments the total count exactly as the direct reply path does, so
                            // every kind of reply counts toward the comment total.
                            int itemCount = Integer.valueOf(StringUtil.setIntText(baseSearchBean.getCommentCount())) + 1;
                            baseSearchBean.setCommentCount("" + itemCount);
                            setCommentNum(itemCount + "");
                            long createTime = dataBean.getCreateTime();
                            String imageUrl;
                            String sname;
                            String mediaType;
                            String mediaId;
                            String isUser;
                            int isVerified = 0;

                            isUser = StringUtil.isUser(baseSearchBean) ? "1" : "0";//作者
                            //登录后
                            if (UserData.getUserInfo() != null) {
                                sname = UserData.getUserInfo().getName();
                                mediaType = UserData.getUserInfo().getMediaType();
                                mediaId = UserData.getUserInfo().getMediaId();
                                imageUrl = UserData.getUserInfo().getIcon();

                                String identification = UserData.getUserInfo().getIsIdentification();
                                if (!TextUtils.isEmpty(identification)) {
                                    isVerified = Integer.valueOf(StringUtil.setIntText(identification));
                                }
                                if (replyCommentBean != null) {
                                    CommentListBean.DataBean.ReplyListBean replyListBean = null;
                                    replyListBean = new CommentListBean.DataBean.ReplyListBean(StringUtil.setStrText(dataBean.getAddress()),
                                            createTime, dataBean.getContent(), isUser, sname, imageUrl, mediaId,
                                            mediaType, dataBean.getToMediaName(), dataBean.getToMediaIcon(), dataBean.getToMediaId(),
                                            dataBean.getToMediaIsAuthor(), dataBean.getToMediaType(),dataBean.getId(),isVerified,false,dataBean.getParentId());
                                    // The reply is added under the group of the top-level comment,
                                    // not under the reply that was answered, so threads stay one
                                    // level deep in the list.
                                    visionCommentExpandAdp.addTheReplyData(replyListBean, position);
                                }
                            }
                        }

                        @Override
                        public void onFailed(String error) {
                        }

                    });
        }
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host activity window, not just the popup, and nothing in
        // this class sets it back to 1.0.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    public void show(View parent) {
        // Showing at the bottom with zero offsets, combined with the fixed height from the
        // constructor, leaves the 16:9 area above the sheet uncovered.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // On API 21 and later the inner list takes nested scrolling and the outer scroll view
        // gives it up, so drags scroll the comments rather than the container.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            celComment.setNestedScrollingEnabled(true);
            obScroll.setNestedScrollingEnabled(false);
        }
        celComment.setLoadingMoreEnabled(true);
        // The old list is cleared and pushed to the adapter before the request, so comments from a
        // previous show are not visible while page one loads.
        if (dataMoreList != null) {
            dataMoreList.clear();
            if (visionCommentExpandAdp != null) {
                visionCommentExpandAdp.setDataList(dataMoreList);
            }
        }
        // Each show restarts at page one; setCommentListData clears the accumulated list again
        // when that page arrives.
        pageNum = 1;
        requstCommentPageSearch(pageNum);
    }

    public void addComment(String value) {
        CommentRequestBean commentReqBean = CommentRequestBean.getInstance();
        commentReqBean.setContent(value);
        if (baseSearchBean == null) {
            return;
        } else {
            commentReqBean.setContentType(baseSearchBean.getContentType());
            commentReqBean.setRelatedId(baseSearchBean.getId());
            // Unlike the reply paths, a new top-level comment also sends the content type as the
            // related type and sets no comment or parent id.
            commentReqBean.setRelatedType(baseSearchBean.getContentType());
            commentReqBean.setRelatedTitle(baseSearchBean.getTitle());
            if (baseSearchBean.getCover() != null && baseSearchBean.getCover().size() > 0) {
                commentReqBean.setRelatedCover(baseSearchBean.getCover().get(0));
            }
            commentReqBean.setRelatedMediaId(baseSearchBean.getMediaId());
            commentReqBean.setRelatedMediaType(baseSearchBean.getMediaType());
            commentReqBean.setRelatedPgcId(baseSearchBean.getPgcId());
            commentReqBean.setIsAuthor(StringUtil.isUser(baseSearchBean) ? 1 : 0);
            Location location = UNBDLocationUtil.getInstance().getLocations(mContext);
            if (location != null) {
                commentReqBean.setLongitude(location.getLongitude());
                commentReqBean.setLatitude(location.getLatitude());
                String address = UNBDLocationUtil.getInstance().convertAddress(mContext, location.getLatitude(), location.getLongitude());
                commentReqBean.setAddress(address);

            }
            // The position argument -1 is passed straight through the business call; the listener
            // below ignores its position argument and inserts at the top.
            business.sendComment(commentReqBean, -1, new CommentListener() {
                @Override
                public void comment(PublishCommentBean mData, int p) {
                    // Without user info the comment may still have been sent, but nothing is added
                    // to the list or to the count.
                    if (UserData.getUserInfo() == null) {
                        return;
                    }
                    String address = mData.getAddress();
                    int upNum = Integer.valueOf(StringUtil.setIntText(mData.getUpNum()));
                    String mediaId = mData.getMediaId();
                    String isUser = StringUtil.isUser(baseSearchBean) ? "1" : "0";//作者
                    String sname = UserData.getUserInfo().getName();
                    String mediaType = mData.getMediaType();
                    String content = mData.getContent();
                    String imageUrl = UserData.getUserInfo().getIcon();
                    long createTime = mData.getCreateTime();
                    String id = mData.getId();
                    int isVerified = 0; //默认为没有认证
                    String identification = UserData.getUserInfo().getIsIdentification();
                    if (!TextUtils.isEmpty(identification)) {
                        isVerified = Integer.valueOf(StringUtil.setIntText(identification));
                    }
                    // Builds a top-level item of type "normal" from the server response plus the
                    // signed-in user's name, icon and verification flag parsed through setIntText.
                    CommentListBean.DataBean dataBean = new CommentListBean.DataBean(StringUtil.setStrText(address), upNum, createTime, content, isUser, sname, mediaType,
                            mediaId, imageUrl, isVerified, id, "normal");
                    // Newest comment goes to index 0, shifting every group position by one, which
                    // is why the adapter is handed the list again and all groups are re-expanded.
                    dataMoreList.add(0, dataBean);
                    visionCommentExpandAdp.setDataList(dataMoreList);
                    int groupCount = dataMoreList.size();
                    for (int i = 0; i < groupCount; i++) {
                        celComment.expandGroup(i);
                    }
                    lllNoComment.setVisibility(View.GONE);
                    int itemCount = Integer.valueOf(StringUtil.setIntText(baseSearchBean.getCommentCount())) + 1;

                    setCommentNum(itemCount + "");
                    baseSearchBean.setCommentCount("" + itemCount);
                    // After a local insert the list stops offering further pages until the next
                    // show resets paging.
                    celComment.loadNoMore();
                }

                @Override
                public void deleteComment(int p) {

                }
            });
        }

    }

    private void requstCommentPageSearch(int pageNum) {
        BaseSwitch baseSwtich = new BaseSwitch();
        // All four switches are turned on for this request; the inline notes say each is off when
        // not set.
        baseSwtich.replySwitch = true;//回复评论开关(默认关)
        baseSwtich.commentSwitch = true;//评论开关(默认关)
        baseSwtich.upSwitch = true;//点赞开关(默认关)
        baseSwtich.countSwitch = true;//统计开关(默认关)
        // Page size is the string "10", matching the size checked in onLoadMore and
        // setCommentListData; the page number is sent as a string.
        RetrofitUtils.getBaseAppInstance().commentSearch(baseSwtich, "CT010", "", "", String.valueOf(pageNum), "10", baseSearchBean.getId(), "", baseSearchBean.getContentType())
                .subscribe(new RxSubscriberCallBack<CommentListBean>(null) {
                    @Override
                    public void onSuccess(CommentListBean commentListBean) {
                        setCommentListData(commentListBean);
                    }

                    @Override
                    public void onFailed(String error) {
                    }

                });
    }

    private void setCommentListData(CommentListBean commentListBean) {

        // A response with a null code is ignored entirely, leaving the list and the paging state
        // untouched.
        if (commentListBean.getCode() != null) {

            dataList = commentListBean.getData();

            // Reads the field pageNum, not a parameter, so a first-page response replaces
            // everything loaded before.
            if (pageNum == 1) {
                dataMoreList.clear();
            }

            // An empty first page hides the footer, while an empty later page marks the end of the
            // list.
            if (dataList == null || dataList.size() == 0) {
                if (pageNum == 1) {
                    celComment.setNoreGone();
                } else {
                    //加载完成
                    celComment.loadNoMore();
                }
            } else if (dataList.size() < 10) {
                //加载完成
                celComment.loadNoMore();
            } else {
                // A full page keeps the list in loading state; below API 21 load-more is also
                // triggered right away.
                celComment.setLoading();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    celComment.loadMoreAction();
                }
            }
            // Pages are appended in arrival order, so the accumulated list grows by up to ten per
            // response.
            if (dataList != null && dataList.size() > 0) {
                dataMoreList.addAll(dataList);
            }
            // The empty-state layout is shown only when nothing at all has been loaded or added.
            if (dataMoreList != null && dataMoreList.size() > 0) {
                lllNoComment.setVisibility(View.GONE);
            } else {
                lllNoComment.setVisibility(View.VISIBLE);
            }
            // The adapter is given the current bean on each page, so a bean replaced through
            // setVideoData reaches it only with the next loaded page.
            visionCommentExpandAdp.setBaseSearchBean(baseSearchBean);
            visionCommentExpandAdp.setDataList(dataMoreList);
            int groupCount = dataMoreList.size();
            // The displayed count comes from the bean's stored count formatted by
            // setDiscussionNum, and setCommentNum writes that formatted string back into the bean.
            setCommentNum(StringUtil.setDiscussionNum(baseSearchBean.getCommentCount()));
            for (int i = 0; i < groupCount; i++) {
                celComment.expandGroup(i);
            }
        }
    }

    public void setCommentNum(String commentNum) {
        // Writes the text back as the bean's comment count, so later increments parse whatever
        // string was last shown through setIntText.
        baseSearchBean.setCommentCount(commentNum + "");
        tvCommentNum.setText("评论（" + commentNum + "）");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_small_video_details_close:
                dismiss();
                break;
            case R.id.lins_bottom:
            case R.id.tv_publish_comment:
                if (mEditTextDialog == null) {
                    return;
                }
                // Without a token the user is sent to login, passing the content type when a bean
                // is present, and no dialog opens.
                if (UserData.getNowToken() == null) {
                    //未登录调起登录框
                    if (baseSearchBean!=null){
                        TransitIntent.intentLoginActivity(mContext, baseSearchBean.getContentType());
                    }else {
                        TransitIntent.intentLoginActivity(mContext, null);
                    }
                    return;
                }
                // Clears the shared child flag before opening, so when it comes back false with no
                // reply object the listener in initPup sends a new top-level comment.
                EditTextDialog.setIsHasChild(false);
                mEditTextDialog.initView(mContext, mView, null, null, true);
                mEditTextDialog.showDialog();   //显示输入框
                break;
            default:
                break;
        }
    }

    public void setVideoData(BaseSearchBean videoBaseData) {
        // Only swaps the bean used by later requests and count updates; the loaded list stays as
        // it is until the next show.
        baseSearchBean = videoBaseData;
    }
}
