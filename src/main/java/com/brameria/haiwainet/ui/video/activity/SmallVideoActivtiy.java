/*
 * Shows a two-page horizontal pager for one video, identified by the "mid" intent extra: a
 * SmallDetailFragment for that id and a PersonDetailFragment built from the first search result's
 * media id, pgc id and media type. onCreate reads the id, initView creates the page list, and
 * dealLogicAfterInits queries the server and fills the pager only when a first result exists. A
 * first-start hint overlay is dismissed by a tap or a swipe, and either one clears the stored
 * flag. The lifecycle callbacks resume, pause and release Jzvd playback.
 */
package com.brameria.haiwainet.ui.video.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.widget.video.HorizontallViewpager;
import com.brameria.haiwainet.framework.widget.video.MyScroller;
import com.brameria.haiwainet.ui.attention.fragment.PersonDetailFragment;
import com.brameria.haiwainet.ui.video.adapter.ViewFragmentAdapter;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.fragment.SmallDetailFragment;
import com.brameria.haiwainet.ui.video.model.SmallVideoImpl;
import com.brameria.haiwainet.ui.video.presenter.SmallVideoPresenter;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

import java.util.ArrayList;

import mvp.cn.common.MvpPresenter;
import mvp.cn.rx.MvpModel;

public class SmallVideoActivtiy extends BaseActivity {
    @BindView(R.id.viewpager)
    HorizontallViewpager mViewPager;
    private FragmentManager mFragmentManager;
    private ArrayList<Fragment> fragmentArrayList;
    /**
     * Detail page for mid, created only once the query returns data.
     */
    private SmallDetailFragment samllFragment;
    /**
     * Stays null when the intent has no extras; it is passed both to the query and to the detail
     * page.
     */
    private String mid;
    /**
     * Hint overlay, visible only while the stored first-start flag is true.
     */
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;


    @Override
    public void onCreate() {
        setContentView(R.layout.small_video_activity);
        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            mid = intent.getExtras().getString("mid");
        }
    }

    @Override
    public void initView() {
       // Must exist before the query's onSuccess adds pages to it, or that add would throw.
       fragmentArrayList = new ArrayList<>();

    }

    @Override
    public void setStatusBar(int color) {
        // The color argument is not used: content is laid out under a transparent status bar with
        // light icons, and fitsSystemWindows(false) adds no top padding.
        mImmersionBar.fitsSystemWindows(false).statusBarColor(R.color.transparent).statusBarDarkFont(false).init();
    }

    @Override
    public void dealLogicAfterInits() {
        // The swipe listener is attached only on first start, since after the flag is cleared
        // there is no overlay left to hide.
        if (SharedPrefHelper.getInstance(this).getFirstStart()) {
            rlLeft.setVisibility(View.VISIBLE);
            initLisenter();
        } else {
            rlLeft.setVisibility(View.GONE);
        }
        // Calls queryAllType with 1, "CT008" and mid, leaving the other string arguments empty and
        // the last one null.
        RetrofitUtils.getBaseAppInstance().queryAllType(1, "CT008", "", "", "", "", "", mid, null)
                .subscribe(new RxSubscriberCallBack<BaseSearchResponse>(getMvpView()) {

                    @Override
                    public void onSuccess(BaseSearchResponse mResponse) {
                        // Pages are built only when the data holds a non-null first item;
                        // otherwise, and on failure, no adapter is set and the pager stays empty.
                        if (mResponse.getData() != null && mResponse.getData().size() > 0) {
                            BaseSearchBean baseSearchBean = mResponse.getData().get(0);
                            if (baseSearchBean != null) {
                                samllFragment = SmallDetailFragment.newInstance(SmallVideoActivtiy.this, mid);
                                fragmentArrayList.add(samllFragment);
                                fragmentArrayList.add(PersonDetailFragment.newInstance(SmallVideoActivtiy.this,
                                        baseSearchBean.getMediaId(), baseSearchBean.getPgcId(), baseSearchBean.getMediaType()));

                                new MyScroller(SmallVideoActivtiy.this).initViewPagerScroll(mViewPager);
                                mFragmentManager = getSupportFragmentManager();
                                mViewPager.setAdapter(new ViewFragmentAdapter(mFragmentManager, fragmentArrayList));
                                mViewPager.setCurrentItem(0);
                                // A limit of 2 covers both pages, so neither fragment is torn down
                                // while the other one is shown.
                                mViewPager.setOffscreenPageLimit(2);
                            }
                        }

                    }

                    @Override
                    public void onFailed(String msg) {
                    }
                });
    }


    @OnClick({R.id.rl_left})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                rlLeft.setVisibility(View.GONE);
                SharedPrefHelper.getInstance(this).saveFirstStart(false);
                break;
            default:
                break;
        }

    }

    /**
     * Watches pager touches to detect a horizontal swipe while the overlay is showing.
     */
    private void initLisenter() {
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            // Kept between events, so each ACTION_UP is measured against the latest ACTION_DOWN.
            private float startX;
            private float endX;

            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = event.getX();
                        // A move of at least 20 pixels counts as a swipe. Example: down at x=300
                        // and up at x=275 gives 25, which hides the overlay and clears the flag; a
                        // 10 px move leaves it.
                        if (Math.abs(endX - startX) >= 20) {
                            rlLeft.setVisibility(View.GONE);
                            SharedPrefHelper.getInstance(SmallVideoActivtiy.this).saveFirstStart(false);
                        }
                        break;
                }
                // Returning false leaves the event to the pager, so the swipe still turns the
                // page.
                return false;
            }
        });
    }


    /**
     * Supplies the MVP model and presenter pair for this screen.
     */
    @Override
    public MvpModel createModel() {
        return new SmallVideoImpl();
    }

    @Override
    public MvpPresenter createPresenter() {
        return new SmallVideoPresenter();
    }

    @Override
    protected void onResume() {
        // Playback resumes before super.onResume; a player exception is only logged, so the
        // lifecycle call still completes.
        try {
            Jzvd.goOnPlayOnResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses after super.onPause; errors are logged, not rethrown.
        try {
            Jzvd.goOnPlayOnPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Releases every player when the activity is destroyed so that none keeps playing.
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
