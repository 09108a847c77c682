/*
 * Shows a bottom popup listing the comments on one piece of content (baseSearchBean). It pages
 * those comments from the server in groups of ten and lets the user post top-level comments,
 * replies and replies to replies. The constructor builds the EditTextDialog in initPup before the
 * adapter and the bottom bar are created, because both receive that dialog instance. Pages collect
 * in dataMoreList, which is handed to VisionCommentExpandAdp, and reply positions index into that
 * list. Each successful post raises the count stored in baseSearchBean, and setCommentNum shows it
 * and passes it to the bottom bar and any registered ISelectHuatiListner.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.brameria.haiwainet.framework.widget.BottomCommentView;
import com.brameria.haiwainet.ui.attention.adapter.VisionCommentExpandAdp;
import com.brameria.haiwainet.ui.comment.CExpandableListView;
import com.brameria.haiwainet.ui.haike.view.EditTextDialog;
import com.brameria.haiwainet.ui.home.bean.CommentListBean;
import com.brameria.haiwainet.ui.home.bean.NewsFlashBean;
import com.brameria.haiwainet.ui.home.bean.ReplyCommentBean;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.nearby.listener.CommentListener;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.inteface.ISelectHuatiListner;

import java.util.ArrayList;
import java.util.List;

public class VideoCommentPop extends PopupWindow implements View.OnClickListener {
    /**
     * ButterKnife fills these views in initView, so they stay null until bind runs, and every
     * later setup step depends on initView being called first.
     */
    @BindView(R.id.celComment)
    CExpandableListView celComment;
    @BindView(R.id.lins_bottom)
    LinearLayout linsBottom;
    @BindView(R.id.rlBottom)
    BottomCommentView rlBottom;
    @BindView(R.id.tvCommentNum)
    TextView tvCommentNum;
    @BindView(R.id.iv_small_video_details_close)
    ImageView closeView;
    @BindView(R.id.tv_publish_comment)
    TextView tvPublishComment;
    @BindView(R.id.ob_scroll)
    NestedScrollView obScroll;

    @BindView(R.id.lin_root)
    LinearLayout linsRoot;
    @BindView(R.id.lin_lay_no_comment)
    LinearLayout lllNoComment;
    @BindView(R.id.ll_no_comment)
    LinearLayout llNoComment;
    /**
     * Assigned in initPup, then shared with the adapter and the bottom bar, which both open it for
     * text input.
     */
    public EditTextDialog mEditTextDialog;
    private AppCompatActivity mContext;
    private ContentServiceBusiness business;
    private BaseSearchBean baseSearchBean;
    private VisionCommentExpandAdp visionCommentExpandAdp;

    /**
     * Every comment loaded so far across pages, plus newly posted comments inserted at index 0;
     * the position passed back from the edit dialog is an index into this list.
     */
    private ArrayList<CommentListBean.DataBean> dataMoreList;
    /**
     * Page currently requested, starting at 1; setCommentListData reads this field rather than a
     * parameter to tell a first load from a later page.
     */
    private int pageNum = 1;
    /**
     * Holds only the most recent page from the server; onLoadMore checks its size to decide
     * whether another page may exist.
     */
    private List<CommentListBean.DataBean> dataList;
    private View mView;
    private Point initialLocation = new Point();
    /**
     * Optional listener told about comment count changes through setCommentNum and the
     * onSelectHuati forwarders.
     */
    private ISelectHuatiListner iSelectHuatiListner;
    private float startX;
    private float startY;

    public VideoCommentPop(AppCompatActivity context, ContentServiceBusiness business, BaseSearchBean searchBean, int mPosition) {
        mContext = context;
        this.business = business;
        this.baseSearchBean = searchBean;
        dataMoreList = new ArrayList<>();
        mContext.getWindow().getAttributes();
        //设置获取焦点
        setFocusable(true);
        //设置软键盘顶起
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //设置内容顶起输入法展示
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setAnimationStyle(R.style.PopupAnimation);
        mView = LayoutInflater.from(context).inflate(R.layout.comment_sheet_dialog, null);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is the screen height minus the status bar minus a 16:9 area as wide as the
        // screen, leaving room for a video above. With a 2340 px screen, a 1080 px width and an 80
        // px status bar: 1080*9/16 = 607 by integer division, so the height is 2340 - 80 - 607 =
        // 1653.
        setHeight(ScreenUtils.heightPixels(mContext) - AppUtils.getStatusBarHeight(mContext) - (AppUtils.getScreenWidth(mContext) * 9 / 16));
        //设置点击外部消失
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        // The order matters: views are bound first, then listeners are set, then the dialog is
        // created, then the adapter that needs the dialog, and finally the bottom bar, which is
        // passed the same dialog.
        initView(mView);
        setListner();
        initPup();
        initExpandableListView();
        rlBottom.initBottomComment(baseSearchBean, business, mPosition, mEditTextDialog, this, null);
    }

    private void initView(View mView) {
        StringUtil.setViewGray(mView);
        ButterKnife.bind(this, mView);
        StringUtil.setTypeFaceBold(tvPublishComment, mContext);
        // 设置可加载更多
        celComment.setLoadingMoreEnabled(true);
        StringUtil.setTypeFaceBold(tvCommentNum, mContext);
    }

    private void setListner() {
        // linsBottom is registered too, but onClick only acts on the close icon and the publish
        // text.
        closeView.setOnClickListener(this);
        tvPublishComment.setOnClickListener(this);
        linsBottom.setOnClickListener(this);
    }

    /***
     *  初始化评论区的ExpandableListView
     */
    private void initExpandableListView() {
        // Removes the default expand arrow that ExpandableListView draws beside each group.
        celComment.setGroupIndicator(null);
        // The adapter gets the comment-count label and the empty-state layout, so it can update
        // them itself, and it gets the already built edit dialog for replies.
        visionCommentExpandAdp = new VisionCommentExpandAdp(mContext, celComment,
                null, lllNoComment, null, tvCommentNum, business, linsRoot, mEditTextDialog, baseSearchBean.getContentType(), true);
        visionCommentExpandAdp.setTextNumVisible(true);
        celComment.setAdapter(visionCommentExpandAdp);
        // 监听加载更多事件
        celComment.setmLoadingListener(new CExpandableListView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // A further page is requested only when the last page came back full. For example,
                // if page 2 returned 7 items, dataList has size 7 and scrolling to the end sends
                // no request.
                if (dataList != null && dataList.size() == 10) {
                    pageNum += 1;
                    requstCommentPageSearch(pageNum);
                }
            }
        });
        // Resets paging so that the first request always starts from an empty list at page 1.
        if (dataMoreList != null)
            dataMoreList.clear();
        pageNum = 1;
        requstCommentPageSearch(pageNum);
    }

    /**
     * 初始化评论框
     */
    public void initPup() {
        // The callback decides what kind of post this is. A ReplyListBean target means a reply to
        // a reply. isReply with no target means a reply to a top-level comment, where position
        // picks the group. Anything else is a new top-level comment sent through the bottom bar.
        mEditTextDialog = EditTextDialog.getEditTextDialogInstance().initView(mContext, linsRoot, null, null, true).setMyOnClickListener((text, isReply, replyTarget, comment, position) -> {
            if (replyTarget != null && replyTarget instanceof CommentListBean.DataBean.ReplyListBean) {//有，则回复回复的内容
                CommentListBean.DataBean.ReplyListBean replyListBean = (CommentListBean.DataBean.ReplyListBean) replyTarget;
                this.replyReplyComment(replyListBean, text, position);
            } else if (isReply && replyTarget == null) {//isReply==true，则回复评论的内容
                this.replyComment(text, comment, position);
            } else {
                // The exact text "0x000" makes the bottom bar send a flash comment for this
                // content instead of a normal text comment.
                if ("0x000".equals(text)) {//闪吧
                    if (rlBottom != null)
                        rlBottom.sendFlashComment(baseSearchBean);
                } else {
                    if (rlBottom != null)
                        rlBottom.addComment(text, "normal");
                }
            }
        });

    }

    /**
     * 回复评论
     */
    private void replyComment(String content, Object replyObject, int id) {
        // Precondition: id must be a valid index into dataMoreList. get is called here without a
        // range check and before the null check on baseSearchBean.
        String commentId = dataMoreList.get(id).getId();
        CommentRequestBean requestBean = CommentRequestBean.getInstance();
        requestBean.setContent(content);
        if (baseSearchBean == null) return;
        requestBean.setContentType(baseSearchBean.getContentType());
        requestBean.setCommentId(commentId);//评论ID
        // The content's own address is the default; when a device location is available, it is
        // replaced below by the reverse-geocoded address, along with the coordinates.
        requestBean.setAddress(baseSearchBean.getAddress());//地址
        requestBean.setIsAuthor(StringUtil.isUser(baseSearchBean) ? 1 : 0);
        requestBean.setParentId("");//当前回复评论ID,非回复评论的内容传空字符串

        requestBean.setRelatedId(baseSearchBean.getId());
        requestBean.setRelatedTitle(baseSearchBean.getTitle());
        if (baseSearchBean.getCover() != null && baseSearchBean.getCover().size() > 0) {
            requestBean.setRelatedCover(baseSearchBean.getCover().get(0));
        }
        // 设置地址
        Location locations = UNBDLocationUtil.getInstance().getLocations(mContext);
        if (locations != null) {
            requestBean.setLongitude(locations.getLongitude());
            requestBean.setLatitude(locations.getLatitude());
            requestBean.setAddress(UNBDLocationUtil.getInstance().convertAddress(mContext, locations.getLatitude(), locations.getLongitude()));
        }
        requestBean.setRelatedMediaId(baseSearchBean.getMediaId());
        requestBean.setRelatedMediaType(baseSearchBean.getMediaType());
        requestBean.setRelatedPgcId(baseSearchBean.getPgcId());
        // The recipient fields come from the top-level comment only when a DataBean is passed;
        // otherwise those fields are not set here.
        if (replyObject != null && replyObject instanceof CommentListBean.DataBean) {
            CommentListBean.DataBean bean = (CommentListBean.DataBean) replyObject;
            requestBean.setToMediaName(bean.getMediaName());
            requestBean.setToMediaId(bean.getMediaId());

            requestBean.setToPgcId(bean.getPgcId());
            requestBean.setToMediaType(bean.getMediaType());
            requestBean.setToContent(bean.getContent());
        }
        // A reply to a top-level comment carries no recipient author flag, unlike
        // replyReplyComment, which copies it from the reply being answered.
        requestBean.setToMediaIsAuthor(null);
        RetrofitUtils.getBaseAppInstance().commentReplies(requestBean).subscribe(new RxSubscriberCallBack<ReplyCommentBean>(null) {
            @Override
            public void onSuccess(ReplyCommentBean replyCommentBean) {
                ReplyCommentBean.DataBean data = replyCommentBean.getData();
                // The stored count is parsed and raised by one. For example, "12" becomes 13,
                // which is saved back and shown.
                int commentCount = Integer.valueOf(StringUtil.setIntText(baseSearchBean.getCommentCount())) + 1;
                baseSearchBean.setCommentCount(String.valueOf(commentCount));
                setCommentNum("" + commentCount);
                //刷新回复列表
                long createTime = data.getCreateTime();
                String author = StringUtil.isUser(baseSearchBean) ? "1" : "0";
                // The reply row is built from the current user's profile plus the server's
                // returned fields. Without user info, the count still rises but no row is added
                // under group id.
                if (UserData.getUserInfo() != null) {
                    String mediaNam = UserData.getUserInfo().getName();// 名称
                    String postMediaType = UserData.getUserInfo().getMediaType();//类型
                    String postMediaId = UserData.getUserInfo().getMediaId();// 用户id
                    String icon = UserData.getUserInfo().getIcon();// 头像
                    String isIde = UserData.getUserInfo().getIsIdentification();
                    int isIdentification = 0;
                    // An empty identification string leaves the flag at 0 rather than parsing it.
                    if (!TextUtils.isEmpty(isIde)) {
                        String identificationText = StringUtil.setIntText(isIde);
                        isIdentification = Integer.valueOf(identificationText);
                    }
                    if (replyCommentBean != null) {
                        CommentListBean.DataBean.ReplyListBean bean = new CommentListBean.DataBean.ReplyListBean(StringUtil.setStrText(data.getAddress()),
                                createTime, data.getContent(), author, mediaNam,
                                icon, postMediaId, postMediaType, data.getToMediaName(), data.getToMediaIcon(), data.getToMediaId(), data.getToMediaIsAuthor(),
                                data.getToMediaType(), data.getId(), isIdentification, false, data.getParentId());
                        visionCommentExpandAdp.addTheReplyData(bean, id);
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    /**
     * 回复回复评论
     */
    private void replyReplyComment(CommentListBean.DataBean.ReplyListBean replyListBean, String replyContent, int id) {
        // commentId stays null when the list is missing or id is out of range, and the request is
        // still sent with that null id.
        String commentId = null;
        if (dataMoreList != null && dataMoreList.size() > id) {
            commentId = dataMoreList.get(id).getId();
        }
        CommentRequestBean requestBean = CommentRequestBean.getInstance();
        requestBean.setContent(replyContent);
        if (baseSearchBean == null) return;
        requestBean.setContentType(baseSearchBean.getContentType());
        requestBean.setCommentId(commentId);//评论ID
        requestBean.setAddress(baseSearchBean.getAddress());//地址
        requestBean.setIsAuthor(StringUtil.isUser(baseSearchBean) ? 1 : 0);
        // Setting parentId to the answered reply's id marks this as a nested reply. replyComment
        // sends an empty string here instead.
        requestBean.setParentId(replyListBean.getId());//当前回复评论ID,非回复评论的内容传空字符串

        requestBean.setRelatedId(baseSearchBean.getId());
        requestBean.setRelatedTitle(baseSearchBean.getTitle());
        if (baseSearchBean.getCover() != null && baseSearchBean.getCover().size() > 0) {
            requestBean.setRelatedCover(baseSearchBean.getCover().get(0));
        }

        requestBean.setRelatedMediaId(baseSearchBean.getMediaId());
        requestBean.setRelatedMediaType(baseSearchBean.getMediaType());
        requestBean.setRelatedPgcId(baseSearchBean.getPgcId());

        // All recipient fields, including the author flag, are copied from the reply being
        // answered, so the new row can show whom it answers.
        requestBean.setToMediaId(replyListBean.getMediaId());//评论人ID
        requestBean.setToMediaIcon(replyListBean.getMediaIcon());// 评论人头像

        requestBean.setToMediaName(replyListBean.getMediaName());//评论人姓名
        requestBean.setToPgcId(replyListBean.getPgcId());
        requestBean.setToMediaType(replyListBean.getMediaType());//媒体类型
        requestBean.setToMediaIsAuthor(replyListBean.getIsAuthor());
        // 设置地址
        Location locations = UNBDLocationUtil.getInstance().getLocations(mContext);
        if (locations != null) {
            requestBean.setLongitude(locations.getLongitude());
            requestBean.setLatitude(locations.getLatitude());
            requestBean.setAddress(UNBDLocationUtil.getInstance().convertAddress(mContext, locations.getLatitude(), locations.getLongitude()));
        }
        RetrofitUtils.getBaseAppInstance().commentReplies(requestBean).subscribe(new RxSubscriberCallBack<ReplyCommentBean>(null) {
            @Override
            public void onSuccess(ReplyCommentBean replyCommentBean) {
                if (replyCommentBean != null) {
                    ReplyCommentBean.DataBean data = replyCommentBean.getData();
                    // The count update is the same as in replyComment. It runs before the user
                    // check, so the count changes even if the row cannot be built.
                    int newNum = Integer.parseInt(StringUtil.setIntText(baseSearchBean.getCommentCount()));
                    int commentCount = newNum + 1;
                    baseSearchBean.setCommentCount(String.valueOf(commentCount));
                    setCommentNum(String.valueOf(commentCount));
                    // 拼装bean数据 ，刷新回复列表
                    long createTime = data.getCreateTime();
                    String isAuthor = StringUtil.isUser(baseSearchBean) ? "1" : "0";
                    if (UserData.getUserInfo() != null) {
                        UserBean userInfo = UserData.getUserInfo();
                        String mediaNam = userInfo.getName();// 名称
                        String postMediaType = userInfo.getMediaType();//类型
                        String postMediaId = userInfo.getMediaId();// 用户id
                        String icon = userInfo.getIcon();// 头像
                        String stryIsIden = userInfo.getIsIdentification();
                        // Same identification rule as elsewhere: empty gives 0, otherwise the
                        // parsed value from setIntText.
                        int isIdentification = !TextUtils.isEmpty(stryIsIden) ? Integer.parseInt(StringUtil.setIntText(stryIsIden)) : 0;
                        if (replyCommentBean != null) {
                            CommentListBean.DataBean.ReplyListBean bean = new CommentListBean.DataBean.ReplyListBean(StringUtil.setStrText(data.getAddress()),
                                    createTime, data.getContent(), isAuthor, mediaNam,
                                    icon, postMediaId, postMediaType, data.getToMediaName(), data.getToMediaIcon(), data.getToMediaId(), data.getToMediaIsAuthor(),
                                    data.getToMediaType(), data.getId(), isIdentification, false, data.getParentId());
                            visionCommentExpandAdp.addTheReplyData(bean, id);
                        }
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }


    /**
     * 评论
     */
    public void addComment(String content) {
        // Builds and sends a top-level comment through business.sendComment. Position -1 is passed
        // because the comment belongs to no existing group.
        CommentRequestBean requestBean = CommentRequestBean.getInstance();
        requestBean.setContent(content);
        if (baseSearchBean == null) return;
        requestBean.setContentType(baseSearchBean.getContentType());
        requestBean.setRelatedId(baseSearchBean.getId());
        // Only top-level comments also set relatedType, using the content type.
        requestBean.setRelatedType(baseSearchBean.getContentType());
        requestBean.setRelatedTitle(baseSearchBean.getTitle());
        if (baseSearchBean.getCover() != null && baseSearchBean.getCover().size() > 0) {
            requestBean.setRelatedCover(baseSearchBean.getCover().get(0));
        }

        requestBean.setRelatedMediaId(baseSearchBean.getMediaId());
        requestBean.setRelatedMediaType(baseSearchBean.getMediaType());
        requestBean.setRelatedPgcId(baseSearchBean.getPgcId());
        requestBean.setIsAuthor(StringUtil.isUser(baseSearchBean) ? 1 : 0);
        Location locations = UNBDLocationUtil.getInstance().getLocations(mContext);
        if (locations != null) {
            requestBean.setLongitude(locations.getLongitude());
            requestBean.setLatitude(locations.getLatitude());
            requestBean.setAddress(UNBDLocationUtil.getInstance().convertAddress(mContext, locations.getLatitude(), locations.getLongitude()));
        }
        business.sendComment(requestBean, -1, new CommentListener() {
            @Override
            public void comment(PublishCommentBean data, int position) {
                // If there is no logged-in user profile, the successful post does not change the
                // list or the count.
                if (UserData.getUserInfo() == null) {
                    return;
                }
                CommentListBean.DataBean bean;
                String address = data.getAddress();

                // The server's like count for the new comment is parsed through setIntText before
                // use.
                int number = Integer.valueOf(StringUtil.setIntText(data.getUpNum()));
                String postMediaId = data.getMediaId();
                String isAuthor = StringUtil.isUser(baseSearchBean) ? "1" : "0";
                String mediaNam = UserData.getUserInfo().getName();// 名称
                String postMediaType = data.getMediaType();//类型
                String content = data.getContent();
                String icon = UserData.getUserInfo().getIcon();// 头像
                long createTime = data.getCreateTime();
                String id = data.getId();
                String isIde = UserData.getUserInfo().getIsIdentification();
                int isIdentification = 0;
                if (!TextUtils.isEmpty(isIde)) {
                    String identificationText = StringUtil.setIntText(isIde);
                    isIdentification = Integer.valueOf(identificationText);
                }
                bean = new CommentListBean.DataBean(StringUtil.setStrText(address),
                        number, createTime, content, isAuthor, mediaNam,
                        postMediaType, postMediaId, icon, isIdentification, id, "normal");
                // Inserting at index 0 shifts every existing group down by one, so reply positions
                // refer to the new order after this.
                dataMoreList.add(0, bean);
                visionCommentExpandAdp.setDataList(dataMoreList);
                int size = dataMoreList.size();
                // Every group is expanded so that the replies under each comment stay visible
                // after the adapter gets the new list.
                for (int i = 0; i < size; i++) {
                    celComment.expandGroup(i);
                }
                lllNoComment.setVisibility(View.GONE);
                // The count is raised from the stored value, shown, and saved. setCommentNum also
                // writes it to baseSearchBean, so the later write stores the same value.
                int commentCount = Integer.valueOf(StringUtil.setIntText(baseSearchBean.getCommentCount())) + 1;
                setCommentNum("" + commentCount);
                baseSearchBean.setCommentCount(String.valueOf(commentCount));
                celComment.loadNoMore();

            }

            @Override
            public void deleteComment(int position) {

            }
        });
    }

    /***
     * 请求评论接口
     */
    private void requstCommentPageSearch(int pageNum) {
        // All four feature switches are turned on for the search request.
        BaseSwitch bS = new BaseSwitch();
        Boolean enabled = true;
        bS.replySwitch = enabled;
        bS.commentSwitch = enabled;
        bS.upSwitch = enabled;
        bS.countSwitch = enabled;
        RetrofitUtils.getBaseAppInstance();
        // The page size "10" must match the checks for 10 in onLoadMore and setCommentListData,
        // which treat a full page as a sign that more may follow.
        RetrofitUtils.commentSearch(bS, "CT010", "", "", String.valueOf(pageNum), "10", baseSearchBean.getId(), "", baseSearchBean.getContentType()).subscribe(new RxSubscriberCallBack<CommentListBean>(null) {
            @Override
            public void onSuccess(final CommentListBean commentListBean) {
                setCommentListData(commentListBean);

            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    /**
     * 评论返回数据处理
     */
    private void setCommentListData(CommentListBean commentListBean) {
        // The response is used only when its code is non-null; otherwise the list and the labels
        // are left as they were.
        if (null != commentListBean.getCode()) {
            dataList = commentListBean.getData();

            // On a first-page load the list is cleared before appending, so reloading does not
            // duplicate comments.
            if (pageNum == 1) dataMoreList.clear();
            // Case table: an empty first page calls setNoreGone; an empty later page, or any page
            // under 10 items, calls loadNoMore; a full page calls setLoading when beyond page 1.
            // For example, page 3 with 4 items calls loadNoMore, and those 4 items are appended.
            if (dataList == null || dataList.size() == 0) {
                if (pageNum == 1) {
                    celComment.setNoreGone();
                } else {
                    celComment.loadNoMore();
                }
            } else {
                if (dataList.size() < 10) {
                    celComment.loadNoMore();
                } else {
                    if (pageNum > 1) celComment.setLoading();
                    // Below API 21, a full page also triggers loadMoreAction on the list directly.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        celComment.loadMoreAction();
                    }
                }
            }

            if (dataList != null && dataList.size() > 0) {
                dataMoreList.addAll(dataList);
            }

            // The empty-state layout follows the size of the whole list, not the last page, so an
            // empty later page keeps existing comments visible.
            if (dataMoreList != null && dataMoreList.size() > 0) {
                lllNoComment.setVisibility(View.GONE);
            } else {
                lllNoComment.setVisibility(View.VISIBLE);
            }

            visionCommentExpandAdp.setBaseSearchBean(baseSearchBean);
            // The adapter receives the list 500 ms later, through a Handler on the calling
            // thread's looper, while the expandGroup loop below runs at once on whatever the
            // adapter already holds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    visionCommentExpandAdp.setDataList(dataMoreList);
                }
            }, 500);

            int size = dataMoreList.size();
            // The header shows the server's total from baseSearchBean as formatted by
            // setDiscussionNum, not the number of loaded rows. setCommentNum then stores that
            // formatted text back as the count.
            setCommentNum(StringUtil.setDiscussionNum(baseSearchBean.getCommentCount()));
            for (int i = 0; i < size; i++) {
                celComment.expandGroup(i);
            }
        }
    }

    /**
     * 评论成功后处理
     */
    public void commentSuccess(PublishCommentBean data, String contentType) {

        UserBean userInfo = null;
        // With a token, the stored user profile is used. Without one, a profile is built from the
        // sgc login info, with an empty identification, so the flag below stays 0.
        if (UserData.getNowToken() != null) {
            userInfo = UserData.getUserInfo();
        } else {
            LoginBean sgcLoginInfo = UserData.getSgcLoginInfo();
            userInfo = new UserBean();
            userInfo.setName(sgcLoginInfo.getMediaName());
            userInfo.setIcon(sgcLoginInfo.getIcon());
            userInfo.setIsIdentification("");
        }
        CommentListBean.DataBean bean;
        String address = data.getAddress();
        int number = Integer.parseInt(StringUtil.setIntText(data.getUpNum()));
        String postMediaId = data.getMediaId();
        String isAuthor = StringUtil.isUser(baseSearchBean) ? "1" : "0";
        String mediaNam = userInfo.getName();// 名称
        String postMediaType = data.getMediaType();//类型
        String content = data.getContent();
        String icon = userInfo.getIcon();// 头像
        long createTime = data.getCreateTime();
        String id = data.getId();
        String isIde = userInfo.getIsIdentification();
        int isIdentification = 0;
        if (!TextUtils.isEmpty(isIde)) {
            String identificationText = StringUtil.setIntText(isIde);
            isIdentification = Integer.parseInt(identificationText);
        }
        bean = new CommentListBean.DataBean(StringUtil.setStrText(address), number,
                createTime, content, isAuthor, mediaNam, postMediaType,
                postMediaId, icon, isIdentification, id, contentType);
        // A "human-flash" comment is given the audit status "AUDIT-01" before it is shown.
        if ("human-flash".equals(contentType)) {
            bean.setAuditStatus("AUDIT-01");
        }
        dataMoreList.add(0, bean);
        visionCommentExpandAdp.setDataList(dataMoreList);
        int size = dataMoreList.size();
        for (int i = 0; i < size; i++) {
            celComment.expandGroup(i);
        }
        lllNoComment.setVisibility(View.GONE);
        int commentNum = Integer.parseInt(StringUtil.setIntText(baseSearchBean.getCommentCount())) + 1;
        setCommentNum(String.valueOf(commentNum));
        baseSearchBean.setCommentCount(String.valueOf(commentNum));
        // Like addComment, posting ends by calling loadNoMore on the list, whatever paging state
        // it had before.
        celComment.loadNoMore();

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
        // This changes the alpha of the host activity's whole window, not the popup's, so it stays
        // until another call resets it. A value of 1.0 is fully opaque.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }


    public void show(View v) {
        // The popup is anchored to the bottom of the window that holds v.
        this.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // On API 21 and later, nested scrolling is given to the comment list and taken from the
        // surrounding NestedScrollView, so that the list handles its own scrolling and loading
        // more.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            celComment.setNestedScrollingEnabled(true);
            obScroll.setNestedScrollingEnabled(false);
        }
        celComment.setLoadingMoreEnabled(true);
    }

    /**
     * num is stored as the content's count before it is shown, so it may be formatted text rather
     * than a plain integer. The bottom bar and the listener both get the updated baseSearchBean.
     */
    public void setCommentNum(String num) {
        baseSearchBean.setCommentCount("" + num);
        tvCommentNum.setText("评论（" + num + "）");
        if (rlBottom != null)
            rlBottom.setCommentNum(baseSearchBean);
        if (this.iSelectHuatiListner != null) {
            this.iSelectHuatiListner.onSelectHuati(baseSearchBean);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_small_video_details_close) {
            this.dismiss();
        } else if (i == R.id.tv_publish_comment) {
            // Publishing is handed to the bottom bar, which receives the popup's root view.
            rlBottom.sendComment(baseSearchBean, mView);

        }
    }

    /**
     * The listener is told first, and then baseSearchBean is replaced, so later requests and count
     * updates use the new content; the adapter is not given the new bean here.
     */
    public void onSelectHuati(BaseSearchBean contentData) {
        if (this.iSelectHuatiListner != null) {
            this.iSelectHuatiListner.onSelectHuati(contentData);
        }
        this.baseSearchBean = contentData;
    }

    /**
     * Only forwards the count to the listener, if one is set; no view or stored count changes
     * here.
     */
    public void onSelectHuati(int count) {
        if (this.iSelectHuatiListner != null) {
            this.iSelectHuatiListner.onSelectHuati(count);
        }
    }

    public void setOnSelectHuati(ISelectHuatiListner huatiListner) {
        this.iSelectHuatiListner = huatiListner;
    }

    /**
     * Passes the flash comment list and the host activity to the bottom bar.
     */
    public void setFlashComment(List<NewsFlashBean> mList) {
        rlBottom.setFlashComment(mContext, mList);
    }

}
