/*
 * Feeds pages of circles to a ViewPager2, each showing a cover image and the circle's name. A tap
 * on a page opens that circle's detail screen by its id. A null list shows no pages. setData swaps
 * the list and refreshes every page.
 */
package com.brameria.haiwainet.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.util.GlideUtil
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.framework.widget.RoundAngleImageView
import com.brameria.haiwainet.ui.circle.bean.CircleBean
import com.brameria.haiwainet.ui.utils.TransitIntent

class ViewPager2Adapter(
    private var circleBeanList: List<CircleBean>?
) : RecyclerView.Adapter<ViewPager2Adapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(circleBean: CircleBean) {
            // 这里可以完成ViewPager项目的初始化工作
            GlideUtil.showImage(circleBean.cover, itemView.findViewById<RoundAngleImageView>(R.id.cover_image))
            itemView.findViewById<TextView>(R.id.circle_title).text = StringUtil.setStrText(
                circleBean.circleName
            )
            // The listener is replaced on each bind, so a recycled page opens the circle it
            // currently shows.
            itemView.setOnClickListener {
                TransitIntent.intentCircleDetailActivtiy (circleBean.id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.pager_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null list never reaches this call because the count is then 0. The blank CircleBean
        // fallback only keeps the expression non-null.
        holder.bind(circleBeanList?.get(position) ?: CircleBean())
    }

    override fun getItemCount(): Int = circleBeanList?.size ?: 0

    fun setData(circleBeanList: List<CircleBean>?){
        this.circleBeanList = circleBeanList
        // A full refresh is used because the old and new lists are not compared.
        notifyDataSetChanged()
    }

}
