/*
 * Displays one content item as a swipeable image gallery with a nested-scrolling comment list
 * beneath it. initView reads the ids from the intent extras, wires the scroll view, pager, comment
 * dialog and comment list, and requests the first comment page. dealLogicAfterInits then requests
 * the detail, whose result arrives in setData and fills the author header, the like, collect and
 * follow icons and the pager. Comment pages arrive in setCommentListData and pile up in
 * dataMoreList, which local actions and EventBus messages edit in place before handing it back to
 * the adapter. Scroll offsets measured against heightForScroll decide which top bar fades in and
 * which bottom bar is shown.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.bean.CommentRequestBean;
import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.framework.bean.PublishCommentBean;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.util.UNBDLocationUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.framework.widget.share.MoreShareDialog;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.haike.view.EditTextDialog;
import com.brameria.haiwainet.ui.home.bean.CommentListBean;
import com.brameria.haiwainet.ui.home.bean.ReplyCommentBean;
import com.brameria.haiwainet.ui.home.busines.SensorViewWebNewsDetailEvent;
import com.brameria.haiwainet.ui.home.fragment.AtlasRecommendFragment;
import com.brameria.haiwainet.ui.home.fragment.EnlargeFragment;
import com.brameria.haiwainet.ui.home.model.ShowImageModel;
import com.brameria.haiwainet.ui.home.modelimpl.ShowImageImpl;
import com.brameria.haiwainet.ui.home.presenter.ShowImagePresenter;
import com.brameria.haiwainet.ui.home.view.ShowImageView;
import com.brameria.haiwainet.ui.home.view.nested.MyListAdapter;
import com.brameria.haiwainet.ui.home.view.nested.NestListView;
import com.brameria.haiwainet.ui.home.view.nested.NestViewPager;
import com.brameria.haiwainet.ui.home.view.nested.NestedParent;
import com.brameria.haiwainet.ui.huodong.widget.CommonDialog;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.nearby.listener.CollectListener;
import com.brameria.haiwainet.ui.nearby.listener.CommentListener;
import com.brameria.haiwainet.ui.nearby.listener.LikeListener;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.inteface.AttentionListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the ShowImageView the presenter reports back to. BaseActivity gets the presenter and
 * model from createPresenter and createModel, then drives initView and dealLogicAfterInits.
 */
public class ShowImagesActivity extends BaseActivity<ShowImageModel, ShowImageView, ShowImagePresenter> implements ShowImageView {
    /**
     * The loaded detail. It stays null until setData runs, and most user actions return early
     * while it is null, so they do nothing until the detail has loaded.
     */
    private BaseSearchBean baseSearchBean;
    @BindView(R.id.iv_up)
    LottieAnimationView ivUp;
    @BindView(R.id.tv_now_num)
    TextView tvNowNum;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_top_text)
    TextView tvTopText;
    private MoreShareDialog moreShareDialog;
    private ContentServiceBusiness business;
    /**
     * newsId, pgcId, mediaId and mediaType come from the intent extras and are passed unchanged to
     * the detail request. newsId is also the related id for every comment-page request.
     */
    private String newsId;
    private String pgcId;
    private String mediaId;
    private String mediaType;
    /**
     * Title of the detail. Any image whose description is empty falls back to this text for both
     * caption views.
     */
    private String newsTitle;
    /**
     * Built in initPup. initComment calls initPup before initExpandableListView, so the adapter
     * constructor receives this dialog rather than null.
     */
    private EditTextDialog mEditTextDialog;
    /**
     * Pixel offset at which the comment list reaches the top. It is 0 until the first global
     * layout of llContainer computes it, and setLinContentChildpHeight adds the extra caption
     * height to it when setting the scroll limits.
     */
    private int heightForScroll = 0;
    private MyListAdapter myListAdapter;
    /**
     * Main-thread handler used to post the smooth scrolls for the close and open comment clicks,
     * so they run after the click has been handled.
     */
    private Handler mHandler;
    @BindView(R.id.tv_input)
    TextView tvInput;
    @BindView(R.id.nested_parent)
    NestedParent mScrollView;

    @BindView(R.id.comment_listview)
    NestListView commentListview;
    @BindView(R.id.tv_content)
    TextView tvcontent;
    @BindView(R.id.rl_recyclerview_container)
    RelativeLayout llRecyclerviewContainer;
    @BindView(R.id.ll_container)
    RelativeLayout llContainer;
    @BindView(R.id.cv_avator)
    CircleImageView ivAvator;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_favorite)
    ImageView ivFavorite;
    @BindView(R.id.rl_avator)
    RelativeLayout rlAvator;
    @BindView(R.id.rl_comment_top)
    RelativeLayout rlCommentTop;
    @BindView(R.id.rl_user_top)
    RelativeLayout rlUserTop;
    @BindView(R.id.iv_guanzhu)
    ImageView ivGuanzhu;
    @BindView(R.id.view_top_bar)
    View viewTopBar;
    @BindView(R.id.viewpager)
    NestViewPager mViewPager;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.lin_content_child)
    LinearLayout linContentChild;
    @BindView(R.id.lins_bottom)
    LinearLayout linsBottom;
    @BindView(R.id.lins_bottom_comment)
    LinearLayout linsBottomComment;
    private BaseSwitch baseSwitch;
    @BindView(R.id.lins_content)
    LinearLayout linsContent;
    @BindView(R.id.lin_user_top)
    LinearLayout linUserTop;
    @BindView(R.id.ll_no_comment)
    LinearLayout llNoComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_shafa)
    TextView tvShafa;
    @BindView(R.id.tv_comment_num_top)
    TextView tvCommentNumTop;
    @BindView(R.id.tv_publish_comment)
    TextView tvPublishComment;
    /**
     * 1-based page counter for comment requests. Only onLoadMore increments it, and only after a
     * page came back with exactly 10 items.
     */
    private int pageNum = 1;
    /**
     * Holds only the most recent page from the server. Its size decides whether another page may
     * exist.
     */
    private List<CommentListBean.DataBean> dataList;
    /**
     * Every comment shown, in list order. Group positions carried by dialog callbacks and EventBus
     * messages are indexes into this list, so inserts and removals here must match the adapter's
     * groups.
     */
    private List<CommentListBean.DataBean> dataMoreList;
    /**
     * Fades between the author bar and the comment-count bar as the scroll nears heightForScroll,
     * and switches bottom bars. Example: heightForScroll 1000 and scrollY 900 give alpha
     * (1000-900)/200 = 0.5, so both bars are visible at half opacity. At scrollY 1000, alpha is 0,
     * so the comment bar gets opacity 1 and the alpha==1 check below then hides the author bar. At
     * scrollY 700 the gap is 300, so the else branch restores the author bar alone.
     */
    private NestedParent.OnScrollListener myScrollListener = new NestedParent.OnScrollListener() {
        @Override
        public void onScroll(int scrollY) {
            if ((heightForScroll - scrollY) < 200) {
                float alpha = (float) (heightForScroll - scrollY) / 200;
                if (rlCommentTop.getAlpha() != alpha) {
                    rlCommentTop.setAlpha(1 - alpha);
                }
                if (rlUserTop.getAlpha() != alpha) {
                    rlUserTop.setAlpha(alpha);
                }
                if (alpha != 0 && alpha != 1) {
                    rlCommentTop.setVisibility(View.VISIBLE);
                    rlUserTop.setVisibility(View.VISIBLE);
                }
            } else {
                rlCommentTop.setAlpha(0);
                rlUserTop.setAlpha(1);
                rlCommentTop.setVisibility(View.GONE);
                rlUserTop.setVisibility(View.VISIBLE);
            }
            // Beyond 200 px the status spacer and author bar take the solid background color.
            // Below that they take the _40 variant.
            if (scrollY > 200) {
                viewTopBar.setBackgroundColor(getResources().getColor(R.color.a19191B));
                rlUserTop.setBackgroundColor(getResources().getColor(R.color.a19191B));
            } else {
                viewTopBar.setBackgroundColor(getResources().getColor(R.color.a19191B_40));
                rlUserTop.setBackgroundColor(getResources().getColor(R.color.a19191B_40));
            }
            if (rlCommentTop.getAlpha() == 1) {
                rlCommentTop.setVisibility(View.VISIBLE);
                rlUserTop.setVisibility(View.GONE);
            }
            if (rlUserTop.getAlpha() == 1) {
                rlCommentTop.setVisibility(View.GONE);
                rlUserTop.setVisibility(View.VISIBLE);
            }
            LogUtils.d("scroll=" + scrollY + " maxheight==" + heightForScroll);
            // 50 dp in pixels. The comment bottom bar appears once scrollY is within that distance
            // of heightForScroll. Example: heightForScroll 1000 and 50 dp = 150 px, so it shows
            // from scrollY 850 on, but only inside the scrollY > 500 branch.
            int locationInWindow = ScreenUtil.dip2px(ShowImagesActivity.this, 50);
            if (scrollY > 500) {//说明出现评论列表了
                linsBottom.setVisibility(View.GONE);
                viewTop.setBackgroundColor(getResources().getColor(R.color.a991D1D1F));
                linContentChild.setBackgroundColor(getResources().getColor(R.color.a991D1D1F));
                if (scrollY >= (heightForScroll - locationInWindow)) {
                    if (linsBottomComment.getVisibility() == View.GONE) {
                        linsBottomComment.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (linsBottomComment.getVisibility() == View.VISIBLE && scrollY < heightForScroll - locationInWindow) {
                        linsBottomComment.setVisibility(View.GONE);
                    }
                }
            } else {
                if (linsBottomComment.getVisibility() == View.VISIBLE) {
                    linsBottomComment.setVisibility(View.GONE);
                }
                if (linsBottom.getVisibility() == View.GONE) {
                    linsBottom.setVisibility(View.VISIBLE);
                }

                viewTop.setBackgroundColor(getResources().getColor(R.color.transparent));
                linContentChild.setBackgroundColor(getResources().getColor(R.color.transparent));
            }

        }
    };
    private List<BaseSearchBean.ImageListBean> imgList;
    /**
     * Pages are the images followed by one extra recommendation page. The adapter dereferences
     * imgList, so it is attached only in showImages, after imgList is assigned.
     */
    private FragmentStatePagerAdapter fragmentPagerAdp = new FragmentStatePagerAdapter(getSupportFragmentManager()) {


        // Position imgList.size() is the extra last page, built with the content id under
        // "contentCode". Example: 3 images give positions 0–2 as EnlargeFragment with each image
        // url, and position 3 as AtlasRecommendFragment.
        @Override
        public Fragment getItem(int position) {
            if (position == imgList.size()) {
                AtlasRecommendFragment atlasRecommendFragment = new AtlasRecommendFragment();
                Bundle bundle = new Bundle();
                bundle.putString("contentCode", baseSearchBean.getId());
                atlasRecommendFragment.setArguments(bundle);
                return atlasRecommendFragment;
            } else {
                return EnlargeFragment.newInstance(imgList.get(position).getUrl());
            }
        }

        // One more than the image count, to make room for the recommendation page.
        @Override
        public int getCount() {
            return imgList.size() + 1;
        }
    };

    @Override
    public ShowImagePresenter createPresenter() {
        return new ShowImagePresenter();
    }

    @Override
    public ShowImageModel createModel() {
        return new ShowImageImpl();
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.act_home_showimgs);

    }

    @Override
    public void initView() {
        business = new ContentServiceBusiness(this, this);
        mHandler = new Handler();
        // Registered here and unregistered in onDestroy. onMessage receives events for as long as
        // the activity exists.
        EventBus.getDefault().register(this);
        // Without extras the four ids stay null and are still sent with the detail and comment
        // requests.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            newsId = mBundle.getString("id");
            mediaId = mBundle.getString("mediaId");
            pgcId = mBundle.getString("pgcId");
            mediaType = mBundle.getString("mediaType");
        }
        // Must exist before initComment runs below, because that sends the first comment-page
        // request whose result is appended to this list.
        dataMoreList = new ArrayList<>();
        // The window is not fitted to system windows and the status bar is transparent, so content
        // draws under it. The next block sizes viewTopBar to the status bar height to take that
        // space.
        mImmersionBar.fitsSystemWindows(false).statusBarColor(R.color.transparent).statusBarDarkFont(false).init();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            viewTopBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getStatusBarHeight(this)));
        }
        // Fonts first, then initComment wires the scroll view, pager, comment dialog and list,
        // then the music control is shown.
        initFont();
        initComment();
        showMusicControl();
    }

    /**
     * Applies the shared typeface to the header, counter, caption and comment-count views, and the
     * bold face to the publish button.
     */
    private void initFont() {
        StringUtil.setTypeFaceBiao(tvTopText, this);
        StringUtil.setTypeFaceBiao(tvcontent, this);
        StringUtil.setTypeFaceBiao(tvNowNum, this);
        StringUtil.setTypeFaceBiao(tvNickname, this);
        StringUtil.setTypeFaceBiao(tvTotalNum, this);
        StringUtil.setTypeFaceBiao(tvNowNum, this);
        StringUtil.setTypeFaceBiao(tvComment, this);
        StringUtil.setTypeFaceBiao(tvCommentNum, this);
        StringUtil.setTypeFaceBiao(tvCommentNumTop, this);
        StringUtil.setTypeFaceBiao(tvInput, this);
        StringUtil.setTypeFaceBiao(tvShafa, this);
        StringUtil.setTypeFaceBold(tvPublishComment,this);
    }

    @Override
    public void dealLogicAfterInits() {
        getData();
    }

    /**
     * Requests the detail with every switch on. The ALTAS_REFRESH event repeats this exact request.
     */
    public void getData() {
        // This local switch set is separate from the baseSwitch field, which
        // initExpandableListView builds for comment-page requests.
        BaseSwitch baseSwitch = new BaseSwitch();
        baseSwitch.setAllTrue();
        getPresenter().atlasDetail("CT002", mediaType, mediaId, pgcId, newsId, baseSwitch);
    }

    /**
     * initPup must run before initExpandableListView, because the adapter constructor takes
     * mEditTextDialog. initScrollView comes first so the listeners exist before any comments load.
     */
    private void initComment() {
        initScrollView();
        initViewPager();
        //评论
        initPup();
        initExpandableListView();
    }

    private void initViewPager() {
        // Links the pager to the scroll view and to the views it moves while dragging. Its scroll
        // limit is set later, once heights are measured.
        mViewPager.setBrotherScrollView(mScrollView);
        mViewPager.setTransteView(llRecyclerviewContainer, linsContent, rlUserTop, linUserTop, linsBottom);


        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Updates the counter, captions and bars for the new page, then resets the scroll view
            // to the top.
            @Override
            public void onPageSelected(int position) {
                // Stops when the bound views are already null, so no view below is touched.
                if(tvcontent==null)return;
                if (imgList != null && imgList.size() > 0) {
                    // The recommendation page clears both captions and hides the bottom bar, both
                    // top bars and the scroll view. isLastIndex(true) tells the pager it is on
                    // that page.
                    if (position == (imgList.size())) {
                        tvTopText.setText("");
                        tvcontent.setText("");
                        linsBottom.setVisibility(View.GONE);
                        rlUserTop.setVisibility(View.GONE);
                        mScrollView.setVisibility(View.GONE);
                        rlCommentTop.setVisibility(View.GONE);
                        mViewPager.isLastIndex(true);

                    } else {
                        mViewPager.isLastIndex(false);
                        // The counter is 1-based to match the "/N" total. Example: position 0
                        // shows "1" next to "/5".
                        int index = position + 1;
                        if (tvNowNum != null) {
                            tvNowNum.setText(index + "");
                        }

                        if (TextUtils.isEmpty(imgList.get(position).getDesc())) {
                            tvTopText.setText(StringUtil.setStrText(newsTitle));
                            tvcontent.setText(StringUtil.setStrText(newsTitle));
                        } else {
                            tvTopText.setText(imgList.get(position).getDesc());
                            tvcontent.setText(imgList.get(position).getDesc());
                        }
                        // Visibility is restored only when the bottom bar is not visible, which is
                        // the state the recommendation page leaves. Ordinary swipes between images
                        // skip this block.
                        if (linsBottom.getVisibility() != View.VISIBLE) {
                            linsBottom.setVisibility(View.VISIBLE);
                            rlUserTop.setVisibility(View.VISIBLE);
                            mScrollView.setVisibility(View.VISIBLE);
                            rlCommentTop.setVisibility(View.GONE);
                        }
                        // A new caption can change the caption height, so the caption block and
                        // scroll limits are measured again after the next layout.
                        setTvContentHeight();
                    }
                    /**
                     * 重置滚动条
                     * */
                    mScrollView.smoothScrollTo(0, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initScrollView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mScrollView.setNestedScrollingEnabled(true);
        }
        mScrollView.setOnScrollListener(myScrollListener);
        // The next page is requested only when the last page held exactly 10 items, the page size
        // sent by requstCommentPageSearch. Example: 25 comments arrive as pages of 10, 10 and 5,
        // and after the 5 no further request is made.
        commentListview.setmLoadingListener(new NestListView.LoadingListener() {
            @Override
            public void onLoadMore() {
                if (dataList != null && dataList.size() == 10) {
                    pageNum++;
                    requstCommentPageSearch(pageNum);
                }
            }
        });
    }

    /**
     * 评论列表
     */
    private void initExpandableListView() {
        // A null group indicator removes the expand arrow from groups. All groups are expanded in
        // code after each data change.
        commentListview.setGroupIndicator(null);
        commentListview.setNestedParent(mScrollView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            commentListview.setNestedScrollingEnabled(true);
        }
        commentListview.scrollTo(0, 0);
        // The adapter receives the count and empty-state views, the business object and the
        // comment dialog, so it can update them itself.
        myListAdapter = new MyListAdapter(this, commentListview, tvCommentNumTop, llNoComment, tvComment, tvCommentNum, business, llContainer, mEditTextDialog,"CT002");
        commentListview.setAdapter(myListAdapter);

        // Runs once after the first layout, then removes itself. It sizes the list container and
        // sets the scroll limit. Example at 3x density with a 2000 px container and 60 px status
        // bar: height = 2000-60-132 = 1808, and heightForScroll = 1808+102-150 = 1760.
        llContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { //保证在onCreate中正确获取到控件宽高
            @Override
            public void onGlobalLayout() {
                int height = llContainer.getMeasuredHeight() - AppUtils.getStatusBarHeight(ShowImagesActivity.this);
                int heightTop = (int) getResources().getDimension(R.dimen.dp44);
                int heightTopAndLast = (int) getResources().getDimension(R.dimen.dp34);
                int heightContentDefault = (int) getResources().getDimension(R.dimen.dp50);
                height = height - heightTop;
                ViewGroup.LayoutParams params = llRecyclerviewContainer.getLayoutParams();
                params.height = height;
                llRecyclerviewContainer.setLayoutParams(params);
                heightForScroll = height + heightTopAndLast - heightContentDefault;
                mScrollView.setMaxScrollHeight(heightForScroll);
                mViewPager.setMaxScrollHeight(heightForScroll, 0);
                // The spacer above the caption is sized from the same full container height.
                setViewTopHeight(llContainer.getMeasuredHeight());
                llContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Switch set used for every comment-page request. It must be filled before the first
        // request below.
        baseSwitch = new BaseSwitch();
        baseSwitch.replySwitch = true;
        baseSwitch.commentSwitch = true;
        baseSwitch.collectSwitch = true;
        baseSwitch.upSwitch = true;
        baseSwitch.breakingSwitch = true;
        baseSwitch.isFollowSwitch = true;
        baseSwitch.countSwitch = true;
        // Requests page 1 during initView, independently of the detail request sent later from
        // dealLogicAfterInits.
        requstCommentPageSearch(pageNum);
    }


    /**
     * Page size is always "10", which matches the exact-10 checks in onLoadMore and
     * setCommentListData. newsId identifies the content.
     */
    public void requstCommentPageSearch(int pageNum) {
        getPresenter().requstCommentSearch(baseSwitch, "CT010", "", "", String.valueOf(pageNum), "10", newsId, "", "CT002");
    }

    /**
     * Each click id maps to one action. The three comment entry points share comment(), and the
     * two share buttons share showShareDialog.
     */
    @OnClick({R.id.iv_back, R.id.iv_guanzhu, R.id.tv_publish_comment, R.id.lins_bottom_comment, R.id.ll_input, R.id.ll_favorite, R.id.more_share, R.id.ll_share, R.id.iv_up, R.id.rl_avator, R.id.tv_nickname,R.id.iv_comment_close,R.id.fl_comment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_comment_close:
                // Scrolls to 0 to close the comment list. Posting it defers the scroll until the
                // current click has finished.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.smoothScrollTo(0, 0);
                        }
                    });
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_publish_comment:
            case R.id.lins_bottom_comment:
            case R.id.ll_input:
                comment();
                break;
            case R.id.ll_share:
            case R.id.more_share:
                // The share dialog needs the loaded detail, so this returns without showing
                // anything before setData has run.
                if (baseSearchBean == null) return;
                showShareDialog();
                break;
            case R.id.ll_favorite:
                collect();
                break;
            case R.id.fl_comment:
                // Scrolls to heightForScroll, which brings the comment list to the top. The value
                // is 0 if the first layout has not yet computed it.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.smoothScrollTo(0, heightForScroll);
                        }
                    });
                }
                break;
            case R.id.iv_up:
                // getLike runs only when isFastClickNoToast returns true. The same check guards
                // the "like" item in the share dialog.
                if (AppUtils.isFastClickNoToast()) {
                    getLike();
                }
                break;
            case R.id.iv_guanzhu:
                attention();
                break;
            case R.id.rl_avator:
            case R.id.tv_nickname:
                //点击头像查看个人
                if (StringUtil.canJumpPersonal(baseSearchBean)) {
                    TransitIntent.intentPersonalActivity(baseSearchBean.isBlack, baseSearchBean.getPgcId(), baseSearchBean.getMediaId(), baseSearchBean.getMediaType());
                }
                break;
        }
    }

    /**
     * Stores the detail and adds it to history before the null check, so both the history and the
     * adapter receive it even when it is null. newsTitle is set before showImages so captions can
     * fall back to it.
     */
    @Override
    public void setData(BaseSearchBean data) {
        baseSearchBean = data;
        UserData.putMyHistory(data);
        myListAdapter.setBaseSearchBean(baseSearchBean);
        if (data != null) {
            newsTitle = data.getTitle();
            tvTopText.setText(newsTitle);
            tvcontent.setText(newsTitle);
            setUserTop(data);
            setComment();
            setCollect();
            updateLikeView();
            // The pager adapter is attached only when there is at least one image. Otherwise the
            // pager gets no adapter.
            if (data.getImgList() != null && data.getImgList().size() > 0) {
                showImages(data.getImgList());
            }
            SensorViewWebNewsDetailEvent.getInstance().newsDetailsEvent(data);
        }
    }

    /**
     * setMediaAndVIP decides whether the follow button shows. When it does, a null follow type,
     * "0" or "3" shows the follow icon, and any other value shows the followed icon. The type is
     * read from the field, which every caller keeps equal to the argument.
     */
    private void setUserTop(BaseSearchBean baseSearchBean) {
        StringUtil.setMediaAndVIP(baseSearchBean, ivAvator, tvNickname, null, ivVip, ivGuanzhu, rlAvator);
        if (ivGuanzhu.getVisibility() == View.VISIBLE) {
            if (this.baseSearchBean.getFollowType() == null || "0".equals(this.baseSearchBean.getFollowType()) || "3".equals(this.baseSearchBean.getFollowType())) {
                ivGuanzhu.setImageResource(R.mipmap.guanzhu_video);
            } else {
                ivGuanzhu.setImageResource(R.mipmap.icon_news_followed);
            }
        }
    }

    @Override
    public void showImages(List<BaseSearchBean.ImageListBean> imgList) {
        tvTotalNum.setText("/" + imgList.size());
        tvNowNum.setText("1");

        if (imgList != null && imgList.size() > 0) {
            this.imgList = imgList;
            mViewPager.setAdapter(fragmentPagerAdp);
            if (TextUtils.isEmpty(imgList.get(0).getDesc())) {
                tvTopText.setText(StringUtil.setStrText(newsTitle));
                tvcontent.setText(StringUtil.setStrText(newsTitle));
            } else {
                tvTopText.setText(imgList.get(0).getDesc());
                tvcontent.setText(imgList.get(0).getDesc());
            }
            // Caption text has just changed, so the caption block is resized after the next
            // layout.
            setTvContentHeight();
        }
    }

    public void turnToFirstPage() {
        mViewPager.setCurrentItem(0);
    }


    /**
     * The listener removes itself after one call. setLinContentChildpHeight then reads the
     * measured height of the new text rather than the previous one.
     */
    private void setTvContentHeight() {
        tvTopText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { //保证在onCreate中正确获取到控件宽高
            @Override
            public void onGlobalLayout() {
                setLinContentChildpHeight();
                tvTopText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * The spacer takes the container height minus 182 dp and 50 dp. Example at 3x density: 2000 -
     * 546 - 150 = 1304 px.
     */
    private void setViewTopHeight(int Height) {
        ViewGroup.LayoutParams params = viewTop.getLayoutParams();
        params.height = Height - DensityUtils.dip2px(this, 182) - DensityUtils.dip2px(this, 50);
        viewTop.setLayoutParams(params);
    }


    /**
     * The caption block is at least 182 dp high. It grows to the caption height plus 38 dp, and
     * the growth is added to both scroll limits. Example at 3x: 182 dp = 546 px and 38 dp = 114
     * px. A 600 px caption gives 714 px and a diff of 168. A 300 px caption gives 414 px, so the
     * block stays at 546 and diff is 0.
     */
    private void setLinContentChildpHeight() {
        ViewGroup.LayoutParams params = linContentChild.getLayoutParams();
        int maxContentVisibleHeight = DensityUtils.dip2px(this, 182);
        int maxContentVisibleHeight38 = DensityUtils.dip2px(this, 38);
        int diff = 0;
        if ((tvTopText.getMeasuredHeight() + maxContentVisibleHeight38) >= maxContentVisibleHeight) {
            params.height = tvTopText.getMeasuredHeight() + maxContentVisibleHeight38;
            diff = tvTopText.getMeasuredHeight() + maxContentVisibleHeight38 - maxContentVisibleHeight;
            linContentChild.setLayoutParams(params);
        } else {
            params.height = maxContentVisibleHeight;
            diff = 0;
            linContentChild.setLayoutParams(params);
        }
        LogUtils.d("tvcontent==" + tvTopText.getMeasuredHeight() + " maxContentVisibleHeight38=" + maxContentVisibleHeight38 + " maxContentVisibleHeight=" + maxContentVisibleHeight + " linContentChild=" + linContentChild.getMeasuredHeight());
        mScrollView.setMaxScrollHeight(heightForScroll + diff);
        mViewPager.setMaxScrollHeight(heightForScroll + diff, diff);
    }

    /**
     * Both count labels use the setWString form of the count. The badge shows only when the count,
     * parsed through setIntText, is positive, and is hidden otherwise.
     */
    private void setComment() {
        if (baseSearchBean == null) return;
        tvComment.setText(StringUtil.setWString(baseSearchBean.getCommentCount()) + "条评论");
        tvCommentNumTop.setText(StringUtil.setWString(baseSearchBean.getCommentCount()) + "条评论");
        if (Integer.parseInt(StringUtil.setIntText(baseSearchBean.getCommentCount())) > 0) {
            tvCommentNum.setVisibility(View.VISIBLE);
            tvCommentNum.setText(StringUtil.setWString(baseSearchBean.getCommentCount()));
        } else {
            tvCommentNum.setVisibility(View.GONE);
        }
    }

    private void attention() {
        // A non-null token counts as logged in. Without one, the login screen opens instead of a
        // follow request.
        if (baseSearchBean == null) return;
        if (UserData.getNowToken() != null) {//已经登录
            //点击关注用户
            String followType = baseSearchBean.getFollowType();
            business.attention(baseSearchBean.getMediaId(), baseSearchBean.getPgcId(), followType, baseSearchBean.getMediaType(), 0, new AttentionListener() {
                @Override
                public void attention(int position, String type) {
                    // The callback's type becomes the new follow state and is broadcast as event
                    // GUANZHU_SUCC with the bean. This activity's own GUANZHU_SUCC handler acts only
                    // on UserBean payloads.
                    baseSearchBean.setFollowType(type);
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.GUANZHU_SUCC, Integer.parseInt(StringUtil.setIntText(type)), baseSearchBean));
                    setUserTop(baseSearchBean);
                }
            });
        } else {//未登录
            TransitIntent.intentLoginActivity(this, "CT002");
        }
    }

    /**
     * Chooses the collect icon from isCollect. An existing share dialog is also given the updated
     * detail, so its collect item follows.
     */
    void setCollect() {
        if (baseSearchBean != null) {
            if (baseSearchBean.isCollect) {
                ivFavorite.setImageResource(R.mipmap.icon_collected);
            } else {
                ivFavorite.setImageResource(R.mipmap.shoucang_tuji);
            }
            if (moreShareDialog != null) {
                moreShareDialog.setShareContent(baseSearchBean, business);
            }
        }
    }

    /**
     * 设置点赞
     */
    public void updateLikeView() {
        // A like switch of "0" hides the like button. A negative count is reset to "0" before
        // display. A null isUp counts as not liked.
        if (baseSearchBean == null) return;
        if ((baseSearchBean.getUpSwitch() != null && baseSearchBean.getUpSwitch().equals("0"))) {
            ivUp.setVisibility(View.INVISIBLE);
        }
        if (Integer.parseInt(StringUtil.setIntText(baseSearchBean.getUpCount())) < 0) {
            baseSearchBean.setUpCount("0");
        }
        if (baseSearchBean.isUp != null && baseSearchBean.isUp) {
            ivUp.setImageResource(R.mipmap.up_tuji);
        } else {
            ivUp.setImageResource(R.mipmap.unup_tuiji);
        }
    }

    /**
     * Plays the like animation, loaded synchronously from the "middle_like.json" asset, then fills
     * the shared LikeRequestBean. Position -1 and like type "icon" are fixed values. Publish time
     * is the creation timestamp parsed as a long.
     */
    public void getLike() {
        if (baseSearchBean == null) return;
        ivUp.setComposition(LottieComposition.Factory.fromFileSync(this, "middle_like.json"));
        ivUp.playAnimation();
        LikeRequestBean instance = LikeRequestBean.getInstance();
        instance.setType(1);
        instance.setContentType(baseSearchBean.getContentType());
        instance.setRelationId(baseSearchBean.getId());
        instance.setPosition(-1);
        instance.setChannel_id(baseSearchBean.getChannel());
        instance.setChannel_name(baseSearchBean.getChannelTitle());
        instance.setCategory(baseSearchBean.getCategory());
        instance.setSensorType(baseSearchBean.getSensorType());
        instance.setRelatedMediaId(baseSearchBean.getMediaId());
        instance.setRelatedMediaType(baseSearchBean.getMediaType());
        instance.setRelatedPgcId(baseSearchBean.getPgcId());
        instance.setContentTitle(baseSearchBean.getTitle());
        instance.setLikeType("icon");
        instance.setPublishTime(Long.parseLong(StringUtil.setIntText(baseSearchBean.getCreateTimeStamp())));
        instance.setRelatedMediaName(baseSearchBean.getMediaName());
        instance.setMediaId(baseSearchBean.getMediaId());
        instance.setMediaType(baseSearchBean.getMediaType());
        instance.setPgcId(baseSearchBean.getPgcId());
        instance.setMediaNam(baseSearchBean.getMediaName());
        business.like(instance, new LikeListener() {
            // Any non-zero type marks the item as liked. Type 1 adds one to the count and any
            // other type subtracts one. Example: count "4" with type 1 becomes "5". The icon is
            // refreshed here only when the animation has already stopped.
            @Override
            public void like(int type, int position) {
                baseSearchBean.isUp = type != 0;
                if (type == 1) {
                    baseSearchBean.setUpCount(Integer.parseInt(StringUtil.setIntText(baseSearchBean.getUpCount())) + 1 + "");
                } else {
                    baseSearchBean.setUpCount(Integer.parseInt(StringUtil.setIntText(baseSearchBean.getUpCount())) - 1 + "");
                }
                if (!ivUp.isAnimating()) {
                    updateLikeView();
                }
            }
        });
    }

    /**
     * 评论
     */
    public void initPup() {
        // The dialog callback has three outcomes. A ReplyListBean object sends a reply to that
        // reply, using the group's comment id and the reply as parent and target. No object with
        // isHasChild sends a reply to the group comment, with an empty parent and the group as
        // target. Anything else posts a new top-level comment.
        mEditTextDialog = EditTextDialog.getEditTextDialogInstance().initView(this, findViewById(R.id.ll_container), null, null).setMyOnClickListener(new EditTextDialog.MyOnClickListener() {
            @Override
            public void onClick(String msg, boolean isHasChild, Object mObject, Object mGroup, int groupPosition) {
                if (mObject != null && mObject instanceof CommentListBean.DataBean.ReplyListBean) {// 回复回复
                    CommentListBean.DataBean.ReplyListBean mChildBean = (CommentListBean.DataBean.ReplyListBean) mObject;
                    // groupPosition indexes dataMoreList, so the dialog must report positions in
                    // the same order as the adapter's groups.
                    String commentId = dataMoreList.get(groupPosition).getId();
                    CommentRequestBean instance = CommentRequestBean.getInstance();
                    instance.setContent(msg);
                    instance.setContentType("CT002");
                    if (baseSearchBean == null) return;
                    instance.setCommentId(commentId);
                    boolean isUser = StringUtil.isUser(baseSearchBean);
                    instance.setIsAuthor(isUser ? 1 : 0);
                    instance.setRelatedId(baseSearchBean.getId());
                    instance.setRelatedTitle(baseSearchBean.getTitle());
                    if (baseSearchBean.getCover() != null && baseSearchBean.getCover().size() > 0) {
                        instance.setRelatedCover(baseSearchBean.getCover().get(0));
                    }
                    // Longitude, latitude and address are sent only when a location is available.
                    // Otherwise those fields are left unset.
                    Location mCurrentLocation = UNBDLocationUtil.getInstance().getLocations(ShowImagesActivity.this);
                    if (mCurrentLocation != null) {
                        instance.setLongitude(mCurrentLocation.getLongitude());
                        instance.setLatitude(mCurrentLocation.getLatitude());
                        instance.setAddress(UNBDLocationUtil.getInstance().convertAddress(ShowImagesActivity.this, mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
                    }
                    instance.setRelatedMediaId(baseSearchBean.getMediaId());
                    instance.setRelatedMediaType(baseSearchBean.getMediaType());
                    instance.setRelatedPgcId(baseSearchBean.getPgcId());
                    instance.setParentId(mChildBean.getId());
                    instance.setIsAuthor(isUser ? 1 : 0);
                    instance.setToMediaId(mChildBean.getMediaId());
                    instance.setToMediaIcon(mChildBean.getMediaIcon());
                    instance.setToMediaName(mChildBean.getMediaName());
                    instance.setToPgcId(mChildBean.getPgcId());
                    instance.setToMediaType(mChildBean.getMediaType());
                    instance.setToMediaIsAuthor(mChildBean.getIsAuthor());
                    getPresenter().requstCommentReplies(instance, isHasChild, groupPosition);
                } else if (isHasChild && mObject == null) {// 回复评论
                    String commentId = dataMoreList.get(groupPosition).getId();
                    CommentRequestBean instance = CommentRequestBean.getInstance();
                    instance.setContent(msg);
                    instance.setContentType("CT002");
                    if (baseSearchBean == null) return;
                    instance.setCommentId(commentId);
                    boolean isUser = StringUtil.isUser(baseSearchBean);
                    instance.setIsAuthor(isUser ? 1 : 0);
                    instance.setParentId("");
                    instance.setRelatedId(baseSearchBean.getId());
                    instance.setRelatedTitle(baseSearchBean.getTitle());
                    if (baseSearchBean.getCover() != null && baseSearchBean.getCover().size() > 0) {
                        instance.setRelatedCover(baseSearchBean.getCover().get(0));
                    }
                    Location mCurrentLocation = UNBDLocationUtil.getInstance().getLocations(ShowImagesActivity.this);
                    if (mCurrentLocation != null) {
                        instance.setLongitude(mCurrentLocation.getLongitude());
                        instance.setLatitude(mCurrentLocation.getLatitude());
                        instance.setAddress(UNBDLocationUtil.getInstance().convertAddress(ShowImagesActivity.this, mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
                    }
                    instance.setRelatedMediaId(baseSearchBean.getMediaId());
                    instance.setRelatedMediaType(baseSearchBean.getMediaType());
                    instance.setRelatedPgcId(baseSearchBean.getPgcId());
                    // Target name, id and type and the quoted content come from the group comment,
                    // and only when the group object is a DataBean.
                    if (mGroup != null && mGroup instanceof CommentListBean.DataBean) {
                        CommentListBean.DataBean myData = (CommentListBean.DataBean) mGroup;
                        instance.setToMediaName(myData.getMediaName());
                        instance.setToMediaId(myData.getMediaId());
                        instance.setToPgcId(myData.getPgcId());
                        instance.setToMediaType(myData.getMediaType());
                        instance.setToContent(myData.getContent());
                    }
                    instance.setToMediaIsAuthor(null);
                    getPresenter().requstCommentReplies(instance, isHasChild, groupPosition);
                } else {//评论
                    sendComment(msg);
                }
            }
        });
    }

    /**
     * 点击评论按钮
     */
    private void comment() {
        // A comment switch of "0" blocks commenting with a toast, even before the login check.
        if (baseSearchBean != null && StringUtil.setStrText(baseSearchBean.getCommentSwitch()).equals("0")) {
            ToastUtil.showShort("当前内容不支持评论");
            return;
        }
        if (UserData.getNowToken() != null) {// 评论
            if (mEditTextDialog == null) mEditTextDialog = EditTextDialog.getEditTextDialogInstance();
            // Resets the shared child flag so the next submission goes to the top-level branch in
            // initPup. The view is initialised again before each showing.
            EditTextDialog.setIsHasChild(false);
            mEditTextDialog.initView(this, findViewById(R.id.ll_container), null, null);
            mEditTextDialog.showDialog();
        } else {
            TransitIntent.getInstance();
            TransitIntent.intentLoginActivity(this, "CT002");
        }
    }

    /**
     * 评论内容
     */
    private void sendComment(String msg) {
        // Checks the comment switch again, because this path is also reached from the dialog
        // callback. An empty message shows a toast and sends nothing.
        if (baseSearchBean != null && StringUtil.setStrText(baseSearchBean.getCommentSwitch()).equals("0")) {
            ToastUtil.showShort("当前内容不支持评论");
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            CommentRequestBean instance = CommentRequestBean.getInstance();
            instance.setContent(msg);
            instance.setContentType("CT002");
            if (baseSearchBean == null) return;
            instance.setRelatedId(baseSearchBean.getId());
            instance.setRelatedType(baseSearchBean.getContentType());
            instance.setRelatedTitle(baseSearchBean.getTitle());
            if (baseSearchBean.getCover() != null && baseSearchBean.getCover().size() > 0) {
                instance.setRelatedCover(baseSearchBean.getCover().get(0));
            }
            instance.setRelatedMediaId(baseSearchBean.getMediaId());
            instance.setRelatedMediaType(baseSearchBean.getMediaType());
            instance.setRelatedPgcId(baseSearchBean.getPgcId());
            boolean isUser = StringUtil.isUser(baseSearchBean);
            instance.setIsAuthor(isUser ? 1 : 0);
            Location mCurrentLocation = UNBDLocationUtil.getInstance().getLocations(this);
            if (mCurrentLocation != null) {
                instance.setLongitude(mCurrentLocation.getLongitude());
                instance.setLatitude(mCurrentLocation.getLatitude());
                instance.setAddress(UNBDLocationUtil.getInstance().convertAddress(this, mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
            }
            business.sendComment(instance, -1, new CommentListener() {
                // On success, builds a local comment from the server response and the stored user
                // info. Only a non-empty identification value is parsed into the isLive number.
                @Override
                public void comment(PublishCommentBean sendCommentBean, int position) {
                    ToastUtil.showShort("评论成功");
                    String mAddress = sendCommentBean.getAddress();
                    int upNumber = Integer.valueOf(sendCommentBean.getUpNum());
                    String nowId = sendCommentBean.getMediaId();
                    String isAuthor = StringUtil.isUser(baseSearchBean) ? "1" : "0";
                    String nickName = UserData.getUserInfo().getName();
                    String nowType = sendCommentBean.getMediaType();
                    String nowComment = sendCommentBean.getContent();
                    String nowIcon = UserData.getUserInfo().getIcon();
                    long nowCreateTime = sendCommentBean.getCreateTime();
                    String isId = UserData.getUserInfo().getIsIdentification();
                    int isLive = 0;
                    if (!TextUtils.isEmpty(isId)) {
                        isLive = Integer.valueOf(isId);
                    }
                    String commentId = sendCommentBean.getId();

                    CommentListBean.DataBean mAddBean = new CommentListBean.DataBean(StringUtil.setStrText(mAddress), upNumber, nowCreateTime, nowComment, isAuthor, nickName, nowType, nowId, nowIcon, isLive, commentId, "normal");
                    // Inserted at index 0 so the new comment is first. Every group is then
                    // expanded again, because setDataList rebuilds the list.
                    dataMoreList.add(0, mAddBean);
                    myListAdapter.setDataList(dataMoreList);
                    int listCount = dataMoreList.size();
                    for (int i = 0; i < listCount; i++) {
                        commentListview.expandGroup(i);
                    }
                    setHasComment();
                    // The total count is increased by one locally and the labels are refreshed,
                    // without another detail request.
                    int commentCount = Integer.parseInt(StringUtil.setIntText(baseSearchBean.getCommentCount())) + 1;
                    baseSearchBean.setCommentCount(String.valueOf(commentCount));
                    setComment();
                    // Marks the list as having no more pages after a local post.
                    commentListview.loadNoMore();
                }

                @Override
                public void deleteComment(int position) {
                }
            });
        } else {
            ToastUtil.showShort("评论内容不能为空");
        }
    }

    /**
     * 收藏
     */
    private void collect() {
        // Sends the opposite of the current state: 1 when not collected, 0 when collected. The
        // callback's value is stored, so the icon shows what the server returned.
        if (baseSearchBean == null) return;
        business.collect(StringUtil.setStrText(baseSearchBean.getId()), "CT002", !baseSearchBean.isCollect ? 1 : 0, new CollectListener() {

            @Override
            public void collectSuccess(int isCollect) {
                baseSearchBean.isCollect = isCollect != 0;
                setCollect();
            }
        }, baseSearchBean.getMediaId(), baseSearchBean.getMediaType(), baseSearchBean.getPgcId());
    }

    /**
     * The dialog is created once and reused. Collect and comment are always listed. Like is listed
     * unless the like switch is "0". Delete is listed for the content's own user and report for
     * everyone else.
     */
    private void showShareDialog() {
        if (baseSearchBean == null) return;
        if (moreShareDialog == null) {
            moreShareDialog = new MoreShareDialog(this);
        }
        List<String> visibles = new ArrayList<>();
        visibles.add("collect");
        visibles.add("comment");
        if (baseSearchBean.getUpSwitch() == null || !baseSearchBean.getUpSwitch().equals("0")) {
            visibles.add("like");
        }
        if (StringUtil.isUser(baseSearchBean)) {
            visibles.add("delete");
        } else {
            visibles.add("report");
        }
        moreShareDialog.setShareVisible(visibles);
        moreShareDialog.setShareClickListener(new MoreShareDialog.ShareClickListener() {
            @Override
            public void shareClick(String type) {
                switch (type) {
                    case "collect":
                        collect();
                        break;
                    case "comment":
                        // Opens the comment dialog 100 ms after the share item is tapped rather
                        // than at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                comment();
                            }
                        }, 100);
                        break;
                    case "like":
                        if (AppUtils.isFastClickNoToast()) {
                            getLike();
                        }
                        break;
                    case "delete":
                        deleteImages();
                        break;
                }
            }
        });
        moreShareDialog.setShareContent(baseSearchBean, business);
        moreShareDialog.show();
    }

    private void deleteImages() {
        // Asks for confirmation first. Confirming does nothing when the detail or its id is null,
        // and otherwise sends the delete request with the audit status and the isMod value.
        new CommonDialog.Builder(this).setTitle("是否删除文章").setLeftBtnText("我再想想").setRightBtnText("确认").setPositiveClickListener(v -> {
            if (baseSearchBean == null || baseSearchBean.getId() == null) {
                return;
            }
            getPresenter().deleteVideo(StringUtil.setStrText(baseSearchBean.getAuditStatus()), baseSearchBean.getId(), StringUtil.setStrText(baseSearchBean.getIsMod()));
        }).builder().show();
    }

    /**
     * Runs on the main thread. Every branch except the refresh edits dataMoreList at a position
     * carried by the event and then re-expands all groups.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event == null) return;
        // ALTAS_REFRESH reloads the detail with the same request getData makes.
        if (event.getCode() == MessageEvent.ALTAS_REFRESH) {
            BaseSwitch baseSwitch = new BaseSwitch();
            baseSwitch.setAllTrue();
            getPresenter().atlasDetail("CT002", mediaType, mediaId, pgcId, newsId, baseSwitch);
        } else if (event.getCode() == MessageEvent.GUANZHU_SUCC) {//关注事件
            if (event.getObject() instanceof UserBean) {
                UserBean uBean = (UserBean) event.getObject();
                if (StringUtil.isSame(uBean, baseSearchBean)) {
                    baseSearchBean.setFollowType(event.getParam3() + "");
                    setUserTop(baseSearchBean);
                }
            }
        } else if (event.getCode() == MessageEvent.ARTICLE_REPLY_COMMENT) {//回复评论成功之后 插入一条数据
            // Adds the reply to group mReplayBean.getPosition(). Both the total count and that
            // group's reply count go up by one, and the author fields come from the stored user
            // info.
            if (UserData.getUserInfo() == null) return;
            ReplyCommentBean replyBean = (ReplyCommentBean) event.getData();
            ReplyCommentBean.DataBean mReplayBean = replyBean.getData();
            int count = Integer.parseInt(StringUtil.setIntText(baseSearchBean.getCommentCount())) + 1;
            baseSearchBean.setCommentCount(String.valueOf(count));
            setComment();
            long nowCreateTime = mReplayBean.getCreateTime();
            int group = mReplayBean.getPosition();
            int mCount = dataMoreList.get(group).getCommentCount() + 1;
            dataMoreList.get(group).setCommentCount(mCount);
            String isAuthor = StringUtil.isUser(baseSearchBean) ? "1" : "0";
            String nickName = UserData.getUserInfo().getName();
            String mediaType = UserData.getUserInfo().getMediaType();
            String mediaId = UserData.getUserInfo().getMediaId();
            String nowIcon = UserData.getUserInfo().getIcon();
            String isId = UserData.getUserInfo().getIsIdentification();
            int isLive = 0;
            if (!TextUtils.isEmpty(isId)) {
                isLive = Integer.valueOf(isId);
            }
            if (replyBean != null) {
                CommentListBean.DataBean.ReplyListBean mAddBean = new CommentListBean.DataBean.ReplyListBean(StringUtil.setStrText(mReplayBean.getAddress()), nowCreateTime, mReplayBean.getContent(), isAuthor, nickName, nowIcon, mediaId, mediaType, mReplayBean.getToMediaName(), mReplayBean.getToMediaIcon(), mReplayBean.getToMediaId(), mReplayBean.getToMediaIsAuthor(), mReplayBean.getToMediaType(), mReplayBean.getId(), isLive, false, mReplayBean.getParentId());
                myListAdapter.addTheReplyData(mAddBean, group);
            }
            int listCount = dataMoreList.size();
            for (int i = 0; i < listCount; i++) {
                commentListview.expandGroup(i);
            }
        } else if (event.getCode() == MessageEvent.ARTICLE_DELETE_COMMENT) {//评论删除成功，更新数据
            // The event data is the group index. That comment is removed and the list is rebuilt.
            int group = (int) event.getData();
            dataMoreList.remove(group);
            myListAdapter.setDataList(dataMoreList);
            int listCount = dataMoreList.size();
            for (int i = 0; i < listCount; i++) {
                commentListview.expandGroup(i);
            }
        } else if (event.getCode() == MessageEvent.ARTICLE_DELETE_REPLY) {//回复删除成功 ，更新数据
            // Removes the first reply in the group whose id matches the second parameter, then
            // decreases the group's reply count by one.
            int position = event.getParam3();//删除哪一组的回复
            String nowId = event.getParam2();
            List<CommentListBean.DataBean.ReplyListBean> mReplyList = dataMoreList.get(position).getReplyList();
            int mReplySize = mReplyList.size();
            for (int i = 0; i < mReplySize; i++) {
                if (mReplyList.get(i).getId().equals(nowId)) {
                    dataMoreList.get(position).getReplyList().remove(i);
                    break;
                }
            }
            int commentCount = dataMoreList.get(position).getCommentCount() - 1;
            dataMoreList.get(position).setCommentCount(commentCount);
            myListAdapter.setDataList(dataMoreList);
            int listCount = dataMoreList.size();
            for (int i = 0; i < listCount; i++) {
                commentListview.expandGroup(i);
            }
        } else if (event.getCode() == MessageEvent.ARTICLE_PRAISED_COMMENT) {//点击评论 点赞之后 继续更新数据
            // The fourth parameter 1 adds a like to the group comment and marks it liked. Any
            // other value subtracts one and clears the mark. Example: 3 likes with value 0 becomes
            // 2.
            int position = event.getParam3();//取消点赞几位哪一组的回复
            int isLike = event.getParam4();//1:点赞；0：取消点赞
            int isClick = dataMoreList.get(position).getUpCount();
            if (isLike == 1) {//点赞
                dataMoreList.get(position).setUpCount(isClick + 1);
                dataMoreList.get(position).setUp(true);
            } else {
                dataMoreList.get(position).setUpCount(isClick - 1);
                dataMoreList.get(position).setUp(false);
            }
            myListAdapter.setDataList(dataMoreList);
            int listCount = dataMoreList.size();
            for (int i = 0; i < listCount; i++) {
                commentListview.expandGroup(i);
            }
        } else if (event.getCode() == MessageEvent.ARTICLE_PRAISED_REPLY) {//点赞回复
            int position = event.getParam3();//取消点赞几位哪一组的回复
            int isLike = event.getParam4();//1:点赞；0：取消点赞
            // Same rule as above, applied to the reply in the group whose id matches the second
            // parameter. The search stops at the first match.
            String nowId = event.getParam2();

            List<CommentListBean.DataBean.ReplyListBean> mReplyList = dataMoreList.get(position).getReplyList();
            int mReplySize = mReplyList.size();
            for (int i = 0; i < mReplySize; i++) {
                if (mReplyList.get(i).getId().equals(nowId)) {
                    if (isLike == 1) {//点赞
                        int upCount = dataMoreList.get(position).getReplyList().get(i).getUpCount();
                        dataMoreList.get(position).getReplyList().get(i).setUpCount(upCount + 1);
                        dataMoreList.get(position).getReplyList().get(i).setUp(true);
                    } else {//取消点赞
                        int upCount = dataMoreList.get(position).getReplyList().get(i).getUpCount();
                        dataMoreList.get(position).getReplyList().get(i).setUpCount(upCount - 1);
                        dataMoreList.get(position).getReplyList().get(i).setUp(false);
                    }
                    break;
                }
            }
            myListAdapter.setDataList(dataMoreList);
            int listCount = dataMoreList.size();
            for (int i = 0; i < listCount; i++) {
                commentListview.expandGroup(i);
            }
        }
    }


    /**
     * Pages are handled only when the response code is non-null. An empty first page hides the
     * footer and a later empty page ends loading. Fewer than 10 items end loading, and 10 keep it
     * open, with an explicit load call before Lollipop. Example: page 2 with 4 items ends loading
     * and leaves 14 comments.
     */
    @Override
    public void setCommentListData(CommentListBean mBean) {
        if (mBean.getCode() != null) {
            dataList = mBean.getData();
            if (dataList == null || dataList.size() == 0) {
                if (pageNum == 1) {
                    commentListview.setNoreGone();
                } else {
                    commentListview.loadNoMore();
                }
            } else {
                if (dataList.size() < 10) {
                    commentListview.loadNoMore();
                } else {
                    commentListview.setLoading();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        commentListview.loadMoreAction();
                    }
                }
            }
            if (dataList != null) {
                // Pages are appended, never replaced, so pageNum and dataMoreList grow together.
                dataMoreList.addAll(dataList);
            }
            myListAdapter.setDataList(dataMoreList);
            int listCount = dataMoreList.size();
            for (int i = 0; i < listCount; i++) {
                commentListview.expandGroup(i);
            }
            setHasComment();
        }
    }

    /**
     * Shows the empty placeholder when no comments are held, and the list otherwise.
     */
    public void setHasComment() {


        if (dataMoreList != null && dataMoreList.size() > 0) {
            llNoComment.setVisibility(View.GONE);
            commentListview.setVisibility(View.VISIBLE);
        } else {
            llNoComment.setVisibility(View.VISIBLE);
            commentListview.setVisibility(View.GONE);
        }
    }

    /**
     * Presenter result for requstCommentReplies. It raises the total count and the count of group
     * position by one, then adds a reply built from the response and the stored user info to that
     * group.
     */
    @Override
    public void setCommentRepliesData(ReplyCommentBean mBean, boolean isReplyReplay, int position) {
        ToastUtil.showShort("评论成功");
        ReplyCommentBean.DataBean mReplayBean = mBean.getData();
        int count = Integer.parseInt(StringUtil.setIntText(baseSearchBean.getCommentCount())) + 1;
        baseSearchBean.setCommentCount(String.valueOf(count));
        setComment();
        int mCount = dataMoreList.get(position).getCommentCount() + 1;
        dataMoreList.get(position).setCommentCount(mCount);
        long nowCreateTime = mReplayBean.getCreateTime();
        String isAuthor = StringUtil.isUser(baseSearchBean) ? "1" : "0";
        String nickName = UserData.getUserInfo().getName();
        String mediaType = UserData.getUserInfo().getMediaType();
        String mediaId = UserData.getUserInfo().getMediaId();
        String nowIcon = UserData.getUserInfo().getIcon();
        String isId = UserData.getUserInfo().getIsIdentification();
        int isLive = 0;
        if (!TextUtils.isEmpty(isId)) {
            isLive = Integer.valueOf(isId);
        }
        if (mBean != null) {
            CommentListBean.DataBean.ReplyListBean mAddBean = new CommentListBean.DataBean.ReplyListBean(StringUtil.setStrText(mReplayBean.getAddress()), nowCreateTime, mReplayBean.getContent(), isAuthor, nickName, nowIcon, mediaId, mediaType, mReplayBean.getToMediaName(), mReplayBean.getToMediaIcon(), mReplayBean.getToMediaId(), mReplayBean.getToMediaIsAuthor(), mReplayBean.getToMediaType(), mReplayBean.getId(), isLive, false, mReplayBean.getParentId());
            myListAdapter.addTheReplyData(mAddBean, position);
        }
    }

    @Override
    public void deleteSucc(String id) {
        // Broadcasts DELETE_SUCC_ALL with the content id before closing, but only when the detail
        // is loaded.
        if (baseSearchBean != null) {
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.DELETE_SUCC_ALL, baseSearchBean.getId()));
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mEditTextDialog != null) {
            mEditTextDialog.dissmissmAlertDialog();
        }
        if (moreShareDialog != null) {
            moreShareDialog.dismiss();
            moreShareDialog = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
