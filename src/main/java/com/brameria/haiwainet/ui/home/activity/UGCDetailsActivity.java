/*
 * Shows one user post's detail page. On creation it requests the post and the first comment page.
 * The view callbacks then fill the media header, an image pager, an HTML body with tappable inline
 * tags, related circle and item links, and the like and comment counters. Comments are kept in
 * dataMoreList: it grows by ten-item pages, gets new top-level comments prepended locally, and is
 * patched in place by EventBus messages for replies, deletions and likes, and after each change
 * the adapter is rebound and every group re-expanded. The like, collect, share and delete paths
 * read baseSearchBean and return early until setDetailsData has stored it.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.bean.CommentRequestBean;
import com.brameria.haiwainet.framework.bean.LikeRequestBean;
import com.brameria.haiwainet.framework.bean.PublishCommentBean;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.util.UNBDLocationUtil;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.framework.widget.TextViewTouchListener;
import com.brameria.haiwainet.framework.widget.mediainfoview.UgcMediaInfoView;
import com.brameria.haiwainet.framework.widget.share.MoreShareDialog;
import com.brameria.haiwainet.framework.widget.video.IndicatorManger;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.attention.adapter.VisionCommentExpandAdp;
import com.brameria.haiwainet.ui.attention.bean.AnswerListBean;
import com.brameria.haiwainet.ui.attention.bean.CommentBean;
import com.brameria.haiwainet.ui.comment.CExpandableListView;
import com.brameria.haiwainet.ui.haike.view.EditTextDialog;
import com.brameria.haiwainet.ui.home.bean.CommentListBean;
import com.brameria.haiwainet.ui.home.bean.ReplyCommentBean;
import com.brameria.haiwainet.ui.home.bean.Tag;
import com.brameria.haiwainet.ui.home.busines.SensorViewWebNewsDetailEvent;
import com.brameria.haiwainet.ui.home.model.UGCDetailsModel;
import com.brameria.haiwainet.ui.home.modelimpl.UGCDetailsImpl;
import com.brameria.haiwainet.ui.home.presenter.UGCDetailsPresenter;
import com.brameria.haiwainet.ui.home.view.ObservableScrollView;
import com.brameria.haiwainet.ui.home.view.UGCDetailsView;
import com.brameria.haiwainet.ui.huodong.widget.CommonDialog;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.nearby.listener.CollectListener;
import com.brameria.haiwainet.ui.nearby.listener.CommentListener;
import com.brameria.haiwainet.ui.nearby.listener.LikeListener;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.utils.XmlParseUtil;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xml.sax.XMLReader;

/**
 * 新鲜事详情
 */
public class UGCDetailsActivity extends BaseActivity<UGCDetailsModel, UGCDetailsView, UGCDetailsPresenter> implements UGCDetailsView {

    @BindView(R.id.act_home_ugc_details)
    RelativeLayout actHomeUgcDetails;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.sv_ugc_details)
    ObservableScrollView svUgcDetails;
    @BindView(com.aliyun.svideo.record.R.id.media_view)
    UgcMediaInfoView mediaView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_pic_num)
    TextView tvPicNum;
    @BindView(R.id.tv_circle)
    TextView tvCircle;
    @BindView(R.id.img_circle)
    RoundAngleImageView imgCircle;
    @BindView(R.id.ll_circle)
    LinearLayout llCircle;
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.iv_news_imag)
    RoundAngleImageView ivNewsImag;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.favorite_like)
    ImageView favoriteLike;
    @BindView(R.id.ll_bottom_comment)
    LinearLayout llBottomComment;
    @BindView(R.id.img_praise)
    LottieAnimationView imgPraise;
    @BindView(R.id.tv_praise_num)
    TextView tvPraiseNum;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    /**
     * 发布评论
     */
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    /**
     * 分享
     */
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    /**
     * 喜欢
     */
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.ll_favorite)
    LinearLayout llFavorite;
    @BindView(R.id.iv_baoliao)
    ImageView ivBaoliao;

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_adapter)
    LinearLayout llAdapter;
    @BindView(R.id.ll_comment_title)
    LinearLayout llCommentTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.view_alpha)
    View viewAlpha;
    @BindView(R.id.rel_pager)
    RelativeLayout relPager;
    @BindView(R.id.indiator)
    IndicatorManger indiator;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ll_no_comment)
    LinearLayout llNoComment;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.celComment)
    CExpandableListView celComment;
    @BindView(R.id.tv_comment_title)
    TextView tvCommentTitle;
    @BindView(R.id.tv_publish_comment)
    TextView tvPublishComment;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.iv_favorite)
    LottieAnimationView ivFavorite;
    /**
     * One height slot per pager image. The adapter's getCount reallocates the array whenever its
     * length differs from the URL count, so setResource can index it by page position.
     */
    private int[] imgheights;
    /**
     * Read from the "mediaId" extra of the launching Intent; together with mediaType, pgcId and
     * newsId it goes into every detail request.
     */
    private String mediaId;
    private String mediaType;
    /**
     * Created in initView and handed to the comment adapter, the media view and the share dialog;
     * like, comment and collect requests all go through it.
     */
    protected ContentServiceBusiness business;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 评论自定义 Adapter
     */
    private VisionCommentExpandAdp visionCommentExpandAdp;
    /**
     * Comment input dialog built in initPup. Its listener decides whether a submission is a new
     * comment, a reply to a comment or a reply to a reply; sendCommend re-obtains it only when it
     * is null.
     */
    public EditTextDialog mEditTextDialog;
    private MoreShareDialog moreShareDialog;
    /**
     * Post id from the "id" extra; it keys the detail request and every comment page request.
     */
    protected String newsId;
    /**
     * Image count of the post, kept so onActivityResult can rebuild the dots at the index returned
     * by the image viewer.
     */
    private int indicatorSize;
    /**
     * Touch-down coordinates of the last press on a pager image, written by each page's touch
     * listener.
     */
    private int x;
    private int y;
    /**
     * Tap counter shared by the two handlers below: 1 after a single tap, 2 or more when another
     * tap lands within the 300 ms window.
     */
    private int clickNum = 0;
    /**
     * Runs the 300 ms reset that clears clickNum after a double tap.
     */
    private Handler handler = new Handler();
    /**
     * Runs the delayed single-tap action that opens the full-screen image viewer.
     */
    private Handler mHandler = new Handler();
    /**
     * The post shown on this page, taken from the first element of the detail response. It stays
     * null until setDetailsData runs, which is why the action methods check it first.
     */
    private BaseSearchBean baseSearchBean;
    /**
     * Every flag is set true in onCreate, and the same object is passed unchanged to every detail
     * and comment request.
     */
    private BaseSwitch baseSwitch;
    /**
     * Starts at 1, is advanced only by onLoadMore after a full page, and is reset to 1 by
     * FRESH_REFRESH.
     */
    private int pageNum = 1;// 评论分页页码
    private String pgcId;
    /**
     * Related circles of the post; only the first entry is drawn and opened.
     */
    private List<BaseSearchBean.RelatedCircleBean> circleBeanList;
    private int mSpacing;
    private Tag myTag;
    private Editable op;
    private int start;
    /**
     * The most recent comment page as received; onLoadMore uses its size to decide whether another
     * page may exist.
     */
    private List<CommentListBean.DataBean> dataList;
    /**
     * All loaded top-level comments in display order. Dialog, event and reply positions are
     * indexes into this list.
     */
    private List<CommentListBean.DataBean> dataMoreList;
    // 判断是否是刷新
    private boolean isRefresh;
    private List<AnswerListBean.DataBean> answerList;
    RelativeLayout.LayoutParams layoutParams;
    private int viewWidth;
    private int viewHeight;

    @Override
    public void onCreate() {
        setContentView(R.layout.act_home_ugc_details);
        // Binding must follow setContentView, because ButterKnife looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);
        StringUtil.setTypeFaceBold(tvPublishComment, this);
        StringUtil.setTypeFaceBold(tvCommentTitle, this);
        // EventBus throws if the same subscriber registers twice, hence the guard; onDestroy
        // removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // setNestedScrollingEnabled on View exists only from API 21, so older devices skip both
        // calls and keep the default scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            celComment.setNestedScrollingEnabled(true);
            svUgcDetails.setNestedScrollingEnabled(false);
        }
        // Created before any request, so every comment callback has a list to clear, append to or
        // patch.
        dataMoreList = new ArrayList<>();
        // When the extras are absent, all four ids stay null and the requests below are still sent
        // with them.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            newsId = bundle.getString("id");
            mediaId = bundle.getString("mediaId");
            pgcId = bundle.getString("pgcId");
            mediaType = bundle.getString("mediaType");
        }
        baseSwitch = new BaseSwitch();
        baseSwitch.replySwitch = true;
        baseSwitch.commentSwitch = true;
        baseSwitch.collectSwitch = true;
        baseSwitch.upSwitch = true;
        baseSwitch.breakingSwitch = true;
        baseSwitch.isFollowSwitch = true;
        baseSwitch.countSwitch = true;
        // Requests the post for newsId; setDetailsData is the view callback that consumes a detail
        // response.
        getPresenter().requstQueryAllType(1, mediaType, mediaId, pgcId, "CT007", "", newsId, baseSwitch);
        // Page 1 of the comments is requested right away; setCommentListData does not read
        // baseSearchBean, so it does not need the detail to be loaded.
        requstCommentPageSearch(pageNum);
        showMusicControl();
    }

    /**
     * Requests one page of ten comments for newsId. The page number is sent as a string, and the
     * "10" here must match the size checks in onLoadMore and setCommentListData.
     */
    public void requstCommentPageSearch(int pageNum) {
        getPresenter().requstCommentSearch(baseSwitch, "CT010", "", "", String.valueOf(pageNum), "10", newsId, "", "CT007");
    }

    @Override
    public UGCDetailsPresenter createPresenter() {
        return new UGCDetailsPresenter();
    }

    @Override
    public UGCDetailsModel createModel() {
        return new UGCDetailsImpl();
    }

    @Override
    public void initView() {
        // initPup and the business object must exist before initExpandableListView, because the
        // comment adapter receives both mEditTextDialog and business when it is constructed.
        initPup();
        business = new ContentServiceBusiness(this, this);
        initExpandableListView();
    }

    /**
     * Builds the image pager over the given images with one fixed height. initImgList calls it
     * once the first image has loaded, passing the screen width as defaultheight.
     */
    private void initViewPager(final int defaultheight, List<BaseSearchBean.ImageListBean> imageListBeans) {
        final ArrayList<String> imgUrls = new ArrayList<>();
        int size = imageListBeans.size();
        imgUrls.clear();
        for (int i = 0; i < size; i++) {
            imgUrls.add(imageListBeans.get(i).getUrl());
        }
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Besides returning the count, getCount keeps imgheights the same length as the
                // URL list, for example growing it from 3 to 5 slots, so setResource can index it
                // by position.
                if (imgheights == null || imgheights.length != imgUrls.size()) {
                    imgheights = null;
                    imgheights = new int[imgUrls.size()];
                }
                return imgUrls.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Each page is a fresh center-cropped ImageView that destroyItem later removes;
                // isViewFromObject compares by identity because instantiateItem returns the view
                // itself as the key.
                ImageView imageView = new ImageView(UGCDetailsActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The custom target stores defaultheight in this page's slot and then sets the
                // bitmap; a null bitmap leaves both untouched.
                Glide.with(getApplicationContext()).asBitmap().load(imgUrls.get(position)).into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(Bitmap loadedImage) {
                        if (loadedImage != null) {
                            if (position == 0) {
                                imgheights[position] = defaultheight;
                            } else {
                                imgheights[position] = defaultheight;
                            }
                            imageView.setImageBitmap(loadedImage);
                        }
                    }
                });
                Glide.with(UGCDetailsActivity.this).load(imgUrls.get(position)).into(imageView);
                // Returning false lets the press go on to the click listener; only the down
                // coordinates are kept.
                imageView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            x = (int) event.getX();
                            y = (int) event.getY();
                        }
                        return false;
                    }
                });
                // Separates single from double taps with two 300 ms timers. Single tap: clickNum
                // becomes 1, the handler runnable leaves it at 1, then the mHandler runnable sees
                // 1, resets it and opens the viewer at this position. Double tap: clickNum reaches
                // 2 first, the handler runnable resets it to 0, and the mHandler runnable then
                // sees 0 and opens nothing.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickNum++;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (clickNum >= 2) {
                                    clickNum = 0;
                                }
                                // Clears any further reset runnables queued by extra taps in the
                                // same burst, so one reset covers the whole burst.
                                handler.removeCallbacksAndMessages(null);
                            }
                        }, 300);
                        if (clickNum == 1) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (clickNum == 1) {
                                        clickNum = 0;
                                        // Passes all URLs and the tapped index to the viewer;
                                        // overridePendingTransition(0, 0) switches off the window
                                        // animation.
                                        TransitIntent.intentScaleImageDetailAty(UGCDetailsActivity.this, imgUrls, position);
                                        overridePendingTransition(0, 0);
                                        mHandler.removeCallbacksAndMessages(null);
                                    }
                                }
                            }, 300);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        ViewGroup.LayoutParams layoutParams = viewpager.getLayoutParams();
        // One height serves every page; with the screen-width value, a 1080 px wide screen gives a
        // pager 1080 px tall.
        layoutParams.height = defaultheight;
        viewpager.setLayoutParams(layoutParams);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == imgheights.length - 1) {
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dot indicator on the selected page during swipes.
                indiator.setCurrentPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * 初始化评论列表
     */
    private void initExpandableListView() {
        // No group arrows and no pull-to-refresh; the footer text "已加载全部" is shown once loadNoMore
        // has been called.
        celComment.setGroupIndicator(null);
        celComment.setPullRefreshEnabled(false);
        celComment.setNoMoreText("已加载全部");
        // The adapter gets the title, empty-state and count views it switches between, plus
        // business and the dialog, so those must already exist here.
        visionCommentExpandAdp = new VisionCommentExpandAdp(this, celComment, llCommentTitle, llNoComment, tvCommentNum, null, business, actHomeUgcDetails, mEditTextDialog, "CT007");
        celComment.setAdapter(visionCommentExpandAdp);
        // 添加滑动监听
        celComment.setmLoadingListener(new CExpandableListView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // A further page is requested only when the last page was exactly full. For
                // example, pages of 10, 10 and 4 items lead to requests for pages 2 and 3, and
                // then paging stops because 4 is not 10.
                if (dataList.size() == 10) {
                    pageNum++;
                    requstCommentPageSearch(pageNum);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image viewer reports its last index under "result". A missing extra also gives 0,
        // and 0 is ignored, so only a later image moves the pager.
        if (requestCode == 100 && resultCode == 1000) {
            Integer position = data.getIntExtra("result", 0);
            if (position != null && position > 0) {
                indiator.setCurrentPosition(position);
                // Rebuilds the dots with the stored image count, then jumps to the page without
                // animation.
                initDot(indicatorSize, position);
                viewpager.setCurrentItem(position, false);
            }
        }
    }

    @Override
    public void setDetailsDataFail() {
    }

    @OnClick({R.id.img_back, R.id.ll_comment, R.id.ll_news, R.id.img_more, R.id.ll_circle,
            R.id.ll_favorite, R.id.ll_share, R.id.ll_like, R.id.tv_publish_comment, R.id.ll_input})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_more:
                showMoreDialog(false);
                break;
            // Opens the related item by the type and id stored in the loaded post.
            case R.id.ll_news:
                //对应关联新闻的详细类型
                TransitIntent.intentDetailsActivity(baseSearchBean.getRelatedType(), baseSearchBean.getRelatedId(), null);
                break;
            // Both like rows share one handler; getLike runs only when
            // AppUtils.isFastClickNoToast() returns true.
            case R.id.ll_favorite:
            case R.id.ll_like:
                if (AppUtils.isFastClickNoToast()) {
                    getLike("CT007");
                }
                break;
            case R.id.ll_share:
                showMoreDialog(true);
                break;
            // All three comment entry points need a token. Without one they open login with the
            // content-type code; otherwise they open the input dialog.
            case R.id.ll_comment:
            case R.id.ll_input:
            case R.id.tv_publish_comment:
                if (UserData.getNowToken() == null) {
                    TransitIntent.intentLoginActivity(this, "CT007");// 登录(页面跳转)
                } else {
                    sendCommend();
                }
                break;
            case R.id.ll_circle:
                // A post without related circles makes the circle row inert.
                if (circleBeanList == null || circleBeanList.size() == 0) {
                    return;
                }
                TransitIntent.intentCircleDetailActivtiy(circleBeanList.get(0).getId());
                break;
        }
    }

    @Override
    public void setDetailsData(BaseSearchResponse baseSearchResponse) {
        if (baseSearchResponse.getData() != null) {
            List<BaseSearchBean> data = baseSearchResponse.getData();
            if (data == null || data.isEmpty()) {
                return;
            }
            baseSearchBean = data.get(0);
            //上报详情页浏览事件
            SensorViewWebNewsDetailEvent.getInstance().newsDetailsEvent(baseSearchBean);

            visionCommentExpandAdp.setBaseSearchBean(baseSearchBean);
            mediaView.setMedia(baseSearchBean);
            mediaView.setBusiness(business, null);
            mediaView.setAddressVisibility(View.GONE);
            // A post owned by the current user hides the follow control; anyone else's shows it.
            if (StringUtil.isUser(baseSearchBean)) {// 自己的发布 不显示关注
                mediaView.setAttentionVisibility(View.GONE);
            } else {
                mediaView.setAttentionVisibility(View.VISIBLE);
            }

            initImgList(baseSearchBean.getImgList());
            updateLikeView();

            // Integer.valueOf throws unless setIntText yields decimal digits. A count of 0 shows
            // the label "评论" and leaves the bracketed count as it was; for example, "7" shows 7
            // and "(7)".
            String commentCount = StringUtil.setIntText(baseSearchBean.getCommentCount());

            if (Integer.valueOf(commentCount) == 0) {
                tvCommentNum.setText("评论");
            } else {
                tvCommentNum.setText(commentCount);
                tvCommentCount.setText("(" + commentCount + ")");
                tvCommentNum.setVisibility(View.VISIBLE);
            }
            String content = baseSearchBean.getContent();

            circleBeanList = baseSearchBean.getRelatedCircle();
            // Only the first related circle is drawn; a null or empty list hides the row.
            if (circleBeanList != null && circleBeanList.size() != 0) {
                llCircle.setVisibility(View.VISIBLE);
                GlideUtil.showImage(StringUtil.setStrText(circleBeanList.get(0).getCover()), imgCircle);
                tvCircle.setText(StringUtil.setStrText(circleBeanList.get(0).getTitle()));
            } else {
                llCircle.setVisibility(View.GONE);
            }
            String relatedId = baseSearchBean.getRelatedId();
            // A non-empty relatedId shows the related-item row, styled by whether a cover is
            // present; otherwise the row is hidden.
            if (!TextUtils.isEmpty(relatedId)) {
                llNews.setVisibility(View.VISIBLE);

                String relatedCover = baseSearchBean.getRelatedCover();


                if (!TextUtils.isEmpty(relatedCover)) {
                    // 有封面时图片固定为 dp48
                    LinearLayout.LayoutParams iconLp = (LinearLayout.LayoutParams) ivNewsImag.getLayoutParams();
                    iconLp.height = getResources().getDimensionPixelSize(R.dimen.dp48);
                    iconLp.width = getResources().getDimensionPixelSize(R.dimen.dp48);
                    ivNewsImag.setLayoutParams(iconLp);
                    llNews.setPadding(
                            getResources().getDimensionPixelSize(R.dimen.dp5),
                            getResources().getDimensionPixelSize(R.dimen.dp5),
                            getResources().getDimensionPixelSize(R.dimen.dp12),
                            getResources().getDimensionPixelSize(R.dimen.dp5));
                    // The cover may hold several comma-separated URLs and only the first is
                    // loaded; for example, "a.jpg,b.jpg" shows a.jpg at 48 dp square.
                    String[] imgs = relatedCover.split(",");
                    if (imgs.length >= 1) {
                        GlideUtil.showHkImageTag(imgs[0], ivNewsImag, R.id.iv_news_imag);
                    } else {
                        GlideUtil.showHkImageTag(relatedCover, ivNewsImag, R.id.iv_news_imag);
                    }
                } else {
                    // 无封面时显示默认目录图标
                    LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // Without a cover, the icon keeps its intrinsic size and the row gets 12 dp
                    // padding on every side, vertically centered.
                    ivNewsImag.setLayoutParams(iconLp);
                    llNews.setGravity(Gravity.CENTER_VERTICAL);

                    llNews.setPadding(
                            getResources().getDimensionPixelSize(R.dimen.dp12),
                            getResources().getDimensionPixelSize(R.dimen.dp12),
                            getResources().getDimensionPixelSize(R.dimen.dp12),
                            getResources().getDimensionPixelSize(R.dimen.dp12)
                    );
                    Glide.with(this).load(R.mipmap.catalog).into(ivNewsImag);

                }
                tvNewsTitle.setText(baseSearchBean.getRelatedTitle());
            } else {
                if (llNews.getVisibility() != View.GONE) {
                    llNews.setVisibility(View.GONE);
                }
            }
            // One-element arrays let the anonymous TagHandler write state that persists between
            // its calls: the open Tag, the span start offset and the output Editable.
            final Tag[] myTag = new Tag[1];
            final int[] start = new int[1];
            final Editable[] op = new Editable[1];
            // Empty content hides the body view; the setText below still runs on the empty text.
            if (TextUtils.isEmpty(content)) {
                tvContent.setVisibility(View.GONE);
            } else {
                //判断文本是否包含换行符，如果有替换成html的换行
                if (content.contains("\n")) {
                    // HTML collapses raw newlines, so each "\n" becomes <br> to keep the line
                    // breaks; for example, "a\nb" renders on two lines.
                    content = content.replaceAll("\\n", "<br>");
                }

            }
            // The body is parsed as HTML. Elements whose lowercased name starts with "tag" become
            // tappable spans; any other element the handler receives only updates op[0].
            tvContent.setText(Html.fromHtml("<html>" + StringUtil.setStrText(content) + "</html>", null, new Html.TagHandler() {
                @Override
                public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                    op[0] = output;
                    // On the opening tag, its attributes are read into a Tag and the current text
                    // length becomes the span start; on the closing tag, a span covers everything
                    // emitted since then. Example: after "hi " the start is 3, and closing after
                    // "@ann" spans 3 to 7. Tags must not nest, since each opening tag replaces the
                    // single stored Tag and start.
                    if (tag.toLowerCase().startsWith("tag")) {
                        if (opening) {
                            myTag[0] = XmlParseUtil.parseStart(xmlReader);
                            start[0] = output.length();
                        } else {
                            final Tag t = myTag[0];
                            ClickableSpan what = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    // Clicks route by data_type: "media" opens the personal page
                                    // for the tag's media id, "topic" opens the topic page by
                                    // data_id, and any other type does nothing.
                                    if ("media".equals(t.getData_type())) {
                                        TransitIntent.intentPersonalActivity(false, t.getData_mediaId(), t.getData_mediaId(), t.getData_mediaType());
                                    } else if ("topic".equals(t.getData_type())) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("topicId", t.getData_id());
                                        TransitIntent.intentHuatiDetailActivity(bundle);
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    // Inline tags are drawn in a fixed link color with no
                                    // underline.
                                    ds.setUnderlineText(false);
                                    ds.setColor(Color.parseColor("#4A7EB0"));
                                }
                            };

                            // INCLUSIVE_EXCLUSIVE makes text inserted at the span start join the
                            // span, while text inserted at its end stays outside.
                            output.setSpan(what, start[0], output.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }));
            // op[0] is assigned inside the handler while fromHtml runs, so it is read only after
            // setText returns; the touch listener receives that Editable.
            tvContent.setOnTouchListener(new TextViewTouchListener(op[0]));
        }
    }

    @Override
    public void setRelateVideo(BaseSearchResponse baseSearchResponse) {
    }

    @Override
    public void setRecommendVideo(BaseSearchResponse baseSearchResponse) {
    }

    @Override
    public void deleteUgcSucc() {
        if (baseSearchBean != null) {
            // The deleted id is posted under DELETE_SUCC_ALL before the page closes, so subscribers
            // can drop it.
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.DELETE_SUCC_ALL, baseSearchBean.getId()));
        }
        finish();
    }

    @Override
    public void commentAddOrDelete(CommentBean cBean, int position, boolean addOrDelete) {

    }

    @Override
    public void dealLogicAfterInits() {
    }

    /**
     * Creates the comment dialog and decides what each submission sends. A ReplyListBean target
     * builds a reply to that reply, with parentId set to its id. isHasChild with no target builds
     * a reply to the top-level comment, with an empty parentId. Anything else is posted as a new
     * top-level comment through addComment. In both reply cases, position indexes dataMoreList to
     * find the comment id.
     */
    public void initPup() {
        mEditTextDialog = EditTextDialog.getEditTextDialogInstance().initView(this, actHomeUgcDetails, null, null).setMyOnClickListener(new EditTextDialog.MyOnClickListener() {
            @Override
            public void onClick(String content, boolean isHasChild, final Object replyObject, final Object replyCommentObject, int position) {
                if (null != replyObject && replyObject instanceof CommentListBean.DataBean.ReplyListBean) {
                    final CommentListBean.DataBean.ReplyListBean reply = (CommentListBean.DataBean.ReplyListBean) replyObject;
                    // The comment is read before the baseSearchBean check, so position must be a
                    // valid index into dataMoreList.
                    String commentId = dataMoreList.get(position).getId();
                    CommentRequestBean commentRequest = CommentRequestBean.getInstance();
                    commentRequest.setContent(content);
                    commentRequest.setContentType("CT007");
                    if (baseSearchBean == null) {
                        return;
                    }
                    commentRequest.setCommentId(commentId);
                    // isAuthor is 1 when the current user owns the post and 0 otherwise.
                    int isUser = StringUtil.isUser(baseSearchBean) ? 1 : 0;
                    // 回复评论
                    commentRequest.setIsAuthor(isUser);
                    // 定位信息
                    Location loate = UNBDLocationUtil.getInstance().getLocations(UGCDetailsActivity.this);
                    if (loate != null) {
                        commentRequest.setLongitude(loate.getLongitude());
                        commentRequest.setLatitude(loate.getLatitude());
                        commentRequest.setAddress(UNBDLocationUtil.getInstance().convertAddress(UGCDetailsActivity.this, loate.getLatitude(), loate.getLongitude()));
                    }
                    commentRequest.setRelatedId(baseSearchBean.getId());
                    commentRequest.setRelatedTitle(baseSearchBean.getTitle());
                    if (baseSearchBean.getCover() != null && baseSearchBean.getCover().size() > 0) {
                        commentRequest.setRelatedCover(baseSearchBean.getCover().get(0));
                    }
                    commentRequest.setRelatedMediaId(baseSearchBean.getMediaId());
                    commentRequest.setRelatedMediaType(baseSearchBean.getMediaType());
                    commentRequest.setRelatedPgcId(baseSearchBean.getPgcId());
                    // 回复二级评论
                    commentRequest.setParentId(reply.getId());
                    commentRequest.setIsAuthor(isUser);
                    commentRequest.setToMediaName(reply.getMediaName());
                    commentRequest.setToMediaId(reply.getMediaId());
                    commentRequest.setToPgcId(reply.getPgcId());
                    commentRequest.setToMediaType(reply.getMediaType());
                    commentRequest.setToMediaIsAuthor(reply.getIsAuthor());
                    // isHasChild and position are passed along with the request so the reply can
                    // be placed under the same group.
                    getPresenter().requstCommentReplies(commentRequest, isHasChild, position);
                } else if (isHasChild && replyObject == null) {
                    String commentId = dataMoreList.get(position).getId();
                    CommentRequestBean commentRequest = CommentRequestBean.getInstance();
                    commentRequest.setContent(content);
                    commentRequest.setContentType("CT007");
                    if (baseSearchBean == null) {
                        return;
                    }
                    commentRequest.setCommentId(commentId);
                    int isUser = StringUtil.isUser(baseSearchBean) ? 1 : 0;
                    // 回复评论
                    commentRequest.setIsAuthor(isUser);
                    commentRequest.setParentId("");
                    commentRequest.setRelatedId(baseSearchBean.getId());
                    commentRequest.setRelatedTitle(baseSearchBean.getTitle());
                    if (baseSearchBean.getCover() != null && baseSearchBean.getCover().size() > 0) {
                        commentRequest.setRelatedCover(baseSearchBean.getCover().get(0));
                    }
                    // 定位信息
                    Location loate = UNBDLocationUtil.getInstance().getLocations(UGCDetailsActivity.this);
                    if (loate != null) {
                        commentRequest.setLongitude(loate.getLongitude());
                        commentRequest.setLatitude(loate.getLatitude());
                        commentRequest.setAddress(UNBDLocationUtil.getInstance().convertAddress(UGCDetailsActivity.this, loate.getLatitude(), loate.getLongitude()));
                    }
                    commentRequest.setRelatedMediaId(baseSearchBean.getMediaId());
                    commentRequest.setRelatedMediaType(baseSearchBean.getMediaType());
                    commentRequest.setRelatedPgcId(baseSearchBean.getPgcId());
                    // 回复一级评论
                    if (null != replyCommentObject && replyCommentObject instanceof CommentListBean.DataBean) {
                        CommentListBean.DataBean data = (CommentListBean.DataBean) replyCommentObject;
                        commentRequest.setToMediaName(data.getMediaName());
                        commentRequest.setToMediaId(data.getMediaId());
                        commentRequest.setToPgcId(data.getPgcId());
                        commentRequest.setToMediaType(data.getMediaType());
                        commentRequest.setToContent(data.getContent());
                    }
                    commentRequest.setToMediaIsAuthor(null);
                    getPresenter().requstCommentReplies(commentRequest, isHasChild, position);
                } else {
                    // Neither reply case matched, so the text is sent as a new top-level comment.
                    addComment(content);
                }
            }
        });
    }

    /**
     * Runs on the main thread because each branch touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event == null) {
            return;
        }
        // Event codes handled here are FRESH_REFRESH (refresh detail and page 1), FRESH_REPLY_COMMENT
        // (reply added), FRESH_DELETE_COMMENT (comment deleted), FRESH_DELETE_REPLY (reply deleted),
        // FRESH_PRAISED_COMMENT (comment like) and FRESH_PRAISED_REPLY (reply like).
        if (event.getCode() == MessageEvent.FRESH_REFRESH) {// 刷新评论列表
            // Reloads the post and comment page 1. isRefresh makes setCommentListData clear the
            // old list first, and pageNum goes back to 1 so paging restarts.
            isRefresh = true;
            pageNum = 1;
            getPresenter().requstQueryAllType(1, mediaType, mediaId, pgcId, "CT007", "", newsId, baseSwitch);
            requstCommentPageSearch(1);
        } else if (event.getCode() == MessageEvent.FRESH_REPLY_COMMENT) {// 二级回复

            // Without a signed-in profile the reply cannot be attributed, so the event is dropped.
            if (UserData.getUserInfo() == null) {
                return;
            }
            ReplyCommentBean bean = (ReplyCommentBean) event.getData();
            ReplyCommentBean.DataBean data = bean.getData();


            // Example: a post count of "4" becomes 5, is stored back as "5" and shown by
            // setCommentNum; the group at data.getPosition() also gains one in its own count.
            int totalCommentCount = Integer.valueOf(StringUtil.setIntText(baseSearchBean.getCommentCount())) + 1;
            baseSearchBean.setCommentCount(String.valueOf(totalCommentCount));


            setCommentNum(totalCommentCount);


            long createTime = data.getCreateTime();
            int position = data.getPosition();
            int commentCount = dataMoreList.get(position).getCommentCount() + 1;
            dataMoreList.get(position).setCommentCount(commentCount);
            createTime = data.getCreateTime();
            // The new reply is attributed to the current user's profile. isAuthentication stays 0
            // when the identification value is empty; otherwise it must parse as an int.
            String setBooleanText = StringUtil.isUser(baseSearchBean) ? "1" : "0";
            String mediaName = UserData.getUserInfo().getName();
            String mediaType = UserData.getUserInfo().getMediaType();
            String mediaId = UserData.getUserInfo().getMediaId();
            String icon = UserData.getUserInfo().getIcon();
            String isIdentification = UserData.getUserInfo().getIsIdentification();
            int isAuthentication = 0;
            if (!TextUtils.isEmpty(isIdentification)) {
                isAuthentication = Integer.valueOf(isIdentification);
            }
            if (bean != null) {
                CommentListBean.DataBean.ReplyListBean dataBean = new CommentListBean.DataBean.ReplyListBean(StringUtil.setStrText(data.getAddress()), createTime,
                        data.getContent(), setBooleanText, mediaName, icon, mediaId, mediaType, data.getToMediaName(), data.getToMediaIcon(), data.getToMediaId(),
                        data.getToMediaIsAuthor(), data.getToMediaType(), data.getId(), isAuthentication, false, data.getParentId());
                visionCommentExpandAdp.addTheReplyData(dataBean, data.getPosition());
            }
        } else if (event.getCode() == MessageEvent.FRESH_DELETE_COMMENT) {// 一级评论删除
            // The value is unboxed to int so that remove(int) drops by index, not by value.
            int position = (Integer) event.getData();
            dataMoreList.remove(position);
            // Each branch ends by pushing the list back into the adapter and expanding every group
            // again, so each comment's replies stay visible after the rebind.
            visionCommentExpandAdp.setDataList(dataMoreList);
            int groupCount = dataMoreList.size();
            for (int i = 0; i < groupCount; i++) {
                celComment.expandGroup(i);
            }
        } else if (event.getCode() == MessageEvent.FRESH_DELETE_REPLY) {// 二级回复删除
            // Reply deletions carry the group index in param3 and the reply id in param2; only the
            // first reply with that id is removed, and then the group's count drops by one.
            int groupPosition = event.getParam3();
            String id = event.getParam2();
            List<CommentListBean.DataBean.ReplyListBean> replyList = dataMoreList.get(groupPosition).getReplyList();
            int size = replyList.size();
            for (int i = 0; i < size; i++) {
                if (replyList.get(i).getId().equals(id)) {
                    dataMoreList.get(groupPosition).getReplyList().remove(i);
                    break;
                }
            }
            int commentCount = dataMoreList.get(groupPosition).getCommentCount() - 1;
            dataMoreList.get(groupPosition).setCommentCount(commentCount);
            visionCommentExpandAdp.setDataList(dataMoreList);
            int groupCount = dataMoreList.size();
            for (int i = 0; i < groupCount; i++) {
                celComment.expandGroup(i);
            }

        } else if (event.getCode() == MessageEvent.FRESH_PRAISED_COMMENT) {//更新点赞的字段 点赞点击
            // param4 of 1 means liked and anything else means unliked; for example, upCount 3
            // becomes 4 with isUp true, or 2 with isUp false.
            int position = event.getParam3();
            int upType = event.getParam4();
            int upCount = dataMoreList.get(position).getUpCount();
            if (upType == 1) {// isUp = true; upCount 值加1
                dataMoreList.get(position).setUpCount(upCount + 1);
                dataMoreList.get(position).setUp(true);
            } else {//取消 喜欢 isUp = false; upCount 值减1
                dataMoreList.get(position).setUpCount(upCount - 1);
                dataMoreList.get(position).setUp(false);
            }
            visionCommentExpandAdp.setDataList(dataMoreList);
            int groupCount = dataMoreList.size();
            for (int i = 0; i < groupCount; i++) {
                celComment.expandGroup(i);
            }
        } else if (event.getCode() == MessageEvent.FRESH_PRAISED_REPLY) {// 二级回复点赞
            // Same rule for a reply found by id in group param3; with no matching id nothing
            // changes, but the rebind still runs.
            int groupPosition = event.getParam3();
            int upType = event.getParam4();
            String replyId = event.getParam2();
            List<CommentListBean.DataBean.ReplyListBean> replyList = dataMoreList.get(groupPosition).getReplyList();
            int size = replyList.size();
            for (int i = 0; i < size; i++) {
                if (replyList.get(i).getId().equals(replyId)) {
                    int upCount = replyList.get(i).getUpCount();
                    if (upType == 1) {// isUp = true; upCount 值加1
                        dataMoreList.get(groupPosition).getReplyList().get(i).setUpCount(upCount + 1);
                        dataMoreList.get(groupPosition).getReplyList().get(i).setUp(true);
                    } else {//取消 喜欢 isUp = false; upCount 值减1
                        dataMoreList.get(groupPosition).getReplyList().get(i).setUpCount(upCount - 1);
                        dataMoreList.get(groupPosition).getReplyList().get(i).setUp(false);
                    }
                    break;
                }
            }
            visionCommentExpandAdp.setDataList(dataMoreList);
            int groupCount = dataMoreList.size();
            for (int i = 0; i < groupCount; i++) {
                celComment.expandGroup(i);
            }
        }

    }

    @Override
    public void setCommentListData(CommentListBean commentListBean) {
        // A refresh empties the accumulated list before this page is merged.
        if (isRefresh) {
            isRefresh = false;
            dataMoreList.clear();
        }
        // A response with a null code leaves the list and the view untouched.
        if (commentListBean.getCode() != null) {
            dataList = commentListBean.getData();
            if (dataList == null || dataList.size() == 0) {
                // An empty first page shows the empty state and hides the comment title; an empty
                // later page only ends paging.
                if (pageNum == 1) {
                    celComment.setNoreGone();
                    llNoComment.setVisibility(View.VISIBLE);
                    llCommentTitle.setVisibility(View.GONE);
                } else {
                    celComment.loadNoMore();
                }
            } else {
                // Fewer than 10 items means this was the last page. A full page leaves loading
                // open, and before Lollipop the list is told so explicitly through loadMoreAction.
                if (dataList.size() < 10) {// 判断加载更多
                    celComment.loadNoMore();
                } else {// 继续加载
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        celComment.loadMoreAction();
                    }
                }
                // Pages are appended in request order, so page 2's items follow page 1's.
                dataMoreList.addAll(dataList);
            }
            visionCommentExpandAdp.setDataList(dataMoreList);
            int groupCount = dataMoreList.size();
            for (int i = 0; i < groupCount; i++) {
                celComment.expandGroup(i);
            }
        }
    }

    @Override
    public void setCommentRepliesData(ReplyCommentBean replyCommentBean, boolean isHasChild, int position) {
        // Same bookkeeping as FRESH_REPLY_COMMENT. A post count of "4" becomes "5", the comment at
        // position gains one reply, and the new reply is built from the current user's profile and
        // added under that position.
        ReplyCommentBean.DataBean data = replyCommentBean.getData();
        long createTime = data.getCreateTime();
        // Same local bookkeeping as event FRESH_REPLY_COMMENT. The new reply is built from the
        // current user's profile and added under group position.
        int totalCommentCount = Integer.valueOf(StringUtil.setIntText(baseSearchBean.getCommentCount())) + 1;
        baseSearchBean.setCommentCount(String.valueOf(totalCommentCount));
        int commentCount = dataMoreList.get(position).getCommentCount() + 1;
        dataMoreList.get(position).setCommentCount(commentCount);
        setCommentNum(totalCommentCount);
        String setBooleanText = StringUtil.isUser(baseSearchBean) ? "1" : "0";
        String mediaName = UserData.getUserInfo().getName();
        String mediaType = UserData.getUserInfo().getMediaType();
        String mediaId = UserData.getUserInfo().getMediaId();
        String icon = UserData.getUserInfo().getIcon();
        String isIdentification = UserData.getUserInfo().getIsIdentification();
        int isAuthentication = 0;
        if (!TextUtils.isEmpty(isIdentification)) {
            isAuthentication = Integer.valueOf(isIdentification);
        }
        if (replyCommentBean != null) {
            CommentListBean.DataBean.ReplyListBean dataBean = new CommentListBean.DataBean.ReplyListBean(StringUtil.setStrText(data.getAddress()), createTime,
                    data.getContent(), setBooleanText, mediaName, icon, mediaId, mediaType, data.getToMediaName(), data.getToMediaIcon(), data.getToMediaId(),
                    data.getToMediaIsAuthor(), data.getToMediaType(), data.getId(), isAuthentication, false, data.getParentId());
            visionCommentExpandAdp.addTheReplyData(dataBean, position);
        }
    }

    /**
     * Zero or one image hides the indicator. Otherwise it is sized to count, started, and placed
     * at currentPosition; gravity value 6 is passed as is.
     */
    private void initDot(int count, int currentPosition) {
        if (count <= 1) {
            indiator.setVisibility(View.GONE);
        } else {
            indiator.setIndicatorGravity(6);
            indiator.setIndicatorSize(count);
            indiator.start2();
            indiator.setCurrentPosition(currentPosition);
        }
    }

    /**
     * A null or empty list hides the pager and dots. Otherwise the dots and the "共N张" counter are
     * set at once, but the pager is built only after the first image arrives as a bitmap. Its
     * height is the screen width whatever the bitmap's size, and if that first load never
     * succeeds, initViewPager is not called.
     */
    public void initImgList(final List<BaseSearchBean.ImageListBean> list) {
        if (list == null || list.size() == 0) {
            relPager.setVisibility(View.GONE);
            indiator.setVisibility(View.GONE);
        } else {
            indicatorSize = list.size();
            initDot(indicatorSize, 0);
            relPager.setVisibility(View.VISIBLE);
            if (list.size() == 1) {
                indiator.setVisibility(View.GONE);
            }
            tvPicNum.setText("共" + indicatorSize + "张");
            screenWidth = AppUtils.getScreenWidth(this);
            // Scrolls back to the top so the image area is in view.
            svUgcDetails.scrollTo(0, 0);
            Glide.with(getApplicationContext()).asBitmap().load(list.get(0).getUrl()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    int defaultHeight = screenWidth;
                    initViewPager(defaultHeight, list);
                }
            });
        }

    }

    /**
     * Expects a non-empty list, because get(0) throws otherwise; the cover and title replace the
     * current ones only when present.
     */
    public void setTopic(List<BaseSearchBean.RelatedTopicBean> relatedTopic) {
        BaseSearchBean.RelatedTopicBean relatedTopicBean = relatedTopic.get(0);
        if (StringUtil.isNotNull(relatedTopicBean.getCover())) {
            GlideUtil.showImage(relatedTopicBean.getCover(), ivNewsImag);
        }
        if (!TextUtils.isEmpty(relatedTopicBean.getTitle())) {
            tvNewsTitle.setText(relatedTopicBean.getTitle());
        }
    }


    /**
     * @param contentType 内容类型
     */
    public void getLike(String contentType) {
        // Returns until the post is loaded and while its up flag is null.
        if (baseSearchBean == null || baseSearchBean.getUp() == null) {
            return;
        }

        // Swaps the static icon for the Lottie view and plays the "middle_like.json" asset on both
        // animation views; the asset is loaded synchronously on every call.
        favoriteLike.setVisibility(View.GONE);
        ivFavorite.setVisibility(View.VISIBLE);
        ivFavorite.setComposition(LottieComposition.Factory.fromFileSync(this, "middle_like.json"));
        ivFavorite.playAnimation();
        imgPraise.setComposition(LottieComposition.Factory.fromFileSync(this, "middle_like.json"));
        imgPraise.playAnimation();

        // The request is filled from the loaded post. Position -1 and type 1 are sent as fixed
        // values, and position is ignored by the callback below.
        LikeRequestBean bean = LikeRequestBean.getInstance();
        bean.setChannel_id(baseSearchBean.getChannel());// 频道id
        bean.setChannel_name(baseSearchBean.getChannelTitle());// 频道名称
        bean.setContent(baseSearchBean.getContent());// 内容
        bean.setCategory(baseSearchBean.getCategory());// 分类
        bean.setRelationId(baseSearchBean.getId());// 关联id
        bean.setContentType(contentType);
        bean.setPosition(-1);
        bean.setType(1);
        bean.setLikeType("icon");
        bean.setRelatedMediaId(baseSearchBean.getMediaId());
        bean.setRelatedMediaType(baseSearchBean.getMediaType());
        bean.setRelatedPgcId(baseSearchBean.getPgcId());
        bean.setContentTitle(baseSearchBean.getTitle());
        // A missing or empty getCreateTimeStamp counts as 0. Any other value must hold a decimal
        // long, because Long.parseLong throws on anything else.
        bean.setPublishTime(Long.parseLong(StringUtil.setIntText(baseSearchBean.getCreateTimeStamp())));
        bean.setMediaId(baseSearchBean.getMediaId());
        bean.setMediaType(baseSearchBean.getMediaType());
        bean.setPgcId(baseSearchBean.getPgcId());
        bean.setMediaNam(baseSearchBean.getMediaName());
        // isUp 1 means liked. For example, an upCount of "5" becomes "6", and any other value
        // makes it "4". While the animation runs, the redraw waits for onAnimationEnd; otherwise
        // it happens at once.
        business.like(bean, new LikeListener() {
            @Override
            public void like(int isUp, int position) {//下标无意义
                baseSearchBean.isUp = isUp == 0 ? false : true;
                if (isUp == 1) {
                    baseSearchBean.setUpCount(String.valueOf(Integer.parseInt(baseSearchBean.getUpCount()) + 1));
                } else {
                    baseSearchBean.setUpCount(String.valueOf(Integer.parseInt(baseSearchBean.getUpCount()) - 1));
                }
                if (!ivFavorite.isAnimating()) {
                    updateLikeView();
                }
            }
        });
        // At the end of the animation the listener calls updateLikeView, which brings back the
        // static icon with the current like state.
        ivFavorite.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                updateLikeView();
            }
        });
    }

    /**
     * 发表评论
     */
    private void addComment(String content) {
        // The request is filled from the loaded post; addComment returns early when baseSearchBean
        // is still null.
        CommentRequestBean commentRequest = CommentRequestBean.getInstance();
        commentRequest.setContent(content);
        commentRequest.setContentType("CT007");
        if (baseSearchBean == null) {
            return;
        }
        commentRequest.setRelatedId(baseSearchBean.getId());
        if (baseSearchBean != null) {
            commentRequest.setRelatedTitle(baseSearchBean.getTitle());
            if (baseSearchBean.getCover() != null && baseSearchBean.getCover().size() > 0) {
                commentRequest.setRelatedCover(baseSearchBean.getCover().get(0));
            }
        }
        commentRequest.setRelatedMediaId(baseSearchBean.getMediaId());
        commentRequest.setRelatedMediaType(baseSearchBean.getMediaType());
        commentRequest.setRelatedPgcId(baseSearchBean.getPgcId());
        int isUser = StringUtil.isUser(baseSearchBean) ? 1 : 0;
        commentRequest.setIsAuthor(isUser);
        Location loate = UNBDLocationUtil.getInstance().getLocations(this);
        if (loate != null) {
            commentRequest.setLongitude(loate.getLongitude());
            commentRequest.setLatitude(loate.getLatitude());
            commentRequest.setAddress(UNBDLocationUtil.getInstance().convertAddress(this, loate.getLatitude(), loate.getLongitude()));
        }
        // The position argument is -1 and the callback does not use it. On success the post's
        // count goes up by one, the new comment is built from the response and the current
        // profile, and the empty state is hidden.
        business.sendComment(commentRequest, -1, new CommentListener() {// -1 无意义

            @Override
            public void comment(PublishCommentBean bean, int position) {
                int totalCommentCount = Integer.valueOf(StringUtil.setIntText(baseSearchBean.getCommentCount())) + 1;
                baseSearchBean.setCommentCount(String.valueOf(totalCommentCount));


                setCommentNum(totalCommentCount);
                String address = bean.getAddress();
                // A missing like count in the response becomes 0 through setIntText before
                // parsing.
                int upNum = Integer.valueOf(StringUtil.setIntText(bean.getUpNum()));
                String mediaId = bean.getMediaId();
                String setBooleanText = StringUtil.isUser(baseSearchBean) ? "1" : "0";
                String mediaName = UserData.getUserInfo().getName();
                String mediaType = bean.getMediaType();
                String contentPublish = bean.getContent();
                String icon = UserData.getUserInfo().getIcon();
                long createTime = bean.getCreateTime();
                String id = bean.getId();
                String isIdentification = UserData.getUserInfo().getIsIdentification();
                int isAuthentication = 0;
                if (!TextUtils.isEmpty(isIdentification)) {
                    isAuthentication = Integer.valueOf(isIdentification);
                }
                CommentListBean.DataBean dataBean = new CommentListBean.DataBean(StringUtil.setStrText(address), upNum, createTime, contentPublish,
                        setBooleanText, mediaName, mediaType, mediaId, icon, isAuthentication, id, "normal");
                // Inserting at index 0 shows the new comment first; every existing comment moves
                // down one index.
                dataMoreList.add(0, dataBean);
                visionCommentExpandAdp.setDataList(dataMoreList);
                int groupCount = dataMoreList.size();
                for (int i = 0; i < groupCount; i++) {
                    celComment.expandGroup(i);
                }
                llNoComment.setVisibility(View.GONE);
                llCommentTitle.setVisibility(View.VISIBLE);
                celComment.loadNoMore();
            }

            @Override
            public void deleteComment(int position) {
            }
        });
    }

    /**
     * 更新评论数量
     */
    public void setCommentNum(int commentCount) {
        // Both count views show the number; for example, 5 gives "5" and "(5)".
        tvCommentNum.setText(String.valueOf(commentCount));
        tvCommentCount.setText("(" + commentCount + ")");
        tvCommentNum.setVisibility(View.VISIBLE);
    }

    /**
     * 更新喜欢的界面信息
     */
    public void updateLikeView() {
        // An upSwitch of "0" hides both like rows with INVISIBLE, which keeps their space in the
        // layout; any other value leaves their visibility as it is.
        if (baseSearchBean.getUpSwitch() != null && baseSearchBean.getUpSwitch().equals("0")) {
            llFavorite.setVisibility(View.INVISIBLE);
            llLike.setVisibility(View.INVISIBLE);
        }
        // A count that isNotNull rejects, or that parses below 1, is written back as "0", so "-1"
        // becomes "0"; a non-numeric count makes parseInt throw. A count of "0" then shows the
        // label "点赞" instead of a number.
        if (!StringUtil.isNotNull(baseSearchBean.getUpCount()) || ((StringUtil.isNotNull(baseSearchBean.getUpCount()) && Integer.parseInt(baseSearchBean.getUpCount()) < 1))) {
            baseSearchBean.setUpCount("0");
        }
        if (!TextUtils.isEmpty(baseSearchBean.getUpCount())) {
            if ("0".equals(baseSearchBean.getUpCount())) {
                tvPraiseNum.setText("点赞");
            } else {
                tvPraiseNum.setText(baseSearchBean.getUpCount());
            }
        } else {
            tvPraiseNum.setText("点赞");
        }

        // Restores the static icon and hides the Lottie view. The red or gray icons and text color
        // follow isUp, and a null isUp counts as not liked.
        favoriteLike.setVisibility(View.VISIBLE);
        ivFavorite.setVisibility(View.INVISIBLE);
        if (baseSearchBean.isUp != null && baseSearchBean.isUp) {
            imgPraise.setImageResource(R.mipmap.zan_like_red);
            favoriteLike.setImageResource(R.mipmap.icon_like);
            tvPraiseNum.setTextColor(Color.parseColor("#FF3E35"));
        } else {
            imgPraise.setImageResource(R.mipmap.zan_like_gray);
            favoriteLike.setImageResource(R.mipmap.icon_unlike);
            tvPraiseNum.setTextColor(Color.parseColor("#797E8B"));
        }

    }

    /**
     * 显示更多
     */
    protected void showMoreDialog(boolean onlyTop) {
        // The dialog is created once and reused, but its item list is rebuilt on each call. "like"
        // appears unless upSwitch is "0"; the owner gets "delete", while anyone else gets
        // "report". The share button passes onlyTop true.
        if (baseSearchBean == null) {
            return;
        }
        if (moreShareDialog == null) {
            moreShareDialog = new MoreShareDialog(this);
        }
        List<String> shareVisible = new ArrayList<>();
        shareVisible.add("collect");
        shareVisible.add("comment");
        if (baseSearchBean.getUpSwitch() == null || (baseSearchBean.getUpSwitch() != null && !baseSearchBean.getUpSwitch().equals("0"))) {
            shareVisible.add("like");
        }
        if (StringUtil.isUser(baseSearchBean)) {
            shareVisible.add("delete");
        } else {
            shareVisible.add("report");
        }
        moreShareDialog.setShareVisible(shareVisible);
        moreShareDialog.setOnlyTop(onlyTop);
        moreShareDialog.setShareClickListener(new MoreShareDialog.ShareClickListener() {
            @Override
            public void shareClick(String shareStatus) {
                switch (shareStatus) {
                    case "collect":
                        collect();
                        break;
                    case "delete":
                        // Deletion needs confirmation; the right button calls deleteUgc with the
                        // post id, and deleteUgcSucc broadcasts the id and closes the page.
                        new CommonDialog.Builder(UGCDetailsActivity.this).setTitle("是否删除新鲜事").setLeftBtnText("我再想想").setRightBtnText("确认").setPositiveClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (baseSearchBean != null && baseSearchBean.getId() != null) {
                                    getPresenter().deleteUgc(baseSearchBean.getId());
                                }
                            }
                        }).builder().show();
                        break;
                    case "comment":
                        // Opens the comment dialog 100 ms later, after the current click handling
                        // has returned.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendCommend();
                            }
                        }, 100);
                        break;
                    case "like":
                        if (AppUtils.isFastClickNoToast()) {
                            getLike("CT007");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        moreShareDialog.setShareContent(baseSearchBean, business);
        moreShareDialog.show();
    }

    private void collect() {
        if (baseSearchBean == null) {
            return;
        }
        if (business != null) {
            // Sends 0 to uncollect when the post is already collected and 1 otherwise; the
            // callback stores the returned state and refreshes the dialog content.
            business.collect(StringUtil.setStrText(baseSearchBean.getId()), "CT007", baseSearchBean.isCollect ? 0 : 1, new CollectListener() {
                @Override
                public void collectSuccess(int isCollect) {
                    baseSearchBean.isCollect = isCollect == 0 ? false : true;
                    setCollect();
                }
            }, baseSearchBean.getMediaId(), baseSearchBean.getMediaType(), baseSearchBean.getPgcId());
        }
    }

    void setCollect() {
        // Refreshes the dialog only when both the post and the dialog exist.
        if (baseSearchBean != null && moreShareDialog != null) {
            moreShareDialog.setShareContent(baseSearchBean, business);
        }
    }

    /**
     * 发送评论
     */
    private void sendCommend() {
        // A commentSwitch of "0" blocks commenting with a toast; when baseSearchBean is null the
        // check is skipped and the dialog still opens.
        if (baseSearchBean != null && StringUtil.setStrText(baseSearchBean.getCommentSwitch()).equals("0")) {
            ToastUtil.showShort("当前内容不支持评论");
            return;
        }

        if (mEditTextDialog == null) {
            mEditTextDialog = EditTextDialog.getEditTextDialogInstance();
        }

        // With isHasChild false and no reply target, initPup's listener sends the submitted text
        // through addComment.
        EditTextDialog.setIsHasChild(false);
        // The dialog is re-initialised with the root layout before each show.
        mEditTextDialog.initView(this, findViewById(R.id.act_home_ugc_details), null, null);
        mEditTextDialog.showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the EventBus subscription so no message reaches this page after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
