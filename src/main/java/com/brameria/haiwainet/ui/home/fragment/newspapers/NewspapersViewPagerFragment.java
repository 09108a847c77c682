/*
 * Shows a sequence of newspaper pages in a vertical pager whose adapter, a DummyAdapter built in
 * setData(list, isHw), is treated by onPageSelected as holding PlaceholderFragment pages. Swipes
 * are animated by a transformer that shrinks and fades pages as they move away from the centre.
 * When a page is selected, onPageSelected records its index in currentPage and has that page
 * rebuild its touchable article overlays. getPostUrl reads the poster URL of that same page from
 * mLayoutList. setData(int) moves the pager only after a non-empty layout list has been supplied.
 */
package com.brameria.haiwainet.ui.home.fragment.newspapers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.widget.VerticalViewPager;
import com.brameria.haiwainet.ui.home.adapter.DummyAdapter;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutBean;
import com.brameria.haiwainet.ui.home.model.NewspapersModel;
import com.brameria.haiwainet.ui.home.modelimpl.NewspapersImpl;
import com.brameria.haiwainet.ui.home.presenter.NewspapersPresenter;
import com.brameria.haiwainet.ui.home.view.NewspapersView;

import java.util.ArrayList;
import java.util.List;

public class NewspapersViewPagerFragment extends
        BaseFragment<NewspapersModel, NewspapersView, NewspapersPresenter>
        implements NewspapersView, ViewPager.OnPageChangeListener, View.OnClickListener {

    private View mView;

    private RelativeLayout llNewspapers;
    private LinearLayout llIndex;
    private VerticalViewPager mViewPager;
    private TextView mIndexTv, tvTotal;

    private ImageView ivPaperArrow;

    private String currentDate = "", selectDate;
    /**
     * Layouts of the pages now in the pager. setData(list, isHw) replaces it, and getPostUrl
     * indexes it by currentPage.
     */
    private ArrayList<LayoutBean> mLayoutList;
    /**
     * Index of the page on screen. setData(list, isHw) resets it to 0, and onPageSelected and
     * setData(int) update it.
     */
    private int currentPage = 0;
    private final float SCALE = 0.68f;

    /**
     * Smallest scale a page reaches during a swipe. MIN_ALPHA has the same value, so the
     * transformer's alpha always equals its scale factor.
     */
    private static final float MIN_SCALE = 0.75f;
    private static final float MIN_ALPHA = 0.75f;

    public static NewspapersViewPagerFragment getInstance(Bundle bundle) {
        NewspapersViewPagerFragment fragment = new NewspapersViewPagerFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.newspaper_catalog, container, false);
        return mView;
    }

    @Override
    public void initView(View mView) {
        llNewspapers = (RelativeLayout) mView.findViewById(R.id.ll_newspapers);
        llIndex = (LinearLayout) mView.findViewById(R.id.ll_index);
        llIndex.setOnClickListener(this);
        mViewPager = (VerticalViewPager) mView.findViewById(R.id.newspaper_catalog_viewpager);
        // startAnimal uses the field mView set in onCreateView, not this method's parameter, so
        // onCreateView must have run first.
        startAnimal();
        mIndexTv = (TextView) mView.findViewById(R.id.tv_index);
        tvTotal = (TextView) mView.findViewById(R.id.tv_total);
        llIndex.setVisibility(View.GONE);
        // Passing true draws pages in reverse order. The transformer gets each page's offset from
        // the centred position: 0 for the current page, -1 or 1 for a page one step away.
        mViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                int pageWidth = view.getWidth();
                int pageHeight = view.getHeight();

                if (position < -1) { // [-Infinity,-1)
                    // This page is off-screen.
                    view.setAlpha(0);

                } else if (position <= 1) { // [-1,1]
                    // Modify the default slide transition to shrink the page as well
                    float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                    // Example for a 600 x 1000 page at position -0.1: scaleFactor is 0.9,
                    // vertMargin 50 and horzMargin 30, so translationY = 50 - 15 = 35 and alpha =
                    // 0.75 + 0.15 / 0.25 * 0.25 = 0.9.
                    float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                    float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                    // Pages before the centre move down and pages after it move up, pulling the
                    // shrunk neighbours toward the current page.
                    if (position < 0) {
                        view.setTranslationY(vertMargin - horzMargin / 2);
                    } else {
                        view.setTranslationY(-vertMargin + horzMargin / 2);
                    }

                    // Scale the page down (between MIN_SCALE and 1)
                    view.setScaleX(scaleFactor);
                    view.setScaleY(scaleFactor);

                    // Fade the page relative to its size.
                    view.setAlpha(MIN_ALPHA +
                            (scaleFactor - MIN_SCALE) /
                                    (1 - MIN_SCALE) * (1 - MIN_ALPHA));

                } else { // (1,+Infinity]
                    // This page is off-screen.
                    view.setAlpha(0);
                }
            }
        });

    }

    /**
     * Plays the slide_in_top animation once on the arrow image found on the field mView.
     */
    private void startAnimal() {
        ivPaperArrow = (ImageView) mView.findViewById(R.id.iv_paper_arrow);
        Animation logoAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_top);
        ivPaperArrow.startAnimation(logoAnimation);
    }

    @Override
    public void dealLogicAfterInits() {
        // Registers this fragment for page events and sets the gap between pages. mLayoutList
        // starts empty, so setData(int) returns early and getPostUrl returns null until
        // setData(list, isHw) supplies pages.
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.space_screen));
        mLayoutList = new ArrayList<>();
    }

    @Override
    public NewspapersPresenter createPresenter() {
        return new NewspapersPresenter();
    }

    @Override
    public NewspapersModel createModel() {
        return new NewspapersImpl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Installs a new DummyAdapter over the given list on every call, and moves currentPage back to
     * 0 so getPostUrl reads the first layout.
     */
    public void setData(ArrayList<LayoutBean> mLayoutList, boolean isHw) {
        currentPage = 0;
        this.mLayoutList = mLayoutList;
        DummyAdapter adapter = new DummyAdapter(getChildFragmentManager(), isHw);
        adapter.setLayoutList(mLayoutList);
        mViewPager.setAdapter(adapter);
    }

    @Override
    public void setLayoutData(List<LayoutBean> layoutBeanList) {

    }

    public void postData() {
    }

    public void setData(int currentItem) {
        // A null or empty list leaves both the pager and currentPage untouched. A negative index
        // is clamped to 0, and larger ones are passed on as given.
        if (mLayoutList == null || mLayoutList.size() <= 0) {
            return;
        }
        currentPage = currentItem;
        if (currentPage < 0) {
            currentPage = 0;
        }
        mViewPager.setCurrentItem(currentPage);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Asks the adapter's instantiateItem for the fragment at this position and rebuilds its
        // overlays. Removing them first keeps repeated selections from stacking duplicate buttons
        // on the page.
        PlaceholderFragment page = (PlaceholderFragment) ((DummyAdapter) mViewPager.getAdapter()).instantiateItem(mViewPager,
                position);
        page.removeBtnShade();
        page.addBtnShade();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getPostUrl() {
        // Returns null when no list is set, when the entry is null, or when currentPage is past
        // the end, for example index 5 in a 3-page list after setData(int).
        if (mLayoutList != null && currentPage < mLayoutList.size() && mLayoutList.get(currentPage) != null) {
            return mLayoutList.get(currentPage).getPosterUrl();
        }
        return null;
    }

}
