/*
 * A RecyclerView whose measured height can be capped through setMaxHeight; with the default of 0
 * it measures like a plain RecyclerView.
 */
package com.brameria.haiwainet.framework.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.brameria.haiwainet.R

class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =  R.attr.recyclerViewStyle
) : RecyclerView(context, attrs, defStyleAttr) {

    private var maxHeight = 0

    fun getMaxHeight(): Int {
        return maxHeight
    }



    /**
     * The new value applies at the next measure pass.
     */
    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // A positive cap replaces the parent's height spec with AT_MOST maxHeight. With a cap of
        // 600, a list whose content is 900 tall is measured at 600 and scrolls, and the parent's
        // own height limit is not used.
        if (maxHeight > 0) {
            super.onMeasure(
                widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            )
        } else {
            super.onMeasure(widthSpec, heightSpec)
        }
    }
}
