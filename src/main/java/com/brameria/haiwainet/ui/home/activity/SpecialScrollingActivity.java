/*
 * Shows one topic's detail page: a collapsing header with a cover image, the topic name and
 * summary, and below it one inflated section per sub-column, each holding a RecyclerView of news
 * and a "more" button. dealLogicAfterInits asks the presenter for the detail, and setData then
 * fills the header, builds the sections and builds the tab strip. The header's height is worked
 * out in calculateHeight, sometimes after a Timer polls until the name and summary views are
 * measured. The result then comes back through an EventBus message, so setToolbarLayoutHeight runs
 * on the main thread. Scrolling selects the tab of the section in view, and tapping a tab scrolls
 * to its section; the flags scrollBySelect, stopSroll and offsetY keep these two paths from
 * undoing each other.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.NotchScreenUtil;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.share.MoreShareDialog;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.home.adapter.NewsInfoAdapter;
import com.brameria.haiwainet.ui.home.bean.ChildSpecialVoCBean;
import com.brameria.haiwainet.ui.home.bean.NewsInfoBean;
import com.brameria.haiwainet.ui.home.busines.SensorViewWebNewsDetailEvent;
import com.brameria.haiwainet.ui.home.model.SpecialModel;
import com.brameria.haiwainet.ui.home.modelimpl.SpecialImpl;
import com.brameria.haiwainet.ui.home.presenter.SpecialPresenter;
import com.brameria.haiwainet.ui.home.response.SpecialDetailResponse;
import com.brameria.haiwainet.ui.home.view.SpecialView;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own SpecialView, so presenter results arrive in setData and setMoreData, and as the
 * click listener for the back and more buttons.
 */
public class SpecialScrollingActivity extends BaseActivity<SpecialModel, SpecialView, SpecialPresenter> implements SpecialView, View.OnClickListener {
    /**
     * Sub-columns from the latest response; one section view, adapter and tab are built for each
     * of them.
     */
    private List<ChildSpecialVoCBean.SpecialNews> list;
    /**
     * Last app bar state seen by the offset listener. It is null before the first callback, so
     * that first callback always applies its branch.
     */
    private CollapsingToolbarLayoutState state;
    private CollapsingToolbarLayout toolbarLayout;
    private AppBarLayout layout;
    private NestedScrollView scrollView;
    private TextView tvTitle;

    private MagicIndicator specialTab; //专栏分类

    private LinearLayout llBack; //返回
    private LinearLayout llMore;  //更多

    /**
     * Tab titles, kept in the same order as listViews; the navigator adapter reads its count and
     * titles from here.
     */
    private ArrayList<String> mTabEntities = new ArrayList<>();
    private RelativeLayout rlTop;
    private TextView tvName;
    private LinearLayout llColumn;
    private Toolbar toolbar;

    /**
     * listViews and listAdapters are indexed by sub-column position. The same index is captured by
     * each "more" button and comes back as the position in setMoreData.
     */
    private ArrayList<View> listViews = new ArrayList<>();
    private ArrayList<NewsInfoAdapter> listAdapters = new ArrayList<>();
    private MoreShareDialog moreShareDialog;

    private String shareTile;
    private String shareLink;
    private String shareContent;
    private String shareImg;
    private ImageView banners;
    private LinearLayout desLayout;
    private TextView tvContent;
    private boolean hasTitle; //是否显示了专栏标题
    private boolean hasContent; //是否显示了专栏简介
    private boolean hasSubTitle; //是否显示了栏目标题
    private boolean hasBanner; //是都显示了专栏封面
    /**
     * Created only when sub-columns exist; the scroll listener calls it only under hasSubTitle.
     */
    private FragmentContainerHelper fragmentContainerHelper;
    private ChildSpecialVoCBean.ColumnSpecial columnSpecial;
    private String specialId;
    /**
     * Set by message code 1039; it makes the next setData clear the old sections, tabs and page
     * numbers before rebuilding.
     */
    private boolean isAutoTop;

    @Override
    public void onClick(View view) {
        // Only the back and more containers register this listener in initView.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_more:
                showMoreDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until setData has stored a non-null columnSpecial. The dialog is created once
     * and reused, but its share content is rebuilt on each call, so it shows the latest topic
     * data.
     */
    private void showMoreDialog() {
        if (columnSpecial != null) {
            if (moreShareDialog == null) {
                moreShareDialog = new MoreShareDialog(this);
            }
            moreShareDialog.setOnlyTop(true);//该参数是用来做是否只显示原文内容分享的
            BaseSearchBean baseSearchBean = new BaseSearchBean();
            baseSearchBean.setId(specialId);
            baseSearchBean.setTitle(columnSpecial.getSpecialName());
            List<String> cover = new ArrayList<>();
            cover.add(columnSpecial.getImgUrl());
            baseSearchBean.setCover(cover);
            baseSearchBean.setSummary(columnSpecial.getSummary());
            baseSearchBean.setShareUrl(columnSpecial.getShareUrl());
            baseSearchBean.setContentType("CT005");
            moreShareDialog.setShareContent(baseSearchBean, null);
            moreShareDialog.show();
        }
    }

    @Override
    public SpecialPresenter createPresenter() {
        return new SpecialPresenter();
    }

    @Override
    public SpecialModel createModel() {
        return new SpecialImpl();
    }

    @Override
    public void onCreate() {
        // Registration happens here and is undone in onDestroy. It must be in place before
        // calculateHeight posts SET_TOOLBAR_LAYOUT_HEIGHT, or the header height would never be
        // applied.
        setContentView(R.layout.activity_special_scrolling);
        EventBus.getDefault().register(this);
        showMusicControl();
    }

    @Override
    public void setStatusBar(int color) {
        // The color argument is ignored. Notch screens get a solid black status bar with window
        // fitting, and other screens get a transparent bar drawn over the content.
        if (NotchScreenUtil.checkNotchScreen(this)) {
            mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black).statusBarDarkFont(false).init();
        } else {
            mImmersionBar.fitsSystemWindows(false).transparentStatusBar().init();
        }
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // When no extras are present, specialId stays null and is passed to categoryDetail as it
        // is.
        if (bundle != null) {
            specialId = bundle.getString("specialId");
            bean = (NewsInfoBean) bundle.getSerializable("newsInfo");
        }

        scrollView = (NestedScrollView) findViewById(R.id.nest_scroll_view);
        tvName = (TextView) findViewById(R.id.tv_name);
        specialTab = (MagicIndicator) findViewById(R.id.special_tab);
        desLayout = (LinearLayout) findViewById(R.id.special_des);
        tvContent = (TextView) findViewById(R.id.tv_content);
        banners = (ImageView) findViewById(R.id.banners);

        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        llMore = (LinearLayout) findViewById(R.id.ll_more);
        llMore.setOnClickListener(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        llColumn = (LinearLayout) findViewById(R.id.ll_column);

        layout = (AppBarLayout) findViewById(R.id.app_bar);
        toolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        tvTitle = (TextView) findViewById(R.id.button_bar_title);
        // Kept as a local, but the offset listener captures it and swaps its icon between the
        // expanded and collapsed looks.
        ImageView ivSpecialBack = (ImageView) findViewById(R.id.iv_special_back);

        layout.setExpanded(true, true);

        rlTop = (RelativeLayout) findViewById(R.id.rl_top);
        // Only on non-notch screens, where setStatusBar leaves the status bar transparent, the top
        // bar is pushed down an extra 10 dp.
        if (!NotchScreenUtil.checkNotchScreen(this)) {
            Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) rlTop.getLayoutParams();
            layoutParams.topMargin = layoutParams.topMargin + ScreenUtil.dip2px(this, 10);
            rlTop.setLayoutParams(layoutParams);
        }

        // A verticalOffset of 0 means fully expanded, an |offset| of at least the total scroll
        // range means fully collapsed, and anything else is in between. Each branch acts only when
        // the state changes, so the views are updated once per transition and not on every pixel
        // of scrolling.
        layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Reaching the expanded state only clears the title; the banner and description
                // keep whatever visibility the previous branch set.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                        toolbarLayout.setTitle("");

                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    // When collapsed, the bar title and the tabs (only if there are sub-columns)
                    // replace the banner and description, and the back icon switches to the plain
                    // title-bar style.
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        tvTitle.setVisibility(View.VISIBLE);
                        if (hasSubTitle) {
                            specialTab.setVisibility(View.VISIBLE);
                        }
                        toolbarLayout.setTitle("");
                        banners.setVisibility(View.INVISIBLE);
                        desLayout.setVisibility(View.INVISIBLE);
                        ivSpecialBack.setImageResource(R.mipmap.titlebar_back);
                        state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // The title and tabs are hidden only when coming down from collapsed; an
                        // expanded-to-intermediate move leaves them as they were.
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            tvTitle.setVisibility(View.GONE);
                            if (hasSubTitle) {
                                specialTab.setVisibility(View.GONE);
                            }
                        }
                        banners.setVisibility(View.VISIBLE);
                        desLayout.setVisibility(View.VISIBLE);
                        ivSpecialBack.setImageResource(R.mipmap.botton_picture_return);
                        toolbarLayout.setTitle("");//设置title不显示
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // User-driven scroll: this builds the start offset of each section. For example,
                // heights 300, 500 and 400 give temp [0, 300, 800], and a scrollY of 350 selects
                // tab 1.
                if (!scrollBySelect && !stopSroll) {
                    if (hasSubTitle) {
                        int[] temp = new int[listViews.size()];
                        for (int i = 0; i < listViews.size(); i++) {
                            if (i == 0) {
                                temp[0] = 0;
                            } else {
                                temp[i] = temp[i - 1] + listViews.get(i - 1).getMeasuredHeight();
                            }
                        }
                        //传入滑动距离和循环的数组
                        fragmentContainerHelper.handlePageSelected(setTabByY(scrollY, temp));
                    }
                } else {
                    //total是整个scrollContent的总高度
                    int total = 0;
                    // Tab-driven scroll: total is the summed height of all sections and is used to
                    // detect when the bottom has been reached.
                    for (int i = 0; i < listViews.size(); ++i) {
                        total += listViews.get(i).getMeasuredHeight();
                    }
                    // The scroll ends when it lands within 1 px of the tapped section's offset, or
                    // when the viewport's bottom is within 1 px of the content end, because a late
                    // section's offset may be unreachable.
                    if (Math.abs(scrollY - offsetY) <= 1 || Math.abs(scrollY + scrollView.getHeight() - total) <= 1) {
                        scrollBySelect = false;
                        stopSroll = true;
                        offsetY = 0;
                        // For 100 ms after arrival, stopSroll keeps the listener in this branch,
                        // so trailing scroll callbacks cannot reselect a different tab.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stopSroll = false;
                            }
                        }, 100);
                    }
                }
            }
        });
    }

    /**
     * Inserts y into the section offsets, sorts them, and returns the index just before y's first
     * match. With offsets [0, 300, 800] and y=350, the sorted array is [0, 300, 350, 800], the
     * match is at 2, and the result is 1. With y=300, the sorted array is [0, 300, 300, 800], the
     * first match is at 1, and the result is 0. With y=900, the result is 2. An empty array
     * returns 0.
     */
    private int setTabByY(int y, int[] tagYs) {
        int target = 0;
        //新建一个数组，长度比之前传入的数组长1
        int[] tempYs = new int[tagYs.length + 1];
        //拷贝之前的数组
        for (int i = 0; i < tagYs.length; i++) {
            tempYs[i] = tagYs[i];
        }
        //把滚动距离放进去
        tempYs[tagYs.length] = y;
        //冒泡排序，留意这里的循环判断
        for (int i = 0; i < tempYs.length - 1; i++) {
            for (int j = 0; j < tempYs.length - 1 - i; j++) {
                if (tempYs[j] > tempYs[j + 1]) {
                    int t = tempYs[j];
                    tempYs[j] = tempYs[j + 1];
                    tempYs[j + 1] = t;
                }
            }
        }
        //找到滚动距离所在的位置，然后知道应该选中哪个标签了
        for (int i = 0; i < tempYs.length; i++) {
            if (y == tempYs[i]) {
                target = i;
                break;
            }
        }
        if (target == 0) {
            return 0;
        } else {
            return target - 1;
        }
    }

    /**
     * scrollBySelect stays true from a tab tap until the target is reached, and offsetY holds that
     * target in pixels. stopSroll is the short lock set on arrival. pageNos holds the last page
     * loaded per section index, with a default of 1, so the first "more" tap asks for page 2.
     */
    private boolean scrollBySelect = false;
    private int offsetY = 0;
    private boolean stopSroll = false;
    private SparseIntArray pageNos = new SparseIntArray();//每个栏目下对应的页码

    @Override
    public void dealLogicAfterInits() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }

        CollapsingToolbarLayout.LayoutParams bannersParams = (CollapsingToolbarLayout.LayoutParams) banners.getLayoutParams();
        bannersParams.width = ScreenUtil.getScreenWidth(this);
        // The banner takes the full screen width at a fixed ratio; for example, 1080 px wide gives
        // 345 px tall. The detail request follows, and its result arrives in setData.
        bannersParams.height = (int) (ScreenUtil.getScreenWidth(this) * 0.31944445f);
        banners.setLayoutParams(bannersParams);
        getPresenter().categoryDetail(specialId);
    }

    @Override
    public void setData(SpecialDetailResponse mResponse) {
        // The reload path clears every index-aligned list, returns to the top, expands the bar and
        // removes the old section views, so setColumb does not append after the previous ones.
        if (isAutoTop) {
            listAdapters.clear();
            mTabEntities.clear();
            listViews.clear();
            pageNos.clear();
            scrollView.scrollTo(0, 0);
            layout.setExpanded(true, true);
            if (llColumn.getChildCount() > 0) {
                llColumn.removeAllViews();
            }
            isAutoTop = false;
        }
        ChildSpecialVoCBean data = mResponse.getData();
        SensorViewWebNewsDetailEvent.getInstance().specialDetailsEvent(data);

        list = data.getSubSpecialList();
        columnSpecial = data.getColumnSpecial();
        // Without columnSpecial, the header, sections and tabs stay untouched, and the field is
        // now null, so showMoreDialog does nothing.
        if (columnSpecial == null) {
            return;
        }

        //专栏名称
        if (!TextUtils.isEmpty(columnSpecial.getSpecialName())) {
            shareTile = columnSpecial.getSpecialName();
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(shareTile);
            tvTitle.setText(shareTile);
            hasTitle = true;
        } else {
            tvName.setVisibility(View.GONE);
            tvTitle.setText("");
            hasTitle = false;
        }
        // The share fields are normalized through NulltoString.
        shareLink = StringUtil.NulltoString(columnSpecial.getShareUrl());
        shareContent = StringUtil.NulltoString(columnSpecial.getSummary());
        shareImg = StringUtil.NulltoString(columnSpecial.getImgUrl());

        //专栏简介
        if (!TextUtils.isEmpty(columnSpecial.getSummary())) {
            tvContent.setText(columnSpecial.getSummary());
            tvContent.setVisibility(View.VISIBLE);
            hasContent = true;
        } else {
            tvContent.setVisibility(View.GONE);
            hasContent = false;
        }

        //专栏封面图
        String url = !StringUtil.isNullOrEmpty(columnSpecial.getThumbnail()) ? columnSpecial.getThumbnail() : columnSpecial.getImgUrl();
        if (url != null) {
            List<String> imgList = new ArrayList<>();
            imgList.add(url);
            Glide.with(this).load(imgList.get(0)).into(banners);
            banners.setVisibility(View.VISIBLE);
            hasBanner = true;
        } else {
            hasBanner = false;
            banners.setVisibility(View.VISIBLE);
        }

        //栏目
        if (list != null && list.size() > 0) {
            // This has to happen before calculateHeight and setColumb, which both read
            // hasSubTitle.
            hasSubTitle = true;
        }
        calculateHeight();

        if (list != null && list.size() > 0) {
            setColumb(data, list);
        }

        if (hasSubTitle) {
            // The navigator's count and titles come from mTabEntities, which setColumb has just
            // filled.
            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return mTabEntities.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                    pagerTitleView.setNormalColor(Color.GRAY);
                    // The normal and selected colors are the same, so the indicator line alone
                    // marks the selected tab.
                    pagerTitleView.setSelectedColor(Color.GRAY);
                    pagerTitleView.setTextSize(16);
                    pagerTitleView.setText(mTabEntities.get(index));
                    pagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            scrollView.smoothScrollTo(0, 0);//选中 先让其滚动到初始位置
                            // The flag is set before the scroll so that the scroll listener takes
                            // its tab-driven branch. The target is the sum of the section heights
                            // above the tapped one; for example, heights 300 and 500 with index 2
                            // give 800.
                            scrollBySelect = true;
                            fragmentContainerHelper.handlePageSelected(index);
                            int off = 0;
                            //计算我们要滚动的目标距离，我们要滚动到点击的条目
                            if (index > 0) {
                                //对当前点击位置上面的所有item求和
                                for (int i = 0; i < index; ++i) {
                                    off += listViews.get(i).getMeasuredHeight();
                                }
                            }
                            offsetY = off;
                            //滚动
                            scrollView.smoothScrollTo(0, offsetY);

                        }
                    });
                    return pagerTitleView;

                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    // MODE_EXACTLY gives a fixed 10 dp underline instead of one matching the title
                    // width.
                    indicator.setLineWidth(UIUtil.dip2px(context, 10));
                    indicator.setColors(getResources().getColor(R.color.blue));
                    return indicator;
                }
            });
            specialTab.setNavigator(commonNavigator);
            LinearLayout titleContainer = commonNavigator.getTitleContainer();//设置标题的间隙
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // A drawable whose only role is its 15 dp intrinsic width, shown between titles to
            // space them.
            titleContainer.setDividerDrawable(new ColorDrawable() {
                @Override
                public int getIntrinsicWidth() {
                    return UIUtil.dip2px(SpecialScrollingActivity.this, 15);
                }
            });
            // Created after the navigator is attached, so that handlePageSelected animates the
            // indicator with a 300 ms overshoot.
            fragmentContainerHelper = new FragmentContainerHelper(specialTab);
            fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
            fragmentContainerHelper.setDuration(300);
        }
    }

    @Override
    public void setMoreData(List<BaseSearchBean> list, int position) {
        // position is the section index captured in setMoreData's matching "more" click. If the
        // adapter's list is null, the new items are dropped but a refresh is still requested.
        List<BaseSearchBean> baseSearchList = listAdapters.get(position).getLists();
        if (baseSearchList != null) {
            baseSearchList.addAll(list);
        }
        listAdapters.get(position).notifyDataSetChanged();
        TextView tvMore = listViews.get(position).findViewById(R.id.tv_more);
        // A page shorter than the page size of 5 used in loadMore means there is nothing more, so
        // the button is hidden.
        if (list.size() < 5) {
            tvMore.setVisibility(View.GONE);
        } else {
            tvMore.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Inflates and appends one section per sub-column. listAdapters is not cleared here, and
     * setColumnData appends to it, so it stays aligned with listViews only if it was empty on
     * entry, as on first load or after the isAutoTop reset.
     */
    public void setColumb(final ChildSpecialVoCBean mResponse, final List<ChildSpecialVoCBean.SpecialNews> list) {
        mTabEntities.clear();
        listViews.clear();
        for (int i = 0; i < list.size(); i++) {
            View listView = View.inflate(this, R.layout.item_specia_column, null);
            TextView tvNum = listView.findViewById(R.id.tv_num); //第几个
            TextView tvTotalNum = listView.findViewById(R.id.tv_totalNum); //总共几个
            TextView tvColumn = listView.findViewById(R.id.tv_column); //专栏标题
            LinearLayout titleLayout = listView.findViewById(R.id.layout_title);
            RecyclerView lvContent = listView.findViewById(R.id.lv_content); //内容
            // With nested scrolling off, the outer NestedScrollView scrolls the whole page, and
            // section heights can be summed for tab positions.
            lvContent.setNestedScrollingEnabled(false);
            lvContent.setLayoutManager(new LinearLayoutManager(this));
            final TextView tvMore = listView.findViewById(R.id.tv_more); //加载更多
            final String specialCode = list.get(i).getSpecialCode(); //该栏目对应的id
            if (hasSubTitle) {
                titleLayout.setVisibility(View.VISIBLE);
                // The section heading reads as "position of total", with 1-based numbering.
                tvNum.setText(i + 1 + "");
                tvTotalNum.setText(list.size() + "");
                tvColumn.setText(list.get(i).getSpecialName());
            } else {
                titleLayout.setVisibility(View.GONE);
            }
            setColumnData(list.get(i).getNewsInfoList(), lvContent);
            // The "more" button appears only when the first batch already has at least 5 items,
            // matching the page size.
            if (list.get(i).getNewsInfoList() != null && list.get(i).getNewsInfoList().size() >= 5) {
                tvMore.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.GONE);
            }
            // Captured for the click handler. pageNos.get(index, 1) + 1 asks for page 2 on the
            // first tap, then 3, and so on, per section.
            final int index = i;
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //加载更多
                    int pageNo = pageNos.get(index, 1) + 1;
                    pageNos.put(index, pageNo);
                    loadMore(specialCode, pageNo, index);
                }
            });

            llColumn.addView(listView);
            listViews.add(listView);
            mTabEntities.add(list.get(i).getSpecialName());

        }
    }

    /**
     * Adds height pixels to the list's current layout height; a negative value shrinks it.
     */
    public void changeListViewHeight(ListView lv, int height) {
        ViewGroup.LayoutParams params = lv.getLayoutParams();
        params.height += height;
        lv.setLayoutParams(params);
    }

    public void setColumnData(List<BaseSearchBean> list, RecyclerView lvContent) {
        // A null list is replaced with an empty one before the adapter is built. The adapter is
        // then appended at the same index as the section being inflated.
        if (list == null) {
            list = new ArrayList<>();
        }
        final NewsInfoAdapter newsInfoAdapter = new NewsInfoAdapter(this, list, this);
        lvContent.setAdapter(newsInfoAdapter);
        listAdapters.add(newsInfoAdapter);
    }

    /**
     * The three app bar positions compared by the offset listener to detect transitions.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Measured or derived pixel sizes for the header. The measured ones stay 0 until their view
     * has been laid out.
     */
    private int titleHeight = 0;
    private int titleTopMargin = 0;
    private int contentHeight = 0;
    private int contentTopMargin = 0;
    private int subtitleHeight = 0;
    private NewsInfoBean bean;

    //计算toolbar布局的高度。因为要随着专栏标题，专栏简介和栏目标题的显示情况出现浮动，而，toolbarLayout的高度没法在xml写matchparent或者
    //wrap_content这种，而且不测量具体的高度很难准确的控制，所以只能用代码去控制了。专栏封面不受影响
    //已知：每个专栏标题、专栏简介、栏目标题的高度，以及在设计稿上它们之间的位置关系。
    private void calculateHeight() {
        // lineHeight (11 dp) is bottom spacing added to every desHeight. The 40 dp subtitleHeight
        // reserves room under the toolbar for the pinned tab strip.
        lineHeight = DensityUtils.dip2px(this, 11);
        if (hasSubTitle) {
            subtitleHeight = DensityUtils.dip2px(this, 40);
        }
        if (hasTitle) {
            titleTopMargin = DensityUtils.dip2px(this, 10);
            //专栏标题高度
            tvName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // Called on each layout pass. It keeps copying the measured height and removes
                // itself on the first pass after the height has become positive.
                @Override
                public void onGlobalLayout() {
                    if (titleHeight > 0) {
                        tvName.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    titleHeight = tvName.getMeasuredHeight();
                }
            });
        }
        if (hasContent) {
            contentTopMargin = DensityUtils.dip2px(this, 6);
            //专栏简介高度
            tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (contentHeight > 0) {
                        tvContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    contentHeight = tvContent.getMeasuredHeight();
                }
            });
        }
        TypedValue tv = new TypedValue();
        // toolbarHeight comes from the theme's actionBarSize and stays 0 if that attribute does
        // not resolve. actionBarHeight adds the tab strip room to it.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            toolbarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        actionBarHeight = toolbarHeight + subtitleHeight;
        if (hasBanner) {
            // With a banner, the height is width / 3.125 (1080 px gives 345 px). Without one, it
            // is the toolbar height plus 40 dp.
            bannerHeight = (int) (DensityUtils.getWidth(this) / 3.125f);
        } else {
            bannerHeight = toolbarHeight + DensityUtils.dip2px(this, 40);
        }

        if (!hasTitle && !hasContent) {
            // With neither a title nor a summary, nothing needs measuring, so the layout is
            // applied at once.
            desHeight = lineHeight;
            setToolbarLayoutHeight();
        } else {
            if (timer == null) {
                timer = new Timer();
            }
            // 轮询等待标题和简介测量完成后再计算desLayout的高度
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (hasTitle) {
                        if (titleHeight > 0) {
                            if (hasContent) {
                                if (contentHeight > 0) {
                                    desHeight = titleHeight + contentHeight + titleTopMargin + contentTopMargin + lineHeight;
                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                    }
                                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SET_TOOLBAR_LAYOUT_HEIGHT));
                                }
                            } else {
                                desHeight = titleHeight + titleTopMargin + lineHeight;
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SET_TOOLBAR_LAYOUT_HEIGHT));
                            }
                        }
                    } else {
                        if (hasContent) {
                            if (contentHeight > 0) {
                                desHeight = contentHeight + contentTopMargin + lineHeight;
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SET_TOOLBAR_LAYOUT_HEIGHT));
                            }
                        }
                    }

                }
            }, 300, 300);
        }
    }

    private int actionBarHeight = 0;
    private int toolbarHeight = 0;
    private int desHeight = 0;
    private int bannerHeight = 0;
    private int lineHeight = 0;
    private Timer timer = null;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent message) {
        if (message != null) {
            if (message.getCode() == MessageEvent.SET_TOOLBAR_LAYOUT_HEIGHT) {
                setToolbarLayoutHeight();
            }
            // Reloads the opened topic and flags setData to rebuild from a clean state.
            if (message.getCode() == 1039) {
                isAutoTop = true;
                getPresenter().categoryDetail(specialId);
            }
        }
    }

    private void setToolbarLayoutHeight() {
        // The app bar's height is banner plus description; for example, 345 + 231 gives 576 px.
        int toolbarLayoutHeight = bannerHeight + desHeight;

        //设置背景图的高度以控制父容器高度
        CollapsingToolbarLayout.LayoutParams bannersParams = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
        // The banner and description move at 0.7 parallax as the bar collapses. The description is
        // pinned to the bottom of the expanded area.
        bannersParams.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);
        bannersParams.setParallaxMultiplier(0.7f);
        banners.setLayoutParams(bannersParams);

        //设置desLayout的高度
        CollapsingToolbarLayout.LayoutParams desParams = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, desHeight);
        desParams.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);
        desParams.setParallaxMultiplier(0.7f);
        desParams.gravity = Gravity.BOTTOM;
        desLayout.setLayoutParams(desParams);

        //设置Toolbar控制有无subtitle显示状态
        CollapsingToolbarLayout.LayoutParams mtoolbarParams = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actionBarHeight);
        // The toolbar is pinned at actionBarHeight, so the tab strip room remains visible when the
        // bar is fully collapsed.
        mtoolbarParams.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
        toolbar.setLayoutParams(mtoolbarParams);

        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarLayoutHeight);
        layout.setLayoutParams(params);
        // The app bar and content are made visible only here, after their sizes have been set.
        layout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
    }

    private void loadMore(String speciasCode, int pageNo, int position) {
        // The page size is 5, which matches the checks that hide the "more" button. position is
        // passed along so that the loaded page reaches the section it came from.
        getPresenter().moreNews(speciasCode, pageNo, 5, position);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // A pending poll is cancelled first, so that no SET_TOOLBAR_LAYOUT_HEIGHT message is
        // posted after this activity unregisters.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
