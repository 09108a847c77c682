/*
 * Shows the pages of one newspaper issue in a vertical pager with a zoom effect, a page counter
 * and a page picker. The pager's width comes from the container's height. refreshData stores the
 * date and source flag, resets the page to 0 and calls postData. postData asks the presenter for
 * the HW list or the plain list, passing the size measured on first draw. The presenter answers
 * through setLayoutData or setLayoutHwData, which refill the matching list, update the counter and
 * install a new DummyAdapter; isHw then decides which list onPageSelected and the picker read.
 */
package com.brameria.haiwainet.ui.home.fragment.newspapers;

import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.widget.VerticalViewPager;
import com.brameria.haiwainet.framework.widget.dialog.LayoutInfoWindow;
import com.brameria.haiwainet.ui.home.adapter.DummyAdapter;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.HWLayoutBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutBean;
import com.brameria.haiwainet.ui.home.model.NewspapersLayoutModel;
import com.brameria.haiwainet.ui.home.modelimpl.NewspapersLayoutImpl;
import com.brameria.haiwainet.ui.home.presenter.NewspapersLayoutPresenter;
import com.brameria.haiwainet.ui.home.view.NewspapersLayoutView;

import java.util.ArrayList;
import java.util.List;

public class NewspapersLayoutFragment extends BaseFragment<NewspapersLayoutModel, NewspapersLayoutView, NewspapersLayoutPresenter> implements NewspapersLayoutView, ViewPager.OnPageChangeListener,View.OnClickListener {

    private RelativeLayout llNewspapers;
    private VerticalViewPager mViewPager;
    private TextView mIndexTv,tvTotal;
    private LinearLayout llIndex;
    private String currentDate = "";
    private View mView;

    /**
     * Pager size in pixels, sent as strings with each request; both stay 0 until the first draw,
     * so a request made earlier sends "0".
     */
    protected int show_width = 0;
    protected int show_height = 0;

    private boolean isHw = true;

    /**
     * Zero-based index of the selected page; shown as currentPage + 1 and handed to the picker as
     * its starting position.
     */
    private int currentPage = 0;

    /**
     * Floor for page scale and alpha in the transformer: any page a quarter page or more from the
     * center is drawn at 75% size and 75% opacity.
     */
    private static final float MIN_SCALE = 0.75f;
    private static final float MIN_ALPHA = 0.75f;
    private final float SCALE = 0.68f;

    // size the pager only on the first draw
    boolean draw = true;

    /**
     * Filled in place by the set methods; the same list object goes to each new adapter and is
     * read by the counter and the picker.
     */
    private ArrayList<LayoutBean> mLayoutList;
    private ArrayList<HWLayoutBean> mHWList;
    /**
     * Kept in fields so each item listener can dismiss the window it belongs to.
     */
    private LayoutInfoWindow window;
    private LayoutInfoWindow hwWindow;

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
        mIndexTv = (TextView) mView.findViewById(R.id.tv_index);
        tvTotal = (TextView) mView.findViewById(R.id.tv_total);
        // Example: position 0.1 gives scale max(0.75, 0.9) = 0.9 and alpha 0.75 + (0.15 / 0.25) *
        // 0.25 = 0.9. On a 680 by 1000 page the margins are 50 and 34, so the page shifts by -50 +
        // 17 = -33 pixels. Pages on the other side shift by +33, pulling both neighbours toward
        // the center.
        mViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                int pageWidth = view.getWidth();
                int pageHeight = view.getHeight();
                if (position < -1) {
                    view.setAlpha(0);
                } else if (position <= 1) {
                    float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                    float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                    float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                    if (position < 0) {
                        view.setTranslationY(vertMargin - horzMargin / 2);
                    } else {
                        view.setTranslationY(-vertMargin + horzMargin / 2);
                    }
                    view.setScaleX(scaleFactor);
                    view.setScaleY(scaleFactor);
                    view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
                } else {
                    view.setAlpha(0);
                }
            }
        });
    }

    @Override
    public void dealLogicAfterInits() {
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.space_screen));

        // The listener stays attached but acts only once, guarded by draw, when the container has
        // real dimensions. Example: a container 1080 wide and 1000 high gives a pager 680 wide
        // with a left margin of (1080 - 680) / 2 = 200, centering it.
        llNewspapers.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                if (draw) {
                    int width = (int)(llNewspapers.getHeight() * SCALE);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, llNewspapers.getHeight());
                    params.setMargins((llNewspapers.getWidth() - width) / 2, 0, 0, 0);
                    mViewPager.setLayoutParams(params);
                    show_width = width;
                    show_height = llNewspapers.getHeight();
                    draw = false;
                }
            }
        });

        // The set methods, onPageSelected and onClick all use these lists, so this method must
        // have run first.
        mLayoutList = new ArrayList<>();
        mHWList = new ArrayList<>();
    }

    @Override
    public NewspapersLayoutPresenter createPresenter() {
        return new NewspapersLayoutPresenter();
    }

    @Override
    public NewspapersLayoutModel createModel() {
        return new NewspapersLayoutImpl();
    }

    /**
     * The page index is reset before the request, so the counter for the new issue starts at 1.
     */
    public void refreshData(boolean hw, String currentDate){
        this.currentDate = currentDate;
        currentPage = 0;
        isHw = hw;
        postData();
    }

    public void postData(){
        // Without a presenter, the request is tried again once after 500 ms. The delayed run reads
        // isHw, currentDate and the sizes as they are when it fires, not when it was posted.
        if(getPresenter() == null){

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isHw){
                        getPresenter().getHWLayoutlist(currentDate, String.valueOf(show_width), String.valueOf(show_height));
                    }else{
                        getPresenter().getLayoutlist(currentDate, String.valueOf(show_width), String.valueOf(show_height));
                    }
                }
            }, 500);

        }else{
            if(isHw){
                getPresenter().getHWLayoutlist(currentDate, String.valueOf(show_width), String.valueOf(show_height));
            }else{
                getPresenter().getLayoutlist(currentDate, String.valueOf(show_width), String.valueOf(show_height));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps currentPage in step with swipes and picker jumps, so the counter and the picker's
     * start follow the visible page.
     */
    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        if(!isHw){
            // Numeric addition runs before the concatenation: page 0 gives 0 + 1 = 1, then "1".
            mIndexTv.setText(currentPage + 1 + "");
            tvTotal.setText(mLayoutList.size() + getResources().getString(R.string.news_catalog_page));
        }else{
            mIndexTv.setText(currentPage + 1 + "");
            tvTotal.setText(mHWList.size() + getResources().getString(R.string.news_catalog_page));
        }

        // Gets the fragment for this position through the adapter's instantiateItem and casts it
        // to PlaceholderFragment. Removing and re-adding the shade resets it on the selected page.
        DummyAdapter dummyAdapter = (DummyAdapter)mViewPager.getAdapter();
        PlaceholderFragment fragment = (PlaceholderFragment)dummyAdapter.instantiateItem(mViewPager, position);

        fragment.removeBtnShade();
        fragment.addBtnShade();
    }

    /**
     * Copies the presenter's list and shows the counter only when there is at least one page; an
     * empty list leaves the counter untouched. Replacing the adapter rebuilds every page.
     */
    @Override
    public void setLayoutData(List<LayoutBean> list) {
        mLayoutList.clear();
        mLayoutList.addAll(list);

        if (mLayoutList != null && mLayoutList.size() != 0) {
            mIndexTv.setVisibility(View.VISIBLE);

            mIndexTv.setText(currentPage + 1 + "");
            tvTotal.setText(mLayoutList.size() + getResources().getString(R.string.news_catalog_page));
        }

        // A new adapter is built on each load instead of notifying the old one; it also receives
        // isHw.
        DummyAdapter adapter = new DummyAdapter(getChildFragmentManager(), isHw);
        adapter.setLayoutList(mLayoutList);
        mViewPager.setAdapter(adapter);
    }

    @Override
    public void setLayoutHwData(List<HWLayoutBean> list) {
        mHWList.clear();
        mHWList.addAll(list);

        if (mHWList != null && mHWList.size() != 0) {
            mIndexTv.setVisibility(View.VISIBLE);

            mIndexTv.setText(currentPage + 1 + "");
            tvTotal.setText(mHWList.size() + getResources().getString(R.string.news_catalog_page));
        }

        DummyAdapter hwadapter = new DummyAdapter(getChildFragmentManager(), isHw);
        hwadapter.setHWLayoutList(mHWList);
        mViewPager.setAdapter(hwadapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_index:
                if(!isHw){
                    // The picker gets the page count and the current page. Only a chosen position
                    // below the list size moves the pager.
                    window= new LayoutInfoWindow(mActivity, mLayoutList.size(), currentPage, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            window.dismiss();
                            if (position < mLayoutList.size()) {
                                mViewPager.setCurrentItem(position);
                            }
                        }
                    });
                    window.showAtLocation(mViewPager, Gravity.BOTTOM, 0, 0);
                }else{
                    hwWindow= new LayoutInfoWindow(mActivity, mHWList.size(), currentPage, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            hwWindow.dismiss();
                            if (position < mHWList.size()) {
                                mViewPager.setCurrentItem(position);
                            }
                        }
                    });
                    hwWindow.showAtLocation(mViewPager, Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }
}
