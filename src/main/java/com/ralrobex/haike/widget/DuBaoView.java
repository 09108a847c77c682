/*
 * Shows one page image filling the frame and stacks a CoverView over it for each clickable polygon
 * area, then hit-tests touches against those polygons. On down, the first polygon in child order
 * that contains the touch is shaded. On up the shading is cleared, and if the finger moved less
 * than 12 px horizontally the area's news ID goes to the callback. A gesture whose down was within
 * 60 px of the screen's left edge sends its moves to MainActivity's home_viewpager and ends with
 * touchUp.
 */
package com.ralrobex.haike.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brameria.haiwainet.R;
import com.ralrobex.haike.activity.MainActivity;
import com.ralrobex.haike.bean.PagerItem;
import com.ralrobex.haike.utility.MyLog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DuBaoView extends FrameLayout {
    private List<PagerItem.Areas> areas;
    private CoverView selectView = null;
    private static final int ALPHA_DEFAULT = 0x00;
    private static final int ALPHA_CLICKED = 0x50;
    private int pos;
    private float lastX;

    public interface CallBackAction{
        void doAction(String newsid);
    }
    private CallBackAction callBack;

    public DuBaoView(Context context) {
        super(context);
    }

    public DuBaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DuBaoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Child 0 becomes the image and children 1..n the CoverViews in area order; onTouchEvent
     * depends on that layout when it casts children from index 1.
     */
    public void init(PagerItem item){
        if(item != null){
            ImageView imageView  = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
           FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
            addView(imageView , params);
            Picasso.with(getContext()).load(item.img).placeholder(R.drawable.zhanweitu_134).into(imageView);
            areas = item.areas;
            if (areas != null) {
                for (PagerItem.Areas area : areas) {
                    // points is "x,y;x,y;..." in this view's pixels, e.g. "0,0;100,0;100,50" gives
                    // a right triangle; a pair without a comma or with a non-number throws and
                    // ends init.
                    String[] points = area.points.split(";");
                    ArrayList<PointF> pinList = new ArrayList<>();
                    for (int i = 0; i < points.length; i++) {
                        String[] point = points[i].split(",");
                        pinList.add(new PointF(Float.valueOf(point[0]), Float.valueOf(point[1])));
                    }
                    // Added with default FrameLayout params, so each cover fills the frame and its
                    // points match the touch coordinates from getX and getY.
                    CoverView coverView = new CoverView(getContext());
                    coverView.init(pinList,area.newsid);
                    addView(coverView);
                }
            }
        }



    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean onTouchEvent(MotionEvent ev) {
        // Down, up, cancel and edge moves return true so the rest of the gesture keeps arriving;
        // other cases defer to FrameLayout.
        boolean handled = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                MyLog.i("wmm", "touch down");
                // The raw screen X of the down goes into a static field on MainActivity, which is
                // read again on move and up.
                MainActivity.DOWN_POINT_X = ev.getRawX();
                lastX = ev.getX();
                PointF pointF = new PointF();
                pointF.set(lastX, ev.getY());
                // Starts at 1 to skip the image at child 0; the first hit wins, so overlapping
                // areas go to the earlier one.
                for (int i = 1; i < getChildCount(); i++) {
                    CoverView cImageView = (CoverView) getChildAt(i);
                    List<PointF> ps = cImageView.getPs();
                    if (isPolygonContainPoint(pointF, ps)) {
                        MyLog.i("wmm", "isPolygonContainPoint");
                        cImageView.setAlpha(ALPHA_CLICKED);
                        cImageView.setPaintColor(0x55000000);
                        cImageView.invalidate();
                        selectView = cImageView;
                        pos = i;
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (selectView != null) {
                    selectView.setAlpha(ALPHA_DEFAULT);
                    selectView.setPaintColor(Color.TRANSPARENT);
                    selectView.invalidate();
                    // Only a real up that moved less than 12 px horizontally counts as a tap;
                    // cancel just clears the shading.
                    if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(lastX - ev.getX()) < 12) {
                        if (callBack != null) {
                            callBack.doAction(selectView.getNewsID());
                        }
                    }
                    selectView = null;
                }

                if (getContext() instanceof MainActivity) {
                    // 60 is in raw pixels from the screen's left edge.
                    if (MainActivity.DOWN_POINT_X < 60) {
                        MainActivity mainActivity = (MainActivity) getContext();
                        mainActivity.touchUp(false);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (getContext() instanceof MainActivity) {
                    if (MainActivity.DOWN_POINT_X < 60) {
                        MainActivity mainActivity = (MainActivity) getContext();
                        // Moves that began near the edge go to the activity's pager; any other
                        // move falls through into the default case.
                        mainActivity.home_viewpager.onTouchEvent(ev);
                        break;
                    }
                }
                // 其他情况交给父类处理
            default:
                handled = super.onTouchEvent(ev);
                break;
        }
        return handled;
    }

    /**
     * 判断点是否在多边形内
     */
    private boolean isPolygonContainPoint(PointF pointF, List<PointF> vertexPointFs) {
        // Ray casting counts the edges crossed by a ray running right from the point, and an odd
        // count means inside. For the square (0,0),(10,0),(10,10),(0,10) and the point (5,5), only
        // the edge (10,0)-(10,10) crosses, at x = 10 > 5, so the count is 1 and the point is
        // inside. An empty vertex list returns false.
        int nCross = 0;
        for (int i = 0; i < vertexPointFs.size(); i++) {
            PointF p1 = vertexPointFs.get(i);
            PointF p2 = vertexPointFs.get((i + 1) % vertexPointFs.size());
            // 求解 y=p.y 与 p1p2 的交点
            if (p1.y == p2.y) // p1p2 与 y=p.y平行
                continue;
            if (pointF.y < Math.min(p1.y, p2.y)) // 交点在p1p2延长线上
                continue;
            // Excluding the upper end while keeping the lower makes each edge half-open, so a ray
            // through a shared vertex is counted once.
            if (pointF.y >= Math.max(p1.y, p2.y)) // 交点在p1p2延长线上
                continue;
            // 求交点的 X 坐标 --------------------------------------------------------------
            double x = (double) (pointF.y - p1.y) * (double) (p2.x - p1.x) / (double) (p2.y - p1.y) + p1.x;
            if (x > pointF.x)
                nCross++; // 只统计单边交点
        }
        // 单边交点为偶数，点在多边形之外 ---
        return (nCross % 2 == 1);
    }

    public void setCallBack(CallBackAction callBack) {
        this.callBack = callBack;
    }

    class ImageTask extends AsyncTask{
        @Override
        protected Object doInBackground(Object[] params) {
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
        }
    }

    /**
     * Removes the image and every CoverView; nothing shows again until init runs.
     */
    public void onDestory(){
        removeAllViews();
    }
}
