/*
 * Shows one post with its comments: a header row carries the author, text, pictures, a linked news
 * item, location, counts, like and follow controls, and the comment rows sit below it in a
 * pull-to-refresh list. The intent extras give the topic id, topic type and member id; the header
 * and adapter are built next, then getData asks the presenter for details, and the presenter
 * answers through setData. User actions go to the presenter, and the success callbacks update
 * local state or fetch again, then broadcast MessageEvents. The activity listens on EventBus from
 * initView until onDestroy, and refetches or closes when another screen posts certain codes.
 */
package com.brameria.haiwainet.ui.attention.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.NumberUtils;
import com.brameria.haiwainet.framework.util.ViewLargerImageUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.framework.widget.ReportDialog;
import com.brameria.haiwainet.framework.widget.ShowGridView;
import com.brameria.haiwainet.framework.widget.newspapers.MyListView;
import com.brameria.haiwainet.framework.widget.pulltorefresh.XListView;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.attention.adapter.CommentAdapter;
import com.brameria.haiwainet.ui.attention.adapter.PicListAdapter;
import com.brameria.haiwainet.ui.attention.bean.CommentBean;
import com.brameria.haiwainet.ui.attention.model.AttentionDeatilsModel;
import com.brameria.haiwainet.ui.attention.modelimpl.AttentionDetailsImpl;
import com.brameria.haiwainet.ui.attention.presenter.AttentionDetailsPresenter;
import com.brameria.haiwainet.ui.attention.view.AttentionDeatilsView;
import com.brameria.haiwainet.ui.home.activity.NewsDetailsActivity;
import com.brameria.haiwainet.ui.login.LoginActivity;
import com.brameria.haiwainet.ui.main.MyPostMoreActivity;
import com.brameria.haiwainet.ui.main.MyTopicMoreActivity;
import com.brameria.haiwainet.ui.mine.bean.DynamicBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter calls back into this activity through the view interface methods: setData,
 * stopRefresh and the success callbacks. The activity also handles its own header clicks and the
 * list's size-change notifications.
 */
public class DynamicDetailsActivity extends BaseActivity<AttentionDeatilsModel, AttentionDeatilsView, AttentionDetailsPresenter> implements AttentionDeatilsView, View.OnClickListener, MyListView.OnSizeChangedListener {

    private ImageView ivBack;
    private CircleImageView ivAvatar;
    private TextView tvName;
    private TextView tvState;
    private MyListView slListview;
    private TextView tvSend;
    private EditText etComment;
    private LinearLayout llBottomComment;
    /**
     * Set by the touch listener on the comment input and read by onSizeChanged. It holds the gap
     * in pixels between the top of the first visible row and the list's bottom edge.
     */
    private int viewHeight;
    /**
     * The first visible list position when the input was touched; onSizeChanged restores it.
     */
    private int position;

    private ShowGridView gvPic;
    private ImageView ivPic;
    private TextView tvAddress;
    private TextView tvDistance;
    private LinearLayout llMap;
    private View viewHeard;
    private CircleImageView ivHeardAvatar;
    private TextView tvHeardName;
    private ImageView ivSex;
    private TextView tvTime;
    private TextView tvContent;
    private ImageView ivNewsImag;
    private TextView tvNewsTitle;
    private LinearLayout llNews;
    private ImageView ivReply;
    private ImageView ivBaoliao;
    private TextView tvComment;
    private LinearLayout llComment;
    private ImageView ivLike;
    private TextView tvLike;
    private LinearLayout llLike;
    private ImageView ivMore;
    private LinearLayout llMore;
    private CommentAdapter adapter;
    private List<CommentBean> mList;
    private boolean isLogin;
    private RelativeLayout llCommentList;
    /**
     * Comes from the "memberId" extra. It is the profile opened by the avatar, the member followed
     * or unfollowed, and the value passed as "topicMenberId" to the child screens.
     */
    public String myMemberId;
    private TextView tv_pl_num;
    private TextView tv_z_num;
    // 话题贴点赞的数量
    private int upNum;
    // 话题帖是否点赞
    private String topUp;
    // 动态贴的Id
    private String topicId;
    /**
     * A value of "0" is treated as not followed in setData and onClick. Any other value, including
     * null before data arrives, counts as followed.
     */
    public String concernType;
    /**
     * Set from the fetched bean and sent with the 1009 events after a follow change.
     */
    private String memberId;
    private ReportDialog reportDialog;

    /**
     * Request code shared by the topic menu and the comment menu screens; onActivityResult only
     * handles results for this code.
     */
    public static final int TO_MORE = 1;
    private static final int REQUEST_MORE_COMMENT = 0;
    /**
     * A value of "1" marks an anonymous post: the follow button is hidden, fixed placeholders are
     * shown and avatar clicks do nothing.
     */
    private String anonymous;
    private TextView tvPl;
    private TextView tvZ;
    /**
     * Read with getInt, so it is 0 when the extra is missing. It is passed on to save and to
     * MoreCommentActivity.
     */
    private int topicType;
    private View bottom;
    private LinearLayout llAll;
    private LinearLayout llAdapter;

    /**
     * Only sets the layout. initView looks up slListview here, and dealLogicAfterInits then uses
     * it, so initView must run before dealLogicAfterInits.
     */
    @Override
    public void onCreate() {
        setContentView(R.layout.act_attention_dynamic_details);
    }

    @Override
    public AttentionDetailsPresenter createPresenter() {
        return new AttentionDetailsPresenter();
    }

    @Override
    public AttentionDeatilsModel createModel() {
        return new AttentionDetailsImpl();
    }

    @Override
    public void initView() {
        // Without this registration onMessage never fires; onDestroy removes it.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            topicId = bundle.getString("topicId");
            topicType=bundle.getInt("topicType");
            myMemberId = bundle.getString("memberId");
        }
        slListview = (MyListView) findViewById(R.id.sl_listview);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        etComment = (EditText) findViewById(R.id.et_comment);
        // A tap on the comment input records the first shown row and how far its top sits above
        // the list's bottom edge, for onSizeChanged to keep it there when the keyboard opens.
        etComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    position = slListview.getFirstVisiblePosition();
                    // getChildAt(0) is the first attached child, which can be the header row when
                    // the list is scrolled to the top.
                    viewHeight = slListview.getBottom() - slListview.getChildAt(0).getTop();
                }
                // Returning false leaves the touch unconsumed, so the EditText still gets focus
                // and can bring up the keyboard.
                return false;
            }
        });
        tvSend = (TextView) findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);
        llBottomComment = (LinearLayout) findViewById(R.id.ll_bottom_comment);
        ivAvatar = (CircleImageView) findViewById(R.id.iv_avatar);
        ivAvatar.setOnClickListener(this);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvState = (TextView) findViewById(R.id.tv_state);
        tvState.setOnClickListener(this);
        // Hides the follow button when the post's member is the current user. setData never makes
        // the button visible again, so it stays hidden.
        if (!TextUtils.isEmpty(myMemberId)) {
            if (myMemberId.equals(SharedPrefHelper.getInstance(DynamicDetailsActivity.this).getUserid())) {
                tvState.setVisibility(View.GONE);
            }
        }
        // The login state is read here, and onClick re-reads it before each click is handled.
        // The comment like callback in initData re-reads the preference on each click.
        isLogin = SharedPrefHelper.getInstance(DynamicDetailsActivity.this).getIsLogin();

    }

    @Override
    public void dealLogicAfterInits() {

        // The header is inflated without a parent. It becomes the list's header row, which is
        // added here before initData sets the adapter.
        viewHeard = View.inflate(this, R.layout.item_list_heard, null);
        tv_pl_num = (TextView) viewHeard.findViewById(R.id.tv_pl_num);
        tv_z_num = (TextView) viewHeard.findViewById(R.id.tv_z_num);
        ivHeardAvatar = (CircleImageView) viewHeard.findViewById(R.id.iv_avatar);
        ivHeardAvatar.setOnClickListener(this);
        tvHeardName = (TextView) viewHeard.findViewById(R.id.tv_name);
        ivSex = (ImageView) viewHeard.findViewById(R.id.iv_sex);
        tvTime = (TextView) viewHeard.findViewById(R.id.tv_time);
        tvContent = (TextView) viewHeard.findViewById(R.id.tv_content);
        ivPic = (ImageView) viewHeard.findViewById(R.id.iv_pic);
        gvPic = (ShowGridView) viewHeard.findViewById(R.id.gv_pic);
        ivNewsImag = (ImageView) viewHeard.findViewById(R.id.iv_news_imag);
        tvNewsTitle = (TextView) viewHeard.findViewById(R.id.tv_news_title);
        llNews = (LinearLayout) viewHeard.findViewById(R.id.ll_news);
        tvAddress = (TextView) viewHeard.findViewById(R.id.tv_address);
        tvDistance = (TextView) viewHeard.findViewById(R.id.tv_distance);
        llMap = (LinearLayout) viewHeard.findViewById(R.id.ll_map);
        ivReply = (ImageView) viewHeard.findViewById(R.id.iv_reply);
        ivBaoliao = (ImageView) viewHeard.findViewById(R.id.iv_baoliao);
        tvComment = (TextView) viewHeard.findViewById(R.id.tv_comment);
        llComment = (LinearLayout) viewHeard.findViewById(R.id.ll_comment);
        llComment.setOnClickListener(this);
        ivLike = (ImageView) viewHeard.findViewById(R.id.iv_like);
        tvLike = (TextView) viewHeard.findViewById(R.id.tv_like);
        llLike = (LinearLayout) viewHeard.findViewById(R.id.ll_like);
        llLike.setOnClickListener(this);
        ivMore = (ImageView) viewHeard.findViewById(R.id.iv_more);
        llMore = (LinearLayout) viewHeard.findViewById(R.id.ll_more);
        llMore.setOnClickListener(this);
        llAll = (LinearLayout) viewHeard.findViewById(R.id.ll_all);
        llAdapter = (LinearLayout) viewHeard.findViewById(R.id.ll_adapter);
        llCommentList = (RelativeLayout) viewHeard.findViewById(R.id.rl_comment_list);
        bottom = viewHeard.findViewById(R.id.bottom);
        // The header layout's bottom view is forced visible on this screen.
        bottom.setVisibility(View.VISIBLE);
        slListview.addHeaderView(viewHeard);
        // initData must run first, because getData's answer ends in setData, which fills mList and
        // notifies the adapter that initData creates.
        initData();
        doRefresh(true);
    }


    /**
     * The first load shows a progress dialog; pull-to-refresh passes false so that only the list's
     * own indicator shows.
     */
    private void doRefresh(boolean isShowProgress) {
        if (isShowProgress)
            showProgressDialog();
        getData();
    }

    /**
     * setData later clears and refills this same mList in place, without replacing it, and then
     * notifies the adapter.
     */
    public void initData() {
        mList = new ArrayList<>();
        adapter = new CommentAdapter(this, 0);
        adapter.setItemList(mList);
        slListview.setOnSizeChangedListener(this);
        slListview.setAdapter(adapter);
        adapter.setMyCallback(new CommentAdapter.MyCallback() {
            @Override
            public void avatarClick(String tomemberId, String topicId) {
                Bundle bundle = new Bundle();
                bundle.putString("memberId", tomemberId);
                UIManager.turnToAct(DynamicDetailsActivity.this, PersonageActivity.class, bundle);
            }

            @Override
            public void details(String memberId, String postId, String num) {
                Bundle bundle = new Bundle();
                bundle.putString("postId", postId);
                bundle.putString("memberId", memberId);
                bundle.putString("topicMenberId", myMemberId);
                bundle.putInt("topicType",topicType);
                bundle.putString("topicId", topicId);
                bundle.putString("parentIds", memberId);
                UIManager.turnToActForresult(DynamicDetailsActivity.this, MoreCommentActivity.class, REQUEST_MORE_COMMENT, bundle);
            }

            @Override
            public void like(String postId, String up, int position) {
                if (SharedPrefHelper.getInstance(DynamicDetailsActivity.this).getIsLogin()) {
                    // 取消点赞
                    if ("y".equals(up))
                        getPresenter().deleteUpPost(SharedPrefHelper.getInstance(DynamicDetailsActivity.this).getUserid(), postId, position);
                    else
                        getPresenter().upPost(SharedPrefHelper.getInstance(DynamicDetailsActivity.this).getUserid(), postId, position);
                } else
                    UIManager.turnToAct(DynamicDetailsActivity.this, LoginActivity.class);
            }

            @Override
            public void more(String menberId, String topicId, String postId, String isAtt, int x, int y) {
                Bundle bundle = new Bundle();
                bundle.putString("menberId", menberId);
                bundle.putInt("x", x);
                bundle.putInt("y", y);
                bundle.putString("postId", postId);
                bundle.putString("isAtt", isAtt);
                bundle.putString("topicId", topicId);
                bundle.putString("parentIds", menberId);
                bundle.putString("topicMenberId", myMemberId);
                UIManager.turnToActForresult(DynamicDetailsActivity.this, MyPostMoreActivity.class, TO_MORE, bundle);

            }
        });
        // Load-more is off. Both listener paths still fetch the whole detail again without the
        // dialog, and the new comments replace the old list.
        slListview.setPullRefreshEnable(true);
        slListview.setPullLoadEnable(false);
        slListview.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                doRefresh(false);
            }

            @Override
            public void onLoadMore() {
                doRefresh(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        isLogin = SharedPrefHelper.getInstance(DynamicDetailsActivity.this).getIsLogin();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_comment:
                // When the user is logged in, a tap here does nothing in this method.
                if (!isLogin) {
                    UIManager.turnToAct(DynamicDetailsActivity.this, LoginActivity.class);
                }
                break;
            case R.id.tv_send:
                if (isLogin) {
                    // Trimming means input made only of whitespace counts as empty: a toast is
                    // shown and nothing is sent.
                    String content = etComment.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        showToast(getResources().getString(R.string.input_comment_content));
                        return;
                    }
                    // A top-level comment on this topic: the parent argument is null, and the
                    // coordinates become strings by concatenation. On success commentSucc clears
                    // the input and refetches.
                    getPresenter().save(SharedPrefHelper.getInstance(DynamicDetailsActivity.this).getUserid(), topicType, topicId, null
                            , "" + SharedPrefHelper.getInstance(DynamicDetailsActivity.this).getLatitude(), "" + SharedPrefHelper.getInstance(DynamicDetailsActivity.this).getLongitude(), SharedPrefHelper.getInstance(DynamicDetailsActivity.this).getLocationAddress(), content, "2");

                } else {
                    UIManager.turnToAct(DynamicDetailsActivity.this, LoginActivity.class);
                }

                break;
            case R.id.iv_avatar:
                // The top bar avatar and the header avatar both use R.id.iv_avatar, so this case
                // handles taps on either one. Anonymous posts ignore the tap.
                if (TextUtils.isEmpty(anonymous) || !anonymous.equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("memberId", myMemberId);
                    UIManager.turnToAct(DynamicDetailsActivity.this, PersonageActivity.class, bundle);
                }
                break;
            case R.id.ll_more:
                // The menu screen receives the on-screen position of the more icon, along with the
                // topic id, the follow state and the anonymous flag.
                int[] location = new int[2];
                ivMore.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                Bundle b = new Bundle();
                b.putString("menberId", myMemberId);
                b.putInt("x", x);
                b.putInt("y", y);
                b.putString("id", topicId);// 话题id
                b.putString("isAtt", concernType);
                b.putString("anonymous", anonymous);
                UIManager.turnToActForresult(DynamicDetailsActivity.this, MyTopicMoreActivity.class, TO_MORE, b);
                break;
            case R.id.tv_state:
                if (isLogin) {
                    // Only the exact value "0" sends a follow. A null concernType, as before the
                    // first setData, takes the unfollow branch.
                    if (concernType != null && "0".equals(concernType))
                        getPresenter().saveConcern(SharedPrefHelper.getInstance(DynamicDetailsActivity.this).getUserid(), myMemberId);
                    else
                        getPresenter().deleteConcern(SharedPrefHelper.getInstance(DynamicDetailsActivity.this).getUserid(), myMemberId);

                } else
                    UIManager.turnToAct(DynamicDetailsActivity.this, LoginActivity.class);
                break;
            case R.id.ll_like:
                if (isLogin) {
                    // topUp "y" sends an unlike; "n", null or any other value sends a like. The
                    // result lands in canceltLikeSucc or liketSucc.
                    if ("y".equals(topUp))
                        getPresenter().deleteUpTopic(SharedPrefHelper.getInstance(DynamicDetailsActivity.this).getUserid(), topicId);
                    else
                        getPresenter().upTopic(SharedPrefHelper.getInstance(DynamicDetailsActivity.this).getUserid(), topicId);

                } else
                    UIManager.turnToAct(DynamicDetailsActivity.this, LoginActivity.class);
                break;
        }

    }

    @Override
    public void onSizeChanged() {
        // 列表尺寸变化（如软键盘弹起）后，将列表定位回记录的位置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            slListview.setSelectionFromTop(position, slListview.getBottom() - viewHeight);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event != null)
            if (event.getCode() == 1004) {
                getData();
            } else if (event.getCode() == 1022) {
                String id = event.getParam1();
                if (topicId.equals(id))
                    finish();
                else
                    getData();
            } else if (event.getCode() == 1024) {
                getData();
            } else if (event.getCode() == 10231) {
                getData();
            } else if (event.getCode() == 1032) {
                String id = event.getParam1();
                if (topicId.equals(id)) {
                    // The button is restyled the same way as setData's not-followed branch, and
                    // concernType is set so that the next tap sends a follow.
                    concernType = "0";
                    tvState.setText(getResources().getString(R.string.attention));
                    tvState.setTextColor(getResources().getColor(R.color.white));
                    tvState.setBackground(getResources().getDrawable(R.drawable.bg_nearby_person2));
                } else
                    getData();
            }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setData(final DynamicBean bean) {
        slListview.stop();
        if (bean != null) {
            memberId = bean.getMemberId();
            slListview.setVisibility(View.VISIBLE);
            String name;
            // The anonymous flag is kept in a field because onClick reads it for avatar taps and
            // the menu extras.
            anonymous = bean.getAnonymous();// 是否匿名 1匿名用户
            if (!TextUtils.isEmpty(anonymous) && anonymous.equals("1")) {
                // Anonymous posts pass an empty URL to both avatars and use a fixed placeholder
                // name in both name views.
                GlideUtil.showHkCircleImage("", ivAvatar);
                GlideUtil.showHkCircleImage("", ivHeardAvatar);
                name = "匿名海客";
            } else {
                GlideUtil.showHkCircleImage(bean.getAvatar(), ivAvatar);
                GlideUtil.showHkCircleImage(bean.getAvatar(), ivHeardAvatar);
                // A missing nickname falls back to a fixed default name.
                if (TextUtils.isEmpty(bean.getNickName())) {
                    name = "海客用户";
                } else {
                    name = bean.getNickName();
                }
            }
            tvName.setText(name);
            tvHeardName.setText(name);
            concernType = bean.getConcernType();
            // Anonymous posts hide the follow button. Otherwise "0" gives the not-followed style,
            // and any other value shows the followed text and style.
            if ("1".equals(bean.getAnonymous())) {// 匿名隐藏关注按钮
                tvState.setVisibility(View.GONE);
            } else {
                if (concernType != null && "0".equals(concernType)) {
                    tvState.setText(getResources().getString(R.string.attention));
                    tvState.setTextColor(getResources().getColor(R.color.white));
                    tvState.setBackground(getResources().getDrawable(R.drawable.bg_nearby_person2));
                } else {
                    tvState.setText("已关注");
                    tvState.setTextColor(getResources().getColor(R.color.day_font_assist_black));
                    tvState.setBackground(getResources().getDrawable(R.drawable.bg_attention));
                }

            }
            // Only a sex value equal to the localized male label shows the male icon; any other
            // non-empty value shows the female icon.
            final String sex = getResources().getString(R.string.perfect_info_man);
            if (TextUtils.isEmpty(bean.getSex())) {
                ivSex.setVisibility(View.GONE);
            } else {
                ivSex.setVisibility(View.VISIBLE);
                if (sex.equals(bean.getSex())) {
                    ivSex.setImageResource(R.mipmap.icon_man);
                } else
                    ivSex.setImageResource(R.mipmap.icon_woman);
            }

            if (!TextUtils.isEmpty(bean.getCreateTime())) {
                // The creation time string is parsed as a long before DateUtil formats it.
                tvTime.setText(DateUtil.getTime(Long.valueOf(bean.getCreateTime())));
            } else {
                tvTime.setText("");
            }
            if (!TextUtils.isEmpty(bean.getContent())) {
                tvContent.setText(bean.getContent());
            } else {
                tvContent.setText("");
            }
            if (TextUtils.isEmpty(bean.getUrl())) {
                gvPic.setVisibility(View.GONE);
                ivPic.setVisibility(View.GONE);
            } else {
                // The picture field is a comma-separated URL list. With one URL an image view
                // sized to 5:4 is used; with several, a grid.
                final String[] pics = bean.getUrl().split(",");
                if (pics.length == 1) {
                    gvPic.setVisibility(View.GONE);
                    // Example: a 1080 px screen, with 82 dp at density 3 giving 246 px. The width
                    // is (1080 − 246) / 2 = 417 and the height is 4 × 417 / 5 = 333 after integer
                    // division.
                    int width = (AppUtils.getScreenWidth(this) - DensityUtils.dip2px(this, 82)) / 2;
                    int height = 4 * width / 5;// 按宽高5:4的比例显示
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                    params.setMargins(0, DensityUtils.dip2px(DynamicDetailsActivity.this, 12), 0, 0);
                    ivPic.setLayoutParams(params);
                    ivPic.setVisibility(View.VISIBLE);
                    GlideUtil.showHkImageTag(pics[0], ivPic, R.id.iv_pic);
                    ivPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewLargerImageUtil util = ViewLargerImageUtil.getInstance(DynamicDetailsActivity.this);
                            // One picture opens the large viewer at index 0 with that single URL.
                            util.setLocation(ivPic, 0);
                            util.start(pics[0]);
                        }
                    });

                } else {
                    gvPic.setVisibility(View.VISIBLE);
                    ivPic.setVisibility(View.GONE);
                    // gridview显示用
                    int width = AppUtils.getScreenWidth(this) - DensityUtils.dip2px(this, 82);
                    final PicListAdapter adapter = new PicListAdapter(DynamicDetailsActivity.this, pics, width);
                    gvPic.setAdapter(adapter);
                    adapter.setOnClickListener(new PicListAdapter.OnClickListener() {
                        @Override
                        public void listener(View view, String url) {
                            // The tapped URL is matched to its index, and the first match wins
                            // when URLs repeat. An empty or unmatched URL falls back to index 0,
                            // and the viewer opens on the whole list.
                            int mPosition = 0;
                            if (!TextUtils.isEmpty(url))
                                for (int i = 0; i < pics.length; i++) {
                                    if (url.equals(pics[i])) {
                                        mPosition = i;
                                        break;
                                    }
                                }
                            if (pics.length > mPosition && mPosition >= 0) {
                                ViewLargerImageUtil util = ViewLargerImageUtil.getInstance(DynamicDetailsActivity.this);
                                util.setLocation(view, mPosition);
                                util.start(pics);
                            }
                        }
                    });
                }
            }


            // The linked news block appears only when moreData is present. Only the first of its
            // comma-separated thumbnails is shown.
            if (bean.getMoreData() != null) {
                llNews.setVisibility(View.VISIBLE);
                String urls = bean.getMoreData().getCmsContentData().getThumbUrl();//判断是否有缩略图
                if (!TextUtils.isEmpty(urls)) {
                    ivNewsImag.setVisibility(View.VISIBLE);
                    String[] strings = urls.split(",");
                    if (strings != null && strings.length >= 1) {
                        GlideUtil.showHkImage(strings[0], ivNewsImag);
                    } else {
                        GlideUtil.showHkImage(urls, ivNewsImag);
                    }
                } else {
                    ivNewsImag.setVisibility(View.GONE);

                }
                tvNewsTitle.setText(bean.getMoreData().getCmsContentData().getTitle());
                // The listener reads the captured bean when it is tapped. contentTypeId is added
                // only when it is not null.
                llNews.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("contentId", bean.getMoreData().getCmsContentData().getContentId());
                        bundle.putString("categoryId", bean.getMoreData().getCmsContentData().getCategoryId());
                        if (bean.getMoreData().getCmsContentData().getContenttypeId() != null) {
                            bundle.putString("contentTypeId", bean.getMoreData().getCmsContentData().getContenttypeId());
                        }
                        UIManager.turnToAct(DynamicDetailsActivity.this, NewsDetailsActivity.class, bundle);
                    }
                });
            } else {
                llNews.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getAddress())) {
                tvAddress.setText(bean.getAddress());
            } else
                tvAddress.setText("未知位置");
            if (TextUtils.isEmpty(bean.getDistance())) {
                tvDistance.setVisibility(View.GONE);
            } else {
                tvDistance.setVisibility(View.VISIBLE);
                try {
                    // The distance string is divided by 1000 and shown in km: for example "2345"
                    // becomes 2.345 and goes to keepPre with 2. If parsing fails, the stack trace
                    // is printed and the view keeps its old text.
                    String distence = NumberUtils.keepPre(String.valueOf(Double.parseDouble(bean.getDistance()) / 1000), 2) + "km";
                    tvDistance.setText(distence);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The ivBaoliao icon shows only when the topic type is 1.
            if (1 == bean.getTopicType()) {
                ivBaoliao.setVisibility(View.VISIBLE);
            } else {
                ivBaoliao.setVisibility(View.GONE);
            }
            tvComment.setText(bean.getCommentNum() + "");
            // An empty count becomes 0. upNum and topUp are the starting point for the local ±1
            // updates in liketSucc and canceltLikeSucc, until the next fetch resets them.
            if (TextUtils.isEmpty(bean.getUpNum())) {
                upNum = 0;
            } else {
                upNum = Integer.parseInt(bean.getUpNum());
            }
            tvLike.setText(upNum + "");
            topUp = bean.getUp();
            if ("y".equals(bean.getUp())) {
                ivLike.setImageResource(R.mipmap.kapian_likes_red);
            } else {
                ivLike.setImageResource(R.mipmap.kapian_likes_normal);
            }


            // Comments are replaced as a whole on every fetch. The header's comment and like
            // counts show only when there is at least one comment.
            mList.clear();
            if (bean.getSp()!=null) {
                mList.addAll(bean.getSp());
            }
            if (mList.size() > 0) {
                llCommentList.setVisibility(View.VISIBLE);
                tv_pl_num.setText(bean.getCommentNum() + "");
                tv_z_num.setText(bean.getUpNum() + "");
            } else {// 没有评论时不显示
                llCommentList.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * This is the single fetch path; its answer arrives in setData. It runs after comments, follow
     * changes and several event codes, but not after likes, which update locally.
     */
    public void getData() {
        getPresenter().detail(SharedPrefHelper.getInstance(DynamicDetailsActivity.this).getUserid(), topicId,
                "" + SharedPrefHelper.getInstance(DynamicDetailsActivity.this).getLongitude(),
                "" + SharedPrefHelper.getInstance(DynamicDetailsActivity.this).getLatitude());
    }

    /**
     * The 1003, 1005, 1007, 1017 and 1012 broadcasts go out first; then the input is cleared and
     * the detail fetched again, so the new comment shows up.
     */
    @Override
    public void commentSucc() {
        EventBus.getDefault().post(new MessageEvent(1003));
        EventBus.getDefault().post(new MessageEvent(1005));
        EventBus.getDefault().post(new MessageEvent(1007));
        EventBus.getDefault().post(new MessageEvent(1017));
        EventBus.getDefault().post(new MessageEvent(1012));
        etComment.getText().clear();
        getData();
    }

    @Override
    public void canceltLikeSucc() {
        EventBus.getDefault().post(new MessageEvent(1007));
        EventBus.getDefault().post(new MessageEvent(1005));
        EventBus.getDefault().post(new MessageEvent(1003));
        EventBus.getDefault().post(new MessageEvent(1017));
        EventBus.getDefault().post(new MessageEvent(1012));
        if ("y".equals(topUp)) {
            topUp = "n";
            upNum--;
            tvLike.setText(upNum + "");
            ivLike.setImageResource(R.mipmap.kapian_likes_normal);

            EventBus.getDefault().post(new MessageEvent<>(1011, topUp, topicId));
        }
    }

    @Override
    public void liketSucc() {
        showToast(getResources().getString(R.string.comment_click_good_success));
        EventBus.getDefault().post(new MessageEvent(1003));
        EventBus.getDefault().post(new MessageEvent(1005));
        EventBus.getDefault().post(new MessageEvent(1007));
        EventBus.getDefault().post(new MessageEvent(1017));
        EventBus.getDefault().post(new MessageEvent(1012));
        if ("n".equals(topUp)) {
            topUp = "y";
            upNum++;
            tvLike.setText(upNum + "");
            ivLike.setImageResource(R.mipmap.kapian_likes_red);
            EventBus.getDefault().post(new MessageEvent<>(1011, topUp, topicId));
        }
    }

    @Override
    public void cancelAttSucc() {
        EventBus.getDefault().post(new MessageEvent(1003));
        showToast(getResources().getString(R.string.cancel_succ));
        EventBus.getDefault().post(new MessageEvent(1010));
        EventBus.getDefault().post(new MessageEvent(1012));
        EventBus.getDefault().post(new MessageEvent(1009, memberId, "0"));
        getData();
    }

    @Override
    public void attAttSucc(String concernType) {
        EventBus.getDefault().post(new MessageEvent(1003));
        EventBus.getDefault().post(new MessageEvent(1010));
        EventBus.getDefault().post(new MessageEvent(1012));
        EventBus.getDefault().post(new MessageEvent(1009, memberId, concernType));
        getData();
    }

    @Override
    public void cancelLikeSucc(int position) {
        if (adapter != null && mList != null && mList.size() > position) {
            CommentBean bean = mList.get(position);
            bean.setUpNum(Integer.parseInt(bean.getUpNum()) - 1 + "");
            bean.setUp("n");
            adapter.notifyDataSetChanged();
        }
        EventBus.getDefault().post(new MessageEvent(1032));
        EventBus.getDefault().post(new MessageEvent(1003));
        EventBus.getDefault().post(new MessageEvent(1005));
        showToast(getResources().getString(R.string.cancel_succ));
        EventBus.getDefault().post(new MessageEvent(1007));
        EventBus.getDefault().post(new MessageEvent(1012));

    }

    @Override
    public void postSucc(int position) {
        if (adapter != null && mList != null && mList.size() > position) {
            CommentBean bean = mList.get(position);
            bean.setUpNum(Integer.parseInt(bean.getUpNum()) + 1 + "");
            bean.setUp("y");
            adapter.notifyDataSetChanged();
        }
        EventBus.getDefault().post(new MessageEvent(1003));
        EventBus.getDefault().post(new MessageEvent(1005));
        EventBus.getDefault().post(new MessageEvent(1007));
        EventBus.getDefault().post(new MessageEvent(1012));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void stopRefresh() {
        slListview.stop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TO_MORE) {
            if (reportDialog == null) {
                reportDialog = new ReportDialog(this);
            }
            if (resultCode == 10) {
                String topicId = data.getStringExtra("topicId");
                reportDialog.show(0, topicId);
            } else if (resultCode == 11) {
                String postId = data.getStringExtra("postId");
                String topicId = data.getStringExtra("topicId");
                reportDialog.show(1, topicId + "," + postId);
            }
        }

    }
}
