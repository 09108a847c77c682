/*
 * Shows up to three special cards side by side and sizes them so the three fill the screen width.
 * initView runs once at construction and fixes each card's width and the row height. setData then
 * fills the cards from the item's special list in order. A tap on the change area is forwarded to
 * the adapter's search listener.
 */
package com.brameria.haiwainet.ui.home.holder

import android.content.Context
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.util.AppUtils
import com.brameria.haiwainet.framework.util.DensityUtils
import com.brameria.haiwainet.framework.util.ScreenUtil
import com.brameria.haiwainet.framework.widget.video.SpecialCardView
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter
import com.brameria.haiwainet.ui.home.bean.WrapContent
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean

class SpecialVideoHolder(itemView: View, mContext: Context, adapter: BaseViewAdapter) : BaseViewHolder(itemView) {
    @BindView(R.id.subject_card_view1)
    lateinit var specialCardView1: SpecialCardView
    @BindView(R.id.subject_card_view2)
    lateinit var specialCardView2: SpecialCardView
    @BindView(R.id.subject_card_view3)
    lateinit var specialCardView3: SpecialCardView
    var mContext: Context
    var adapter: BaseViewAdapter

    init {
        this.mContext = mContext
        this.adapter = adapter
        ButterKnife.bind(this, itemView)
        initView(itemView)
    }

    private fun initView(itemView: View) {
        // Worked example: on a 1080 px screen where 48 dp is 144 px, each card gets (1080 - 144) /
        // 3 = 312 px, integer division dropping any remainder.
        val itemWidth = (AppUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 48f)) / 3
        val layoutParams1 = specialCardView1.getLayoutParams()
        layoutParams1.width = itemWidth
        specialCardView1.setLayoutParams(layoutParams1)
        val layoutParams2 = specialCardView2.getLayoutParams()
        layoutParams2.width = itemWidth
        specialCardView2.setLayoutParams(layoutParams2)
        val layoutParams3 = specialCardView3.getLayoutParams()
        layoutParams3.width = itemWidth
        specialCardView3.setLayoutParams(layoutParams3)
        val layoutParamsLin = itemView.getLayoutParams()
        // Row height follows a 146:109 card ratio plus 62 dp. Multiplying before dividing keeps
        // precision: 312 * 146 / 109 = 417, plus 186 px at density 3 gives 603.
        layoutParamsLin.height = itemWidth * 146 / 109 + ScreenUtil.dip2px(mContext, 62f)
        itemView.layoutParams = layoutParamsLin
    }

    @OnClick(R.id.lin_change)
    fun click(view: View) {
        when (view.id) {
            R.id.lin_change -> {
                // With no listener set on the adapter, the tap does nothing.
                if (adapter.getOnSearchHaikeListener() != null) {
                    adapter.getOnSearchHaikeListener().onSearchHaike()
                }
            }
        }
    }

    override fun setData(content: WrapContent?, position: Int) {
        // Content that is not a BaseSearchBean, or a special list that is not a MutableList,
        // yields null and binds nothing, leaving the cards as they were.
        val bean = if (content is BaseSearchBean) content else null
        val list = bean?.getSpecialList() as? MutableList<BaseSearchBean>
        if (list != null && list.isNotEmpty()) {
            if (null != list[0]) {
                specialCardView1.setData(list[0], adapter)
            }
            // A list of fewer than three fills only the leading cards; the rest keep earlier data,
            // and any items past the third are ignored.
            if (list.size > 1 && null != list[1]) {
                specialCardView2.setData(list[1], adapter)
            }
            if (list.size > 2 && null != list[2]) {
                specialCardView3.setData(list[2], adapter)
            }
        }
    }

    override fun setData(payloads: MutableList<Any>?) {
    }

}
