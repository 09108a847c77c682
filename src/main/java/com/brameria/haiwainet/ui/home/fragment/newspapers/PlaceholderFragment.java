/*
 * Shows one newspaper page: the page image in ivImg and, stacked over it in llLinear, one
 * full-size MyButton per article, each with a polygon built from the item's points string. The
 * isHw argument selects hwBean or bean and also sets the padding and the touch handling.
 * dealLogicAfterInits must run before addBtnShade because it creates the gesture detector and the
 * overlay list; afterwards removeBtnShade and addBtnShade are called as a pair to rebuild the
 * overlays. A touch on any overlay is hit-tested against every overlay polygon, and the match is
 * highlighted through the shared selectView. If the touch is released close to where it was
 * pressed, the matched item's news detail screen opens.
 */
package com.brameria.haiwainet.ui.home.fragment.newspapers;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.GestureDetectorCompat;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.contant.Constants;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.newspapers.MyButton;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutItemBean;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;
import com.brameria.haiwainet.ui.utils.TransitIntent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A newspaper page fragment showing the page image with touchable article areas.
 */
public class PlaceholderFragment extends
        BaseFragment<TestModel, TestView, TestPresenter> implements
        TestView {
    /**
     * The fragment argument keys.
     */
    private static final String ARG_SECTION_NUMBER = "section_number", ARG_SECTION_TYPE = "type", ARG_SECTION_BEAN = "bean"
            , ARG_SECTION_HWBEAN = "hwbean";

    /**
     * Written by the overlay touch listeners from the item of whichever button receives the touch.
     * The HW listener fills all four values, the other listener only the id.
     */
    private String mCurrentNewsid = "", mCurrentDetailUrl = "", mCurrentShareUrl = "", mCurrentShareTitle = "";

    private ImageView ivImg;
    private RelativeLayout llLinear;
    private int number;
    /**
     * bean is used when isHw is false and hwBean when it is true. Each holds the page image and
     * the article items.
     */
    private LayoutBean bean, hwBean;
    private boolean isHw;
    /**
     * Overlay whose polygon contained the last ACTION_DOWN point. It supplies the item opened on
     * release and is cleared on ACTION_UP or ACTION_CANCEL.
     */
    private MyButton selectView;
    /**
     * Receives every touch event that reaches an overlay listener.
     */
    private GestureDetectorCompat mDetector;
    /**
     * Overlays created by addBtnShade, kept so that removeBtnShade can take exactly those views
     * out of llLinear.
     */
    private List<MyButton> mBtnShadeList;

    /**
     * Returns a new instance of this fragment for the given section number.
     */
    public static PlaceholderFragment newInstance(int sectionNumber,
                                                  boolean isHw, LayoutBean bean, LayoutBean hwBean) {
        // The beans are stored as Serializable arguments and read back in initView, where isHw
        // decides which of them is used.
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putBoolean(ARG_SECTION_TYPE, isHw);
        args.putSerializable(ARG_SECTION_BEAN, bean);
        args.putSerializable(ARG_SECTION_HWBEAN, hwBean);
        fragment.setArguments(args);
        return fragment;
    }

    public PlaceholderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.fragment_layout, container, false);
        return mView;
    }

    @Override
    public void initView(View aty) {
        // Without arguments, number, bean and hwBean keep their defaults and isHw stays false.
        // With arguments, a missing type flag defaults to true.
        Bundle bundle = getArguments();
        if (bundle != null) {
            number = bundle.getInt(ARG_SECTION_NUMBER);
            isHw = bundle.getBoolean(ARG_SECTION_TYPE, true);
            bean = (LayoutBean) bundle.getSerializable(ARG_SECTION_BEAN);
            hwBean = (LayoutBean) bundle.getSerializable(ARG_SECTION_HWBEAN);
        }
        // Views are looked up on mView, which onCreateView sets, so onCreateView must run first.
        ivImg = (ImageView) mView.findViewById(R.id.iv_img);
        llLinear = (RelativeLayout) mView.findViewById(R.id.ll_linear);
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
    }

    /**
     * Builds one overlay for each item that has a points string; items with null or empty points
     * get no touch area. Each overlay fills llLinear and is drawn over the earlier ones, so
     * touches reach the newest overlay first, and the polygon, not the view bounds, decides a hit.
     * Requires mBtnShadeList and mDetector from dealLogicAfterInits.
     */
    public void addBtnShade() {
        if (!isHw) {
            // With no bean or no items, nothing is added and any existing overlays stay in place.
            if (bean == null || bean.getItems() == null || bean.getItems().size() == 0) {
                return;
            }
            for (int j = 0; j < bean.getItems().size(); j++) {
                final LayoutItemBean item = bean.getItems().get(j);

                if (!TextUtils.isEmpty(item.getPoints())) {
                    getXYfromStr(item.getPoints());
                    ArrayList<PointF> pointlist = getPointListFromPointStr(
                            item.getPoints());
                    final MyButton btn = new MyButton(mActivity);
                    // The button keeps the polygon and its item, which getSelectView later reads
                    // back through getPs and getItemBean.
                    btn.init(pointlist, item);
                    btn.setBackgroundColor(Color.TRANSPARENT);
                    btn.setOnTouchListener(new View.OnTouchListener() {
                        private float lastX, lastY;

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            btn.setEnabled(true);
                            mCurrentNewsid = item.getMyId();
                            // Every event is also passed to the gesture detector, whose
                            // MyGestureListener records the press and release positions.
                            mDetector.onTouchEvent(event);
                            int action = event.getAction();
                            // ACTION_MASK removes the pointer index bits so the switch compares
                            // only the action code.
                            switch (action & MotionEvent.ACTION_MASK) {
                                case MotionEvent.ACTION_DOWN:
                                    lastX = event.getX();
                                    lastY = event.getY();
                                    // Returning true only when the hit test finds a polygon makes
                                    // this view receive the rest of the gesture. A miss returns
                                    // false, so the press falls through to the views beneath,
                                    // where each overlay repeats the test.
                                    if (getSelectView(event)) {
                                        if (selectView != null) {
                                            // Paints the matched polygon with tans_0 as pressed
                                            // feedback until the release.
                                            selectView.setPaintColor(getResources().getColor(
                                                    R.color.tans_0));
                                            selectView.invalidate();
                                        }
                                        return true;
                                    }
                                    break;

                                case MotionEvent.ACTION_MOVE:

                                    break;

                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL: {
                                    // selectView is null if no ACTION_DOWN hit is pending, and
                                    // then a release opens nothing.
                                    if (selectView != null) {
                                        // Example of the tap test below: a press at (100, 200) and
                                        // a release at (108, 195) differ by 8 and 5, both under
                                        // 12, so the detail screen opens; a drift of 12 pixels on
                                        // either axis does not open it.
                                        selectView.setPaintColor(Color.TRANSPARENT);
                                        selectView.invalidate();
                                        // A release close to the press point counts as a tap
                                        if (Math.abs(lastX - event.getX()) < 12
                                                && Math.abs(lastY - event.getY()) < 12) {
                                            LayoutItemBean itemBean = selectView.getItemBean();
                                            // The item opened is the one found by the hit test,
                                            // not necessarily this button's item.
                                            clickToDetail(itemBean.getContentCode());
                                        }
                                        // Clearing the selection ends this gesture, so a later
                                        // release cannot reuse it.
                                        selectView = null;
                                    }
                                    break;
                                }

                                default:
                                    break;
                            }
                            // All other events return false, ACTION_UP included. The rest of the
                            // gesture still reaches this view because it returned true on
                            // ACTION_DOWN.
                            return false;
                        }
                    });
                    RelativeLayout.LayoutParams layoutParams_title = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    mBtnShadeList.add(btn);
                    llLinear.addView(btn, layoutParams_title);
                }
            }
        } else {
            // Same flow as the branch above, except that each touch also records the item's link
            // and title, the buttons are added before their listener is set, and a tap opens
            // through clickToHWDetail.
            if (hwBean == null || hwBean.getItems() == null || hwBean.getItems().size() == 0) {
                return;
            }
            for (int j = 0; j < hwBean.getItems().size(); j++) {

                final LayoutItemBean item = hwBean.getItems().get(j);

                if (!TextUtils.isEmpty(item.getPoints())) {
                    getXYfromStr(item.getPoints());
                    ArrayList<PointF> pointlist = getPointListFromPointStr(
                            item.getPoints());
                    final MyButton btn = new MyButton(mActivity);
                    btn.init(pointlist, item);
                    btn.setBackgroundColor(Color.TRANSPARENT);
                    RelativeLayout.LayoutParams layoutParams_title = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    mBtnShadeList.add(btn);
                    llLinear.addView(btn, layoutParams_title);
                    btn.setOnTouchListener(new View.OnTouchListener() {
                        private float lastX, lastY;

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            mCurrentNewsid = item.getMyId();
                            mCurrentDetailUrl = item.getNewsLink();
                            mCurrentShareUrl = item.getNewsLink();
                            mCurrentShareTitle = item.getTitle();
                            mDetector.onTouchEvent(event);
                            int action = event.getAction();
                            switch (action & MotionEvent.ACTION_MASK) {
                                case MotionEvent.ACTION_DOWN:
                                    lastX = event.getX();
                                    lastY = event.getY();
                                    if (getSelectView(event)) {
                                        if (selectView != null) {
                                            selectView.setPaintColor(getResources().getColor(
                                                    R.color.tans_0));
                                            selectView.invalidate();
                                        }
                                        return true;
                                    }
                                    break;

                                case MotionEvent.ACTION_MOVE:

                                    break;

                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL: {
                                    if (selectView != null) {
                                        selectView.setPaintColor(Color.TRANSPARENT);
                                        selectView.invalidate();
                                        // A release close to the press point counts as a tap
                                        if (Math.abs(lastX - event.getX()) < 12
                                                && Math.abs(lastY - event.getY()) < 12) {
                                            LayoutItemBean itemBean = selectView.getItemBean();
                                            // As in the other branch, the item comes from the
                                            // hit-tested overlay, and its content code becomes the
                                            // id that is passed on.
                                            clickToHWDetail(itemBean.getContentCode(), itemBean.getNewsLink(), itemBean.getNewsLink(), itemBean.getTitle());
                                        }
                                        selectView = null;
                                    }
                                    break;
                                }

                                default:
                                    break;
                            }
                            return false;
                        }
                    });
                }
            }
        }
    }

    /**
     * Removes only the views tracked in mBtnShadeList, then empties the list. It does nothing when
     * the list is null or empty, so it may run before dealLogicAfterInits.
     */
    public void removeBtnShade() {
        if (mBtnShadeList == null || mBtnShadeList.size() == 0) {
            return;
        }
        for (int j = 0; j < mBtnShadeList.size(); j++) {
            View v = mBtnShadeList.get(j);
            llLinear.removeView(v);
        }
        mBtnShadeList.clear();
    }


    @Override
    public void dealLogicAfterInits() {
        // Both are created here, before addBtnShade runs at the end of this method, because
        // addBtnShade and its listeners use them.
        mDetector = new GestureDetectorCompat(mActivity, new MyGestureListener());
        mBtnShadeList = new ArrayList<MyButton>();
        LogUtils.d("llNewspapersHeight=3=" + AppUtils.getMeasureHeight(llLinear));
        if (isHw) {
            if (hwBean != null) {
                // HW pages get 12/18/12/46 dp padding and the other layout gets 22/34/22/50 dp
                // (left, top, right, bottom). Overlays fill the padded area of llLinear, so
                // polygon points are relative to that inset.
                llLinear.setPadding(ScreenUtil.dip2px(mActivity, 12), ScreenUtil.dip2px(mActivity, 18), ScreenUtil.dip2px(mActivity, 12), ScreenUtil.dip2px(mActivity, 46));
                GlideUtil.showPaperImage(hwBean.getPagePic(), ivImg);
            }
        } else {
            if (bean != null) {
                llLinear.setPadding(ScreenUtil.dip2px(mActivity, 22), ScreenUtil.dip2px(mActivity, 34), ScreenUtil.dip2px(mActivity, 22), ScreenUtil.dip2px(mActivity, 50));
                GlideUtil.showPaperImage(bean.getPagePic(), ivImg);
            }
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImg
                .getLayoutParams();
        // The image gets the fixed Constants.PAPER_WIDTH by PAPER_HEIGHT size whether or not a
        // bean is present.
        layoutParams.height = Constants.PAPER_HEIGHT;
        layoutParams.width = Constants.PAPER_WIDTH;
        ivImg.setLayoutParams(layoutParams);
        // Builds the overlays for the first time. Later rebuilds come from the pager fragment's
        // onPageSelected through removeBtnShade and addBtnShade.
        addBtnShade();
    }

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }

    @Override
    public TestModel createModel() {
        return new TestImpl();
    }

    /**
     * Returns the bounding box {minX, maxX, minY, maxY} of the points, clamped to the screen size.
     */
    public int[] getXYfromStr(String xy) {
        int[] PointList = new int[4];
        ArrayList<Integer> listX = new ArrayList<Integer>();
        ArrayList<Integer> listY = new ArrayList<Integer>();
        String mXYstr = xy;
        // The input is "x,y" pairs joined by ";". On a 1080-pixel-wide screen,
        // "10,20;1200,40;5,90" sorts X to 5, 10, 1200 and Y to 20, 40, 90, which gives {5, 1080,
        // 20, 90}.
        String[] tmpStrs = mXYstr.split(";");

        for (int i = 0; i < tmpStrs.length; i++) {
            String[] tmpECXY = tmpStrs[i].split(",");
            listX.add(Integer.valueOf(StringUtil.setIntText(tmpECXY[0])));
            // A pair without a comma adds an X but no Y, so the two lists can differ in length.
            if (tmpECXY.length > 1) {
                listY.add(Integer.valueOf(StringUtil.setIntText(tmpECXY[1])));
            }
        }
        Collections.sort(listX);
        Collections.sort(listY);

        if (listX.size() > 0) {
            PointList[0] = listX.get(0);
        }
        if (listX.size() >= 1
                && listX.get(listX.size() - 1) > AppUtils.getScreenWidth(mActivity)) {
            PointList[1] = AppUtils.getScreenWidth(mActivity);
        } else if (listX.size() >= 1) {
            PointList[1] = listX.get(listX.size() - 1);
        }
        // listY must hold at least one value here; if it is empty, get(0) throws
        // IndexOutOfBoundsException.
        PointList[2] = listY.get(0);
        if (listX.size() >= 1
                && listY.get(listY.size() - 1) > AppUtils.getScreenHeight(mActivity)) {
            PointList[3] = AppUtils.getScreenHeight(mActivity);
        } else if (listX.size() >= 1) {
            PointList[3] = listY.get(listY.size() - 1);
        }

        return PointList;
    }

    private ArrayList<PointF> getPointListFromPointStr(String pointStr) {
        String[] tmpStrs = pointStr.split(";");
        ArrayList<PointF> pointList = new ArrayList<PointF>();
        // Reading tmpStrs[1] and tmpStrs[2] needs at least three pairs, each containing a comma.
        // Fewer throw ArrayIndexOutOfBoundsException, and non-numeric parts throw
        // NumberFormatException.
        int width = Integer.parseInt(tmpStrs[2].split(",")[1]);
        int height = Integer.parseInt(tmpStrs[1].split(",")[1]);
        // Points keep the order of the string. Consecutive points form the polygon's edges, and
        // isPolygonContainPoint joins the last point back to the first.
        for (int i = 0; i < tmpStrs.length; i++) {
            String[] tmpECXY = tmpStrs[i].split(",");
            pointList.add(new PointF(Float.valueOf(tmpECXY[0]), Float
                    .valueOf(tmpECXY[1])));
        }
        return pointList;
    }

    /**
     * Stores the earliest-added overlay whose polygon contains the event's point in selectView. A
     * miss leaves selectView unchanged. Every child after index 0 must be a MyButton, or the cast
     * throws ClassCastException.
     */
    private boolean getSelectView(MotionEvent ev) {
        PointF pointF = new PointF();
        pointF.set(ev.getX(), ev.getY());
        // Child 0 is the page image; the article buttons follow it
        for (int i = 1; i < llLinear.getChildCount(); i++) {
            MyButton view = (MyButton) llLinear.getChildAt(i);
            if (isPolygonContainPoint(pointF, view.getPs())) {
                selectView = view;
                return true;
            }
        }
        return false;
    }

    /**
     * Ray casting: the point lies inside when a ray from it crosses an odd number of edges.
     */
    private boolean isPolygonContainPoint(PointF p, List<PointF> ps) {
        // Example: square (0,0), (10,0), (10,10), (0,10) and p = (5,5). Both horizontal edges are
        // skipped, the right edge crosses at x 10 > 5 and toggles hit, and the left edge crosses
        // at x 0 and does not, so the result is true.
        boolean hit = false;
        for (int i = 0; i < ps.size(); i++) {
            PointF A = ps.get(i), B = ps.get((i + 1) % ps.size());
            // Skipping horizontal edges also keeps the division below from dividing by zero.
            if (A.y == B.y) {
                continue;
            }
            // Each edge covers y in [min, max), so a vertex shared by two edges is counted once.
            if (p.y < Math.min(A.y, B.y)) {
                continue;
            }
            if (p.y >= Math.max(A.y, B.y)) {
                continue;
            }
            // This is the edge's x at height p.y, computed in double; the edge toggles hit only
            // when that crossing lies strictly to the right of p.
            if ((double) (p.y - A.y) * (double) (B.x - A.x)
                    / (double) (B.y - A.y) + A.x > p.x) {
                hit = !hit;
            }
        }
        return hit;
    }

    /**
     * Passes the content code under the key "id" to TransitIntent.intentNewsDetailsActivity.
     */
    public void clickToDetail(String newsId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", newsId);
        TransitIntent.intentNewsDetailsActivity(bundle);
    }

    /**
     * Builds the same bundle as clickToDetail, holding only newsId under "id".
     */
    public void clickToHWDetail(String newsId, String link, String previewLink, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("id", newsId);
        TransitIntent.intentNewsDetailsActivity(bundle);
    }

    /**
     * Receives every overlay touch event. onDown stores the press position and onSingleTapUp the
     * release position, and each callback returns the SimpleOnGestureListener default.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        private double downX, downY, upX, upY;

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            upX = e.getX();
            upY = e.getY();
            if (Math.abs(upX - downX) < 5) {
                if (Math.abs(upY - downY) < 5) {
                }
            }
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {

            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onDown(MotionEvent e) {

            downX = e.getX();
            downY = e.getY();

            return super.onDown(e);
        }

    }
}
