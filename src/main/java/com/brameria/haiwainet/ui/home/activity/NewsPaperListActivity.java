/*
 * Shows one day's newspaper pages in either of two fragments sharing one container: a page-by-page
 * pager or a directory list, switched by the paper button. initData reads the intent extras, picks
 * the logo and adds both fragments. dealLogicAfterInits shows the pager and asks the presenter for
 * the available dates. setTitleData then settles currDate, taken from the history extras or the
 * first returned title, and requests that day's layout at the current display size; setLayoutData
 * feeds the result to both fragments. The display size is measured from the container on first
 * draw and also published in Constants. The calendar, the share dialog and sticky
 * background-bitmap events hang off the same screen.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.PermissonDialog;
import com.aliyun.svideo.editor.util.ActivitiesAdd;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.contant.Constants;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.dialog.HaibaoDailog;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.home.bean.newspapers.TitleBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutBean;
import com.brameria.haiwainet.ui.home.fragment.newspapers.NewspapersListViewFragment;
import com.brameria.haiwainet.ui.home.fragment.newspapers.NewspapersViewPagerFragment;
import com.brameria.haiwainet.ui.home.model.NewspapersDateModel;
import com.brameria.haiwainet.ui.home.modelimpl.NewspapersDateImpl;
import com.brameria.haiwainet.ui.home.presenter.NewspapersDatePresenter;
import com.brameria.haiwainet.ui.home.view.NewspapersDateView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsPaperListActivity extends BaseActivity<NewspapersDateModel, NewspapersDateView, NewspapersDatePresenter> implements NewspapersDateView {
    @BindView(R.id.view_top)
    public View viewTop;

    @BindView(R.id.tv_time)
    public TextView tvTime;

    @BindView(R.id.iv_logo)
    public ImageView ivLogo;


    @BindView(R.id.iv_fanhui)
    public ImageView ivFanhui;

    @BindView(R.id.iv_share)
    public ImageView ivShare;

    @BindView(R.id.iv_paper)
    public ImageView ivPaper;

    @BindView(R.id.iv_bg)
    public ImageView ivBg;

    @BindView(R.id.newspaper_container)
    public FrameLayout mShowLinear;

    /**
     * Pairs the calendar launch in click with the check in onActivityResult.
     */
    private static int CALENDAR_CODE = 10001;


    private List<TitleBean> mTitleList;//筛选日期和版本用
    private ArrayList<LayoutBean> mLayoutList;

    private NewspapersListViewFragment mListViewFragment;
    private NewspapersViewPagerFragment mViewPagerFragment;

    private SimpleDateFormat dateFormat;
    public String currDate;
    public boolean isHw;
    protected int show_width;
    protected int show_height;
    /**
     * Both come from the intent extras. The date must be yyyyMMdd for setTitleData to parse it,
     * and the page number is one-based. Both are cleared once that page has been shown.
     */
    public String fromDate;//历史年月日
    public String pageNum;//历史的版数
    /**
     * Set while a calendar result is pending, so setLayoutData updates the visible date only after
     * the new date's pages arrive.
     */
    private boolean fromScrollerCalendarActivity;
    public String selectDate;
    /**
     * One-time flag, so the container is measured only on its first draw.
     */
    boolean draw;
    /**
     * True while the directory list is visible; share and changePaper use it to pick the active
     * fragment.
     */
    public boolean isListView_Paper;
    private HaibaoDailog haibaoDailog;

    @BindView(R.id.iv_close)
    public ImageView iv_close;
    public NewsPaperListActivity() {
        isHw = true;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        show_width = 0;
        show_height = 0;
        fromScrollerCalendarActivity=false;
        draw = true;
        isListView_Paper=false;
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.act_newspaper_list);
    }

    @Override
    public NewspapersDatePresenter createPresenter() {
        return new NewspapersDatePresenter();
    }

    @Override
    public NewspapersDateModel createModel() {
        return new NewspapersDateImpl();
    }

    @Override
    public void initView() {
        mImmersionBar.fitsSystemWindows(false).statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .init();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            viewTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.getStatusBarHeight(this)));
        }
        initData();
        showMusicControl();//显示音频
    }


    private void initData() {
        // Replaces the constructor's default of true, falling back to false when the extra is
        // absent.
        isHw = getIntent().getBooleanExtra("isHw", false);
        fromDate = getIntent().getStringExtra("date");
        pageNum = getIntent().getStringExtra("pageNum");

        setWidthHeight();

        // Today's date, in yyyy-MM-dd form, is shown until setTitleData replaces it with the
        // history date or the first title.
        currDate = dateFormat.format(new Date());
        tvTime.setText(currDate);
        StringUtil.setTypeFaceBold(tvTime,this);
        mTitleList = new ArrayList<>();

        Bundle bundle = new Bundle();
        // The bundle carries only isHw to the pager fragment; the list fragment gets it later
        // through setData.
        bundle.putBoolean("isHw", isHw);
        if (isHw) {
            ivLogo.setImageResource(R.mipmap.rmhwpaper_logo);
        } else {
            ivLogo.setImageResource(R.mipmap.rmpaper_logo);
        }
        mLayoutList=new ArrayList<>();
        mViewPagerFragment = NewspapersViewPagerFragment.getInstance(bundle);
        mListViewFragment = new NewspapersListViewFragment();
        // Both fragments are added in one transaction, so both are visible until
        // dealLogicAfterInits hides the list.
        getSupportFragmentManager().beginTransaction().add(R.id.newspaper_container, mViewPagerFragment, "NewspapersLayout").add(R.id.newspaper_container, mListViewFragment, "NewspapersDirectory").commit();
    }

    @Override
    public void dealLogicAfterInits() {
        // Relies on initData having created both fragments.
        getSupportFragmentManager().beginTransaction().hide(mListViewFragment).show(mViewPagerFragment).commit();
        isListView_Paper = false;
        postData();
    }

    /**
     * The container's size is known only after layout, so it is read in a draw listener.
     */
    private void setWidthHeight() {
        //拿到固定的 总大小
        mShowLinear.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                if (draw) {
                    setViewPagerWidthHeight();
                    draw = false;
                }
            }
        });
    }

    /**
     * 设置展示版面的宽和高
     */
    private void setViewPagerWidthHeight() {
        // Example: a container 2000 px tall at density 3, when isHw is false, gives 2000 − 64 dp
        // (192 px) = 1808 height and 0.68 × 1808 = 1229.44, which truncates to a width of 1229.
        int llNewspapersHeight = mShowLinear.getHeight();
        int llNewspapersWidth = mShowLinear.getWidth();
        LogUtils.d("llNewspapersHeight=1=" + llNewspapersHeight + "  " + AppUtils.getScreenHeight(this));

        //获取不到值的情况 100%
        if (llNewspapersHeight <= 0) {
            // When the container reports no height yet, the height is estimated as the screen
            // height minus 88 dp and 72 dp.
            llNewspapersHeight = AppUtils.getScreenHeight(this) -  ScreenUtil.dip2px(this, 88) - ScreenUtil.dip2px(this, 72);
            llNewspapersWidth = AppUtils.getScreenWidth(this);
            llNewspapersWidth -= ScreenUtil.dip2px(this, 44);
            LogUtils.d("llNewspapersHeight=2=" + llNewspapersHeight);
        }

        // The height margin depends on the edition: 64 dp when isHw is false, 54 dp otherwise.
        if (llNewspapersHeight > 0) {
            if (!isHw) {
                llNewspapersHeight -= ScreenUtil.dip2px(this, 64);
                llNewspapersWidth -= ScreenUtil.dip2px(this, 36);
            } else {
                llNewspapersHeight -= ScreenUtil.dip2px(this, 54);
                llNewspapersWidth -= ScreenUtil.dip2px(this, 52);
            }
        }
        show_height = llNewspapersHeight;
        show_width = (int) (llNewspapersHeight * 0.68);

        // Published in Constants so that other code reads the same page size.
        Constants.PAPER_HEIGHT = show_height;
        Constants.PAPER_WIDTH = show_width;
    }


    @OnClick({R.id.iv_close, R.id.iv_fanhui,R.id.iv_logo, R.id.iv_share, R.id.iv_paper, R.id.tv_time})
    public void click(View view) {
        Intent intent;
        switch (view.getId()) {
            // Close finishes every registered activity and this one; the logo and back buttons
            // finish only this screen.
            case R.id.iv_close:
                ActivitiesAdd.finishAllActivity();
                finish();
                overridePendingTransition(0, R.anim.bottom_end);
                break;
            case R.id.iv_logo:
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.iv_share:
                // A new dialog is made on each tap and kept in the field so that permission
                // results can reach it. The share URL comes from the visible fragment, and nothing
                // is shown when that URL is null.
                haibaoDailog = new HaibaoDailog(this);
                if (isListView_Paper) {
                  if (mListViewFragment!=null&&mListViewFragment.getPostUrl() != null) {
                      haibaoDailog.show(mListViewFragment.getPostUrl());
                  }
                } else {
                    if (mViewPagerFragment != null&&mViewPagerFragment.getPostUrl() != null) {
                        haibaoDailog.show(mViewPagerFragment.getPostUrl());
                    }
                }
                break;
            case R.id.iv_paper:
                changePaper();
                break;
            case R.id.tv_time:
                // Opens the calendar on the current date; the chosen date comes back through
                // onActivityResult under CALENDAR_CODE.
                intent = new Intent(this, ScrollerCalendarActivity.class);
                intent.putExtra("currDate", currDate);
                startActivityForResult(intent, CALENDAR_CODE);
                overridePendingTransition(R.anim.top_open, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 切换样式
     */
    private void changePaper() {
        // Switching carries the position across: the pager jumps to the list's current item, or
        // the list to the pager's current page. The isAdded check re-adds a fragment that is no
        // longer in the manager, and the icon reflects the new mode.
        if (isListView_Paper) {//目录改成经典
            isListView_Paper = false;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (!mViewPagerFragment.isAdded()) {
                ft.add(R.id.newspaper_container, mViewPagerFragment);
            }
            ft.hide(mListViewFragment).show(mViewPagerFragment).commit();
            mViewPagerFragment.setData(mListViewFragment.getCurrentItem());
            ivPaper.setImageResource(R.mipmap.tab_paper);
        } else {//经典改成目录
            isListView_Paper = true;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (!mListViewFragment.isAdded()) {
                ft.add(R.id.newspaper_container, mListViewFragment);
            }
            ft.hide(mViewPagerFragment).show(mListViewFragment).commit();
            //跳转到当前点击的页面
            mListViewFragment.setData(mViewPagerFragment.getCurrentPage());
            ivPaper.setImageResource(R.mipmap.tab_list);
        }
    }

    public void postData() {
        // The presenter answers through setTitleData.
        getPresenter().getDate(isHw);
    }

    @Override
    public void setTitleData(List<TitleBean> titleData) {
        // Null title data is treated as an empty list.
        mTitleList.clear();
        if (titleData != null) {
            mTitleList.addAll(titleData);
        }
        // History extras win. fromDate, in yyyyMMdd form, is reformatted to yyyy-MM-dd for both
        // the label and the request, and a parse failure returns without requesting any layout.
        // Otherwise the first title's text becomes the date; with neither, today's date stays.
        if ((fromDate != null) && (pageNum != null)) {
            try {
                SimpleDateFormat fromDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                currDate = dateFormat.format(fromDateFormat.parse(fromDate));
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }
            tvTime.setText(currDate);
        } else if ((mTitleList != null) && (mTitleList.size() != 0)) {
            currDate = mTitleList.get(0).getTitle();
            tvTime.setText(currDate);
        }
        getLayoutBeanList();
    }

    /**
     * 获取报纸排版数据
     */
    private void getLayoutBeanList() {
        // Fallback for a layout request made before the first draw. Here the width is the screen
        // width minus 44 dp and the edition margin, not the 0.68 height ratio used after drawing.
        // Once the height is positive, later calls reuse it.
        if (show_height <= 0) {
            if (show_height <= 0) {
                show_height = AppUtils.getScreenHeight(this) - ScreenUtil.dip2px(this, 88) - ScreenUtil.dip2px(this, 72);
                show_width = AppUtils.getScreenWidth(this);
                show_width -= ScreenUtil.dip2px(this, 44);
            }

            if (show_height > 0) {
                if (!isHw) {
                    show_height -= ScreenUtil.dip2px(this, 64);
                    show_width -= ScreenUtil.dip2px(this, 36);
                } else {
                    show_height -= ScreenUtil.dip2px(this, 54);
                    show_width -= ScreenUtil.dip2px(this, 52);
                }
            }
        }
        // Sizes are sent as strings, and the presenter answers through setLayoutData.
        getPresenter().getNewsPaper(currDate, isHw, String.valueOf(show_width), String.valueOf(show_height));
    }

    //获取当前日期的数据
    @Override
    public void setLayoutData(List<LayoutBean> data) {
        // A null or empty result is ignored: the fragments keep their previous pages, and any
        // pending history jump or calendar date waits for the next result.
        if (data != null && data.size() > 0) {
            mLayoutList.clear();
            mLayoutList.addAll(data);
            if (mViewPagerFragment != null) {
                mViewPagerFragment.setData(mLayoutList, isHw);
            }
            if (mListViewFragment != null) {
                mListViewFragment.setData(mLayoutList, isHw);
            }
           // pageNum is one-based, so "3" selects pager index 2; clearing it and fromDate makes
           // the jump happen once.
           if (pageNum!=null){//假如是历史返回的数据
               mViewPagerFragment.setData(Integer.valueOf(pageNum)-1);
               pageNum=null;
               fromDate=null;
          }
           if(fromScrollerCalendarActivity){
               currDate=selectDate;
               tvTime.setText(currDate);
               fromScrollerCalendarActivity=false;
           }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the returned intent is expected to be non-null. currDate is left unchanged
        // until setLayoutData accepts the new pages, and the request uses the current display
        // size.
        if (resultCode == RESULT_OK && requestCode == CALENDAR_CODE) {
            selectDate = data.getStringExtra("selectDate");
            fromScrollerCalendarActivity=true;
            getPresenter().getNewsPaper(selectDate, isHw, String.valueOf(show_width), String.valueOf(show_height));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only while started; the subscription below is sticky, so the last
        // bitmap event is delivered again on each registration.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getCode() == MessageEvent.Bitmap_SUCC) {
            Bitmap bitmap = (Bitmap) event.getData();
            if (ivBg == null) {
                return;
            }
            // A null bitmap falls back to a fixed translucent background color.
            if (bitmap != null) {
                ivBg.setImageBitmap(bitmap);
            } else {
                ivBg.setBackgroundColor(0xb3343435);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissonDialog.releaseInstance();
        // Forwards the result to the share dialog, which exists only after a share tap.
        if (haibaoDailog != null) {
            haibaoDailog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
