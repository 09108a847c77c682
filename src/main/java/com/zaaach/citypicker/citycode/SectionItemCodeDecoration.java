/*
 * Draws section headers for a RecyclerView of AddressDictionaryBean rows. getItemOffsets reserves
 * a band of mSectionHeight above each row that starts a section, and onDraw paints the header into
 * that band beneath the rows. onDrawOver paints a sticky copy of the first visible row's section
 * at the top, which is pushed up as the next section arrives. Offsets and inline drawing must use
 * the same conditions, or headers overlap rows or leave blank gaps. All three read the shared
 * search flag from Utils: in search mode every section change gets a header, while normal mode
 * handles the first two rows specially and shows no sticky header while row 0 is first visible.
 */
package com.zaaach.citypicker.citycode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaaach.citypicker.R;
import com.zaaach.citypicker.utils.ScreenUtils;
import com.zaaach.citypicker.utils.Utils;

import java.util.List;

/**
 * 分组的title的悬浮实现类
 */
public class SectionItemCodeDecoration extends RecyclerView.ItemDecoration {
    // 分组背景的画笔
    private Paint mBgPaint;
    // 分组title的画笔
    private TextPaint mTextPaint;

    /**
     * Scratch rectangle reused by getTextBounds; onDrawOver uses its height to centre the sticky
     * title vertically.
     */
    private Rect mBounds;

    private int mSectionHeight;
    private int mBgColor;
    private int mTextColor;
    private int mTextSize;
    /**
     * Gap in pixels (12dp) between an inline header's text baseline and the top of its row.
     */
    private int marginBottom;
    private List<AddressDictionaryBean> mData;
    /**
     * Set when row 0 is visited in normal mode so that row 1 repeats row 0's title; being a field,
     * it lives across frames and is cleared when row 1 draws or any later row is visited.
     */
    private boolean isFirst;

    /**
     * Replaces only the list reference and triggers no redraw, so new data shows on the next
     * layout or draw pass.
     */
    public void setData(List<AddressDictionaryBean>mData){
        this.mData=mData;
    }


    public SectionItemCodeDecoration(Context context, List<AddressDictionaryBean>mData) {
        super();
        this.mData = mData;
        marginBottom = ScreenUtils.dip2px(context, 12);
        mBgColor = context.getResources().getColor(R.color.cp_color_section_bg);
        // 获取分组标题的高度、文字大小，颜色
        mSectionHeight = context.getResources().getDimensionPixelSize(R.dimen.cp_section_height);
        mTextSize = context.getResources().getDimensionPixelSize(R.dimen.cp_section_text_size);
        mTextColor = context.getResources().getColor(R.color.cp_color_gray);

        // 创建背景画笔、文字画笔
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(Color.parseColor("#FFFFFF"));
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        mBounds = new Rect();
    }


    // 绘制分组标题，之所以在ItemDecoration中进行该项操作，是由于在ItemDecoration中画的内容
    // 画在Item布局的下方，不会覆盖Item内容
    // 但是需要计算好偏移量（在getItemOffsets()中进行）
    // c对应canvas，parent对应RecyclerView
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // 获取RecyclerView的左右边界
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // 遍历RecyclerView中所有可见的item，若其为分组头部，则画出相应标题
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewLayoutPosition();

            // Rows whose layout position has no matching data entry are skipped, and so is every
            // row while the list is null or empty.
            if (mData == null || mData.isEmpty()||position>mData.size()-1||position<=-1) continue;
            // position>0时判断是否是分组中的第一条
            if(Utils.getIsSearch()){
                if(position<0)return;
                // Search mode: row 0 and any row whose section differs from the previous row's get
                // a header, e.g. sections A, A, B put headers above rows 0 and 2.
                if(position==0){
                    drawSection(c,left,right,view,params,0);
                }else {
                   if(mData.get(position).getSection()!=null&&!mData.get(position).getSection().equals(mData.get(position-1).getSection())){
                       drawSection(c,left,right,view,params,position);
                   }

                }
            }else{
                 // Normal mode: a row 0 whose section is "A" draws nothing itself and only sets
                 // isFirst, so the "A" title is drawn above row 1 instead.
                 if(position>=1||!mData.get(position).getSection().equals("A")){
                     if(position==0){
                         isFirst=true;
                         drawSection(c,left,right,view,params,0);
                     }else if(position==1&&isFirst){
                         drawSection(c,left,right,view,params,0);
                         isFirst=false;
                     }else {
                         isFirst=false;
                         if(mData.get(position).getSection()!=null&&!mData.get(position).getSection().equals(mData.get(position-1).getSection())){
                             drawSection(c,left,right,view,params,position);
                         }
                     }
                 }else{
                     isFirst=true;
                 }

            }

        }
    }

    /**
     * Paints the header band in the gap left by getItemOffsets, from mSectionHeight above the
     * row's top margin down to that margin, and writes the section text of data entry position
     * 12dp above the row; position may differ from the row's own position.
     */
    private void drawSection(Canvas c, int left, int right, View view, RecyclerView.LayoutParams params, int position) {
        // 画该分组的背景
        c.drawRect(left, view.getTop() - params.topMargin - mSectionHeight, right,
                view.getTop() - params.topMargin, mBgPaint);
        // 画该分组的第一条数据的标题
        mTextPaint.getTextBounds(mData.get(position).getSection(),0, mData.get(position).getSection().
                length(),mBounds);

        // The row's own left padding is used as an absolute x on the canvas.
        c.drawText(mData.get(position).getSection(), view.getPaddingLeft(),
                view.getTop() - params.topMargin - (marginBottom), mTextPaint);
    }


    // 绘制吸顶的section，重写该方法，是由于在该方法中进行绘制的内容会在Item布局的上方，
    // 会覆盖Item布局的内容，利用这一点，能够实现滑动到顶部的时候，每个分组会有个标题在
    // 最顶部显示，当划上去的时候，会有一个推挤效果
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // 获取当前第一个可见Item项
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();

        // No sticky header while no row is visible (-1), and in normal mode also while row 0 is
        // first visible.
        if(Utils.getIsSearch()){
            if(position<0)return;
        }else{
            if(position<1)return;
        }



        if(mData==null||mData.isEmpty())return;
        // 获取当前第一项的分组条目
        String groupId = mData.get(position).getSection();
        if (groupId == null) return;
        // The first visible row supplies the push-up measurement and the text x position.
        View view = parent.findViewHolderForLayoutPosition(position).itemView;

        // 是否要偏移，若下一分组与当前分组不同的话
        boolean flag = false;
        // Push-up: when the next row starts another section and the first row's bottom (top +
        // height) is above mSectionHeight, the canvas shifts up by the shortfall; e.g.
        // mSectionHeight 40, top -30, height 50 gives bottom 20 and shift -20, so the sticky band
        // spans -20 to 20 and meets the incoming header.
        if (position + 1 < mData.size() && groupId != null && !groupId.equals(mData.get(position + 1).getSection())
                && (view.getHeight() + view.getTop()) < mSectionHeight) {
            // 要进行偏移，此时偏移量为当前第一个可见项的高度+top(top为负值，这里只是做一个加法，即高度-自身的绝对值)-标题的高度。
            c.save();
            flag = true;
            c.translate(0, view.getHeight() + view.getTop() - mSectionHeight);
        }

        // 绘制该分组的背景
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + mSectionHeight, mBgPaint);
        // 绘制该分组的文字
        mTextPaint.getTextBounds(groupId, 0, groupId.length(), mBounds);
        // Baseline puts the text near the band's vertical centre; with mSectionHeight 40 and text
        // height 14 it is paddingTop + 40 - (20 - 7) = paddingTop + 27.
        c.drawText(groupId, view.getPaddingLeft(), parent.getPaddingTop() + mSectionHeight - (mSectionHeight / 2 - mBounds.height() / 2),
                mTextPaint);

        // 绘制结束后要将偏移量重置，否则会影响所有的item项的布局
        if (flag) {
            c.restore();
        }
    }

    // 设置分组标题的高度
    // 由于getItemOffsets方法作用是设置某个item矩形四周的间距，因此此处为只是上方设置空间
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Same guards as onDraw: positions without a data entry get no inset.
        if (mData == null || mData.isEmpty()||pos>mData.size()-1||pos<=-1) return;
        if(Utils.getIsSearch()){
            if(pos<0)return;
            if(pos==0){
                outRect.set(0,mSectionHeight,0,0);
            }else {
                if(mData.get(pos).getSection()!=null&&!mData.get(pos).getSection().equals(mData.get(pos-1).getSection())){
                    outRect.set(0,mSectionHeight,0,0);
                }
            }
        }else{
            // Normal mode: row 0 in section "A" gets no inset, matching onDraw, which draws that
            // title above row 1 instead.
            if(pos<1&&mData.get(pos).getSection().equals("A")) return;
            if(pos<=1){
                // Positions 0 and 1 always get header space in normal mode, because onDraw draws the
                // first section's title above them.
                outRect.set(0,mSectionHeight,0,0);
            }else{
                // Past row 1, an inset appears only where the section changes from the previous
                // row; a null section never gets one.
                if(mData.get(pos).getSection()!=null&&!mData.get(pos).getSection().equals(mData.get(pos-1).getSection())){
                    outRect.set(0,mSectionHeight,0,0);
                }
            }
        }


    }
}
