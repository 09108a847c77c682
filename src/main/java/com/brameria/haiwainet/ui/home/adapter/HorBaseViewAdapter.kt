/*
 * Builds the horizontal list of content cards, choosing a holder class from each AdBean's
 * ContentDetailsType. The list may be null, and so may any of its elements. A null list counts as
 * empty. A null element is both typed and bound as a blank AdBean, so the type and the data always
 * agree. Each holder is given this adapter, so it can reach the search text and setSearchTextLight
 * to highlight matches in titles.
 */
package com.brameria.haiwainet.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.ui.home.bean.WrapContent
import com.brameria.haiwainet.ui.home.bean.newspapers.AdBean
import com.brameria.haiwainet.ui.home.holder.BaseViewHolder
import com.brameria.haiwainet.ui.home.holder.ContentDetailsType
import com.brameria.haiwainet.ui.home.holder.HorCircleHodler
import com.brameria.haiwainet.ui.home.holder.HorImg1Holder
import com.brameria.haiwainet.ui.home.holder.HorSpecialHolder
import com.brameria.haiwainet.ui.home.holder.HorTopicHodler
import com.brameria.haiwainet.ui.home.holder.HorVideoHolder
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness

class HorBaseViewAdapter(var context: Context, var channelId: String?, var lists: List<AdBean?>?) :
    RecyclerView.Adapter<BaseViewHolder>() {
    var business: ContentServiceBusiness? = null
    var showTopAndBottom = false
        private set

    /**
     * An empty value means titles are shown without highlighting.
     */
    private var searchText: String=""
    /**
     * A null list reports zero items, so RecyclerView never asks for a view type or a bind.
     */
    override fun getItemCount(): Int {
        return if (null == lists) {
            0
        } else {
            lists!!.size
        }
    }


    /**
     * The type returned here is the viewType that onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int {
        return getItemType(position)
    }

    /**
     * Only called for positions below getItemCount, so a null list is never reached; a null
     * element is typed as the blank AdBean that getData binds for it.
     */
    private fun getItemType(position: Int): Int {
        val bean = if (null == lists) null else lists!![position]
        return (bean ?: AdBean()).getContentDetailsType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        var holder: BaseViewHolder
        // The four plain kinds and any unknown type share the single-image holder; both video
        // kinds use the video holder, and special, topic and circle each have their own holder.
        when (viewType) {
            // Every kind except topic and circle inflates the same single-image layout, and only
            // the holder class differs.
            ContentDetailsType.NEWS, ContentDetailsType.ATLAS, ContentDetailsType.UGC, ContentDetailsType.OUT_LINK -> {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.item_hor_home_news_image1_text, parent, false)
                holder = HorImg1Holder(view, context, this)
            }
            ContentDetailsType.VIDEO, ContentDetailsType.SMALL_VIDEO -> {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.item_hor_home_news_image1_text, parent, false)
                holder = HorVideoHolder(view, context,this)
            }
            ContentDetailsType.SPECIAL -> {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.item_hor_home_news_image1_text, parent, false)
                holder = HorSpecialHolder(view, context,this)
            }
            ContentDetailsType.TOPIC -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_hor_topic_text, parent, false)
                holder = HorTopicHodler(view, context, this)
            }
            ContentDetailsType.CIRCLE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_hor_circle_text, parent, false)
                holder = HorCircleHodler(view, context,this)
            }
            else -> {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.item_hor_home_news_image1_text, parent, false)
                holder = HorImg1Holder(view, context, this)
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Holders get the position as well as the content, together with the adapter they were
        // built with.
        holder.setData(getData(position), position)
    }

    protected fun getData(position: Int): WrapContent? {
        return if (null == lists) null else if (lists!![position] != null) lists!![position] else AdBean()
    }

    fun setSearchText(searchText: String){
        this.searchText = searchText
    }

    fun getSearchText():String{
        return this.searchText
    }

    /**
     * With no search text the title is set as is. Otherwise StringUtil.setTextColor is given the
     * title, the color #1E87FF and the search text to build the displayed text.
     */
    fun setSearchTextLight(tvTitle: TextView, title:String?){
        if (TextUtils.isEmpty(searchText)) {
            tvTitle.text = title
        } else {
            tvTitle.text = StringUtil.setTextColor(
               title, "#1E87FF",
                searchText
            )
        }
    }

    /**
     * Only the list reference is swapped here; the caller must notify the adapter before the views
     * change.
     */
    fun setData(adbeanList: List<AdBean?>?){
        this.lists = adbeanList
    }
}
