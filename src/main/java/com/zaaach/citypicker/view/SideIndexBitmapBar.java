/*
 * Side index bar over the 27 entries A to Z and #, which paints only the selected entry: a marker
 * bitmap with its letter drawn over it. setIndexItem selects an entry by its text and redraws;
 * text not in the list gives -1, and then nothing is drawn. Row height and top offset are fixed on
 * the first size change, and onDraw places the marker and letter from them, so the view has to be
 * laid out before a selection draws in the right place.
 */
package com.zaaach.citypicker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zaaach.citypicker.R;
import com.zaaach.citypicker.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * select city bitmap side bar include A- Z and #
 */
public class SideIndexBitmapBar extends View {

    private Context context;

    // default index items
    private static final String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K","L","M","N",
            "O","P","Q","R","S","T","U","V","W","X","Y","Z","#"};

    // current select item color
    private int mTextTouchedColor;

    // text item height
    private float mItemHeight;

    // right margin
    private int mRightMargin;

    private int mHeight;

    private float mBitmapTextPaintSize;

    private float mTopMargin;

    /**
     * Set after the first onSizeChanged, so later size changes keep the original measurements.
     */
    private boolean isCertain;

    // index Bitmap
    private Bitmap bitmap;

    // bitmap paint
    private Paint bitmapPaint;
    // text paint
    private Paint bitmapTextPaint;

    /**
     * Only ever built here with top and bottom both 0, so its height adds nothing to the letter
     * baseline in onDraw.
     */
    private Rect rect;

    /**
     * Never added to a layout; only its paint is used to measure letter width.
     */
    private TextView textView;

    // index data
    private List<String> mIndexItems;

    // current index
    private int mCurrentIndex = -1;

    public SideIndexBitmapBar(Context context) {
        this(context, null);
    }

    public SideIndexBitmapBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBitmapBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setIndexItem(String str) {
        // indexOf is case-sensitive and gives -1 for text outside the items, which removes the
        // marker.
        mCurrentIndex = mIndexItems.indexOf(str);
        invalidate();
    }

    private void init(Context context) {
        this.context=context;
        textView = new TextView(context);
        mIndexItems = new ArrayList<>();
        mIndexItems.addAll(Arrays.asList(DEFAULT_INDEX_ITEMS));
        mRightMargin = ScreenUtils.dip2px(context, 7);

        mBitmapTextPaintSize=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());


        // text selected color
        mTextTouchedColor = context.getResources().getColor(R.color.cp_color_gray_dark);

        bitmapTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        bitmapTextPaint.setTextSize(mBitmapTextPaintSize);
        bitmapTextPaint.setColor(mTextTouchedColor);

        bitmapPaint= new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // Marker image drawn behind the selected letter; the cast requires the resource to load as
        // a BitmapDrawable.
        BitmapDrawable bd = (BitmapDrawable) context.getResources().getDrawable(R.mipmap.fu);
        bitmap = bd.getBitmap();
        rect=new Rect(0,0,mRightMargin,0);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mIndexItems.size(); i++) {
            String indexItem = mIndexItems.get(i);
            int rectHeight = rect.height();
            if (i == mCurrentIndex){
                // The marker's top sits at mItemHeight * i, while the letter below also adds
                // mTopMargin.
                canvas.drawBitmap(bitmap,0,mItemHeight*i,bitmapPaint);
                float measureText = textView.getPaint().measureText(indexItem);
                // Centres the letter over the bitmap width less 6dp; e.g. a 120px bitmap, 6dp =
                // 18px at density 3 and a 30px letter give x = (120 - 18 - 30) / 2 = 36.
                float mx = (bitmap.getWidth() -ScreenUtils.dip2px(context,6)- measureText) / 2;
                // Baseline is mTopMargin + half a row + i rows + 1dp; with the values from
                // onSizeChanged (row 35.21, margin 49.29, density 3), row 0 gets 49.29 + 17.6 + 3
                // ≈ 69.9.
                canvas.drawText(indexItem, mx, mTopMargin +  mItemHeight / 2 + mItemHeight*i+rectHeight/2+ScreenUtils.dip2px(context,1), bitmapTextPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!isCertain){
            super.onSizeChanged(w, h, oldw, oldh);
            // Takes the larger of new and old height; on the first call oldh is 0, so this is the
            // new height.
            mHeight = Math.max(h,oldh);
            float top =28f*context.getResources().getDisplayMetrics().density+0.5f;
            // Reserves 28dp (+0.5px) at the top, splits the rest into 26 steps for 27 items, and
            // starts the rows one step above that reserve; e.g. 1000px at density 3: top 84.5, row
            // (1000 - 84.5) / 26 ≈ 35.21, margin ≈ 49.29.
            mItemHeight = (mHeight-top)/(mIndexItems.size()-1);
            mTopMargin = top - mItemHeight;
            isCertain=true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
