/*
 * Feeds a list of CircleBean records into RecyclerView rows. Each row is an AllCircleNewsHolder
 * that holds a reference back to this adapter, so its like button can reach the shared business
 * object. A full bind passes the position and bean to the holder. A bind with payloads hands them
 * to the holder's partial setData.
 */
package com.brameria.haiwainet.ui.circle.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brameria.haiwainet.R
import com.brameria.haiwainet.ui.circle.bean.CircleBean
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness

import mvp.cn.common.MvpView

class AllCircleNewsAdapter(var mContext: Context, private val mAllList: MutableList<CircleBean>, mvpView: MvpView) :

    RecyclerView.Adapter<AllCircleNewsHolder>() {


    /**
     * Built once in init from the context and MvpView; holders call its collect method to toggle
     * likes, and only this class can replace it.
     */
    var business: ContentServiceBusiness? = null
        private set

    init {
        if (business == null) {
            business = ContentServiceBusiness(mContext, mvpView)
        }
    }


    override fun getItemCount(): Int {

        return if (mAllList != null && !mAllList.isEmpty()) mAllList.size else 0

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllCircleNewsHolder {

        val view = LayoutInflater.from(mContext).inflate(R.layout.item_all_circle_news, null)

        return  AllCircleNewsHolder(mContext, view, this)

    }

    override fun onBindViewHolder(holder: AllCircleNewsHolder, position: Int) {

        holder.setData(position, mAllList.get(position))

    }



    /**
     * With non-empty payloads, the holder redraws only its like section from the first payload.
     */
    override fun onBindViewHolder(holder: AllCircleNewsHolder, position: Int, payloads: MutableList<Any>) {

        super.onBindViewHolder(holder, position, payloads);

        if (payloads.isEmpty()) {

            super.onBindViewHolder(holder, position, payloads);

        } else {

            holder.setData(payloads)

        }

    }


}
