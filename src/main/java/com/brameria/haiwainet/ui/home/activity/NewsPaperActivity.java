/*
 * Shows today's newspaper cover pages in a horizontal, swipeable list with a page indicator and a
 * background image. initView sizes the status-bar spacer, sets up the list and indicator, formats
 * today's date and asks the presenter for covers. The presenter answers through setPaperData,
 * which hands one shared list to both the indicator and the adapter. While the screen is started,
 * sticky bitmap events set the background and pass the same bitmap to the adapter. Closing
 * finishes every activity registered with ActivitiesAdd and exits with a downward animation.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.editor.util.ActivitiesAdd;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.video.IndicatorManger;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.home.adapter.NewsPaperAdapter;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutBean;
import com.brameria.haiwainet.ui.home.model.NewspapersCoverModel;
import com.brameria.haiwainet.ui.home.modelimpl.NewspapersCoverImpl;
import com.brameria.haiwainet.ui.home.presenter.NewspapersCoverPresenter;
import com.brameria.haiwainet.ui.home.view.NewspapersCoverView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsPaperActivity extends BaseActivity<NewspapersCoverModel, NewspapersCoverView, NewspapersCoverPresenter> implements NewspapersCoverView {

    @BindView(R.id.view_top)
    public View viewTop;

    @BindView(R.id.tv_date)
    public TextView tvDate;

    @BindView(R.id.indiator)
    public IndicatorManger indiator;

    @BindView(R.id.iv_bg)
    public ImageView ivBg;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerview;

    private NewsPaperAdapter newsPaperAdapter;

    /**
     * Formats today as eight digits, year then month then day, which is the form the cover request
     * uses.
     */
    private SimpleDateFormat sdf;

    public String currDate;
    public String currDateHw;
    protected int show_width;
    protected int show_height;
    List<LayoutBean> mList;

    /**
     * Stays true until the first draw has captured the list's size, so the measurement in the draw
     * listener runs only once.
     */
    Boolean draw;

    /**
     * Sizes start at zero, are estimated in initDate, and are replaced after the first draw.
     */
    public NewsPaperActivity() {
        sdf = new SimpleDateFormat("yyyyMMdd");
        show_width = 0;
        show_height = 0;
        mList = new ArrayList<>();
        draw= true;
    }

    @Override
    public void dealLogicAfterInits() {

    }

    @Override
    public void onCreate() {
        setContentView(R.layout.act_news_paper);
    }

    @Override
    public NewspapersCoverModel createModel() {
        return new NewspapersCoverImpl();
    }

    @Override
    public NewspapersCoverPresenter createPresenter() {
        return new NewspapersCoverPresenter();
    }

    @Override
    public void initView() {
        // Registers this screen so the close button's finishAllActivity call finishes it along
        // with the others.
        ActivitiesAdd.addActivity(this);
        mImmersionBar.fitsSystemWindows(false).statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .init();
        // The status bar is transparent and the layout does not fit system windows, so this spacer
        // takes the bar's height to keep content from sliding under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            viewTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.getStatusBarHeight(this)));
        }
        initAdapter();
        initDate();
        getData();
        showMusicControl();
    }

    /**
     * Must run before getData, because setPaperData later writes into the adapter created here.
     */
    private void initAdapter() {
        // 1,初始化横向的数据
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        newsPaperAdapter = new NewsPaperAdapter(this);
        mRecyclerview.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                // OnDrawListener fires on every frame, so the flag limits the work to the first
                // frame, when the list has a real height. Width is 0.68 of the height: a 1000 px
                // tall list gives 680 by 1000. These values replace the screen-based ones from
                // initDate.
                if (draw) {
                    //这里就可以获取了
                    show_width = (int) (mRecyclerview.getHeight() * 0.68);
                    show_height = mRecyclerview.getHeight();
                    draw = false;
                    LogUtils.d("measureHeight=2==" + show_height);
                }
            }
        });
        indiator.setIndicatorGravity(6);
        indiator.setIndicatorSize(2);
        indiator.start(false);
        // Ties the indicator to the list's scrolling so it follows the visible cover.
        indiator.setScrollListener(mRecyclerview, this);
        mRecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                //1第一张图片的左边线有值 2.第二张图片的左右边线
                int position = ((LinearLayoutManager) parent.getLayoutManager()).getPosition(view);
                // Only the first two items get offsets. Item 0 is pushed 6 dp in from the left.
                // Item 1 gets a negative 8 dp left offset, so it overlaps the first by that much,
                // plus 6 dp on its right. At density 2 that is 12 px, −16 px and 12 px. The cast
                // relies on the LinearLayoutManager set in initAdapter.
                if (position == 0) {
                    outRect.left = DensityUtils.dip2px(NewsPaperActivity.this, 6);
                } else if (position == 1) {
                    outRect.left = -DensityUtils.dip2px(NewsPaperActivity.this, 8);
                    outRect.right = DensityUtils.dip2px(NewsPaperActivity.this, 6);
                }
            }
        });
        mRecyclerview.setAdapter(newsPaperAdapter);
    }


    /**
     * Gives a first estimate of 316 dp wide and the screen height less 303 dp and the status bar;
     * the draw listener replaces both once the list is measured.
     */
    private void initDate() {
        StringUtil.setTypeFaceBold(tvDate, this);
        show_width = ScreenUtil.dip2px(this, 316);
        show_height = ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 303) - AppUtils.getStatusBarHeight(this);
        currDate = sdf.format(new Date());

    }

    private void getData() {
        // The presenter replies through setPaperData.
        getPresenter().getNewsPaperCover(currDate);
    }

    @OnClick(R.id.iv_comment_close)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_comment_close:
                ActivitiesAdd.finishAllActivity();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Every finish path, including the close button, leaves with no enter animation and the
     * bottom_end exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.bottom_end);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    /**
     * Because the subscription is sticky, the last posted event is delivered again on each
     * registration in onStart, so the background is restored when the screen returns. A null
     * bitmap falls back to a fixed translucent background color.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getCode() == MessageEvent.Bitmap_SUCC) {
            Bitmap bitmap = (Bitmap) event.getData();
            if (ivBg == null) {
                return;
            }
            if (bitmap != null) {
                ivBg.setImageBitmap(bitmap);
                // The adapter also receives the bitmap when one is present.
                if (newsPaperAdapter!=null) {
                    newsPaperAdapter.setBitmap(bitmap);
                }
            } else {
                ivBg.setBackgroundColor(0xb3343435);
            }
        }
    }



    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * 展示报纸封面图
     */
    @Override
    public void setPaperData(List<LayoutBean> data) {
        // Clears and refills the same list instance that the indicator and adapter hold, so both
        // show identical pages; data must not be null, because addAll throws on null.
        mList.clear();
        mList.addAll(data);
        indiator.setViewTitle(tvDate, mList);
        newsPaperAdapter.setData(mList);
    }

    public void setFontSize() {

    }
}
