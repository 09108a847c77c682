/*
 * Binds an item exactly as HorImg1Holder does, then makes the special tag visible, so every item
 * in this holder shows it; payload-only updates do nothing.
 */
package com.brameria.haiwainet.ui.home.holder

import android.content.Context
import android.view.View
import com.brameria.haiwainet.ui.home.adapter.HorBaseViewAdapter
import com.brameria.haiwainet.ui.home.bean.WrapContent

class HorSpecialHolder(itemView: View?, context: Context?, adapter: HorBaseViewAdapter?) : HorImg1Holder(itemView, context, adapter) {
    override fun setData(content: WrapContent?, position: Int) {
        super.setData(content,position)
        horSpecialTag.setVisibility(View.VISIBLE)
    }
    override fun setData(payloads: List<Any>?) {
    }

}
