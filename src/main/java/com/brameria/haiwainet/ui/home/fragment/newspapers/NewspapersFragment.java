/*
 * Hosts the newspaper screen: a top bar with edition, date and view-type selectors above a
 * container holding two child fragments, a page view and a directory list, with one shown at a
 * time. onCreate adds both children under fixed tags, or after a restore finds them by tag and
 * adds any that are missing. initView binds the bar, builds the popups and stores the container
 * size. dealLogicAfterInits shows the page view and requests dates. Choosing an edition updates
 * isHw and requests dates again, and setTitleData refills the title list that the date popup
 * reads, selecting the first title.
 */
package com.brameria.haiwainet.ui.home.fragment.newspapers;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.ListViewFragment;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.widget.newspapers.DatePopupWindow;
import com.brameria.haiwainet.framework.widget.newspapers.SystemPopupWindow;
import com.brameria.haiwainet.ui.home.bean.newspapers.TitleBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutBean;
import com.brameria.haiwainet.ui.home.model.NewspapersDateModel;
import com.brameria.haiwainet.ui.home.modelimpl.NewspapersDateImpl;
import com.brameria.haiwainet.ui.home.presenter.NewspapersDatePresenter;
import com.brameria.haiwainet.ui.home.view.NewspapersDateView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the NewspapersDateView for its own presenter: date titles arrive in setTitleData,
 * while request and setLayoutData do nothing here.
 */
public class NewspapersFragment extends ListViewFragment<NewspapersDateModel, NewspapersDateView, NewspapersDatePresenter>
        implements NewspapersDateView, View.OnClickListener {

    private TextView tvSource; // 来源
    private LinearLayout llSource; // 来源布局
    private TextView tvTime; // 时间
    private LinearLayout llTime; // 时间布局
    private ImageView ivType; // 类型
    private TextView tvType; // 类型
    private LinearLayout llType; // 类型布局
    private LinearLayout llTop; // 顶部布局

    private FrameLayout mShowLinear; // 展示布局

    /**
     * Container size in pixels, worked out in initView as screen width minus 10dp of side padding
     * and screen height minus the status bar.
     */
    private int show_width = 0;
    private int show_height = 0;

    private SystemPopupWindow mSysPopupWindow; // 左右版PopupWindow

    private DatePopupWindow mPopupWindow; // 日期PopupWindow
    private List<TitleBean> mTitleList; // 日期标题List

    /**
     * Public, so other code can read the chosen edition; it is also put into the bundle for the
     * page child when that child is first created.
     */
    public boolean isHw = true; // true: 海外版 false: 海峡版
    public boolean isDirectory = false; // false：版面视图  true: 版面列表视图
    /**
     * Holds either today's date formatted with sdf from initView or a title string from
     * mTitleList, so its format depends on which one set it last.
     */
    public String currDate; // 当前选择的版面日期
    /**
     * sdf uses Chinese year, month and day markers and feeds currDate, while sdf1 gives dashed
     * digits for the time label, so the label and currDate differ in format until a title is
     * chosen.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
    private Handler mHandler = new Handler();

    private NewspapersListViewFragment mDirectoryFragment; // 列表布局
    private NewspapersViewPagerFragment mLayoutFragment; // 视图布局

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.fra_newspaper, container, false);
        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh creation are both children built and added in one transaction; the tags
        // let them be found again after the system recreates this fragment, so no second copy is
        // stacked in the container.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isHw", isHw);
            mLayoutFragment = NewspapersViewPagerFragment.getInstance(bundle);
            mDirectoryFragment = new NewspapersListViewFragment();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.newspaper_container, mLayoutFragment, "NewspapersLayout")
                    .add(R.id.newspaper_container, mDirectoryFragment, "NewspapersDirectory")
                    .commit();
        } else {
            mLayoutFragment = (NewspapersViewPagerFragment) getChildFragmentManager().findFragmentByTag("NewspapersLayout");
            mDirectoryFragment = (NewspapersListViewFragment) getChildFragmentManager().findFragmentByTag("NewspapersDirectory");
            if (mLayoutFragment == null) {
                mLayoutFragment = new NewspapersViewPagerFragment();
                getChildFragmentManager().beginTransaction()
                        .add(R.id.newspaper_container, mLayoutFragment, "NewspapersLayout")
                        .commit();
            }
            if (mDirectoryFragment == null) {
                mDirectoryFragment = new NewspapersListViewFragment();
                getChildFragmentManager().beginTransaction()
                        .add(R.id.newspaper_container, mDirectoryFragment, "NewspapersDirectory")
                        .commit();
            }
        }
    }

    @Override
    public void initView(View view) {
        tvSource = view.findViewById(R.id.tv_source);
        llSource = view.findViewById(R.id.ll_source);
        llSource.setOnClickListener(this);
        tvTime = view.findViewById(R.id.tv_time);
        llTime = view.findViewById(R.id.ll_time);
        llTime.setOnClickListener(this);
        ivType = view.findViewById(R.id.iv_type);
        tvType = view.findViewById(R.id.tv_type);
        llType = view.findViewById(R.id.ll_type);
        llType.setOnClickListener(this);
        llTop = view.findViewById(R.id.ll_top);
        mShowLinear = view.findViewById(R.id.newspaper_container);
        // 5dp padding on every side suits the page view; switching to the directory in onClick
        // sets it to zero.
        mShowLinear.setPadding(DensityUtils.dip2px(mActivity, 5), DensityUtils.dip2px(mActivity, 5), DensityUtils.dip2px(mActivity, 5), DensityUtils.dip2px(mActivity, 5));
        if (isHw) {
            tvSource.setText(mActivity.getString(R.string.news_read_system_right));
        } else {
            tvSource.setText(mActivity.getString(R.string.news_read_system_left));
        }
        currDate = sdf.format(new Date());
        tvTime.setText(sdf1.format(new Date()));
        mTitleList = new ArrayList<>();
        setmPopupWindow();
        // For example, if 10dp converts to 30px, a 1080px-wide screen gives show_width 1050.
        show_width = AppUtils.getScreenWidth(mActivity) - DensityUtils.dip2px(mActivity, 10);
        show_height = AppUtils.getScreenHeight(mActivity) - AppUtils.getStatusBarHeight(mActivity);
        // Both sizes are saved so that other code can read the container size through
        // SharedPrefHelper.
        SharedPrefHelper.getInstance(mActivity).saveWidth(show_width);
        SharedPrefHelper.getInstance(mActivity).saveHeight(show_height);
    }


    @Override
    public void dealLogicAfterInits() {
        // Starts in page view: the directory child is hidden and isDirectory is reset, so the
        // ll_type toggle begins from the page state before dates are requested.
        getChildFragmentManager().beginTransaction()
                .hide(mDirectoryFragment)
                .show(mLayoutFragment)
                .commit();
        isDirectory = false;
        postData();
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
    public void request() {

    }

    @Override
    public void setLayoutData(List<LayoutBean> layoutBeanList) {

    }

    /**
     * Builds both popups once; each callback writes back into this fragment's fields and labels.
     */
    public void setmPopupWindow() {
        mSysPopupWindow = new SystemPopupWindow(mActivity, new SystemPopupWindow.MyCallBack() {
            @Override
            public void callback(boolean isSelect) {
                // isSelect becomes the edition flag; the source label switches text and dates are
                // requested again for that edition.
                isHw = isSelect;
                if (isHw) {
                    tvSource.setText(mActivity.getString(R.string.news_read_system_right));
                } else {
                    tvSource.setText(mActivity.getString(R.string.news_read_system_left));
                }
                postData();
            }
        });

        mPopupWindow = new DatePopupWindow(mActivity, new DatePopupWindow.OnItemClickListener() {
            @Override
            public void listener(int pos) {
                // pos indexes the shared mTitleList; an empty or null list leaves currDate and the
                // label unchanged.
                if (mTitleList != null && mTitleList.size() != 0) {
                    currDate = mTitleList.get(pos).getTitle();
                    tvTime.setText(currDate);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_source:
                mSysPopupWindow.showPopWindow(llTop);
                break;
            case R.id.ll_time:
                mPopupWindow.showPopWindow(llTop);
                if (mTitleList != null && mTitleList.size() != 0) {
                }
                break;
            case R.id.ll_type:
                // Toggles between the two children, updating the label, the icon and the container
                // padding to match the view now shown.
                if (isDirectory) {
                    isDirectory = false;
                    tvType.setText(getString(R.string.news_read_catalog));
                    ivType.setImageResource(R.mipmap.catalog);
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    // A child that is not attached yet is added in the same transaction before
                    // hide and show are applied.
                    if (!mLayoutFragment.isAdded()) {
                        transaction.add(R.id.newspaper_container, mLayoutFragment);
                    }
                    transaction.hide(mDirectoryFragment)
                            .show(mLayoutFragment)
                            .commit();
                    mShowLinear.setPadding(DensityUtils.dip2px(mActivity, 5), DensityUtils.dip2px(mActivity, 5), DensityUtils.dip2px(mActivity, 5), DensityUtils.dip2px(mActivity, 5));
                } else {
                    isDirectory = true;
                    tvType.setText(getString(R.string.news_read_salacious));
                    ivType.setImageResource(R.mipmap.page);
                    FragmentTransaction transactions = getChildFragmentManager().beginTransaction();
                    if (!mDirectoryFragment.isAdded()) {
                        transactions.add(R.id.newspaper_container, mDirectoryFragment);
                    }
                    transactions.hide(mLayoutFragment)
                            .show(mDirectoryFragment)
                            .commit();
                    // The directory list fills the container edge to edge, while the page view
                    // gets its 5dp padding back.
                    mShowLinear.setPadding(0, 0, 0, 0);
                }
                break;
        }
    }

    /**
     * Asks the presenter for the date list of the current edition; setTitleData is the view
     * callback that receives date titles.
     */
    public void postData() {
        getPresenter().getDate(isHw);
    }

    @Override
    public void setTitleData(List<TitleBean> titleBeanList) {
        // The same list object is cleared and refilled rather than replaced, because the date
        // popup callback reads mTitleList; a null result just leaves it empty.
        mTitleList.clear();
        if (titleBeanList != null) {
            mTitleList.addAll(titleBeanList);
        }
        // The date popup is told the current edition, then the first title becomes currDate; an
        // empty result keeps the previous date and label.
        mPopupWindow.setSysFlag(isHw);
        if (mTitleList != null && mTitleList.size() != 0) {
            currDate = mTitleList.get(0).getTitle();
            tvTime.setText(currDate);
        }
    }
}
