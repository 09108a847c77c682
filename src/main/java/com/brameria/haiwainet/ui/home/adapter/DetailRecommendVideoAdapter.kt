/*
 * Shows recommended videos as a row of cards sized from the list's own height. Each holder
 * remembers the position it was last bound to. A tap on the card and the end callback of its
 * AutoProgress both go through intoVideoDetails. That method cancels the progress and asks the
 * hosting VideoDetailsActivity to switch to the video id at that position.
 */
package com.brameria.haiwainet.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.util.GlideUtil
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.framework.widget.AutoProgress
import com.brameria.haiwainet.framework.widget.RoundAngleImageView
import com.brameria.haiwainet.ui.home.activity.VideoDetailsActivity
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean

/**
 * The context is cast to VideoDetailsActivity whenever an item is opened, so it must be that
 * activity or the cast throws.
 */
class DetailRecommendVideoAdapter(var context: Context, var recommendVideos: MutableList<BaseSearchBean>) : RecyclerView.Adapter<DetailRecommendVideoAdapter.VideoHolder>() {
    /**
     * The RecyclerView's height is read when each holder is created, so a parent not yet laid out
     * gives a height of 0 and a zero-sized image.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        return VideoHolder(
            LayoutInflater.from(context).inflate(R.layout.recycler_item_video_recommend, parent, false),
            parent.height
        )
    }

    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        holder.setData(position)
    }

    override fun getItemCount(): Int {
        return recommendVideos.size
    }

    inner class VideoHolder: RecyclerView.ViewHolder {
        constructor(itemView: View, rvHeight: Int):super(itemView) {
            val layoutParams = itemView.findViewById<RoundAngleImageView>(R.id.iv_content).layoutParams
            layoutParams.height = rvHeight
            // Keeps a 117 by 66 width to height ratio; a 132 px tall list gives a width of 132 /
            // 66 * 117 = 234 px, truncated to an integer.
            layoutParams.width = (rvHeight / 66f * 117).toInt()

            // Listeners are attached once per holder and read pos only when they fire, so they act
            // on whichever item is bound at that moment.
            itemView.findViewById<AutoProgress>(R.id.progress).setEndListen{
                intoVideoDetails()
            }
            itemView.setOnClickListener {
                intoVideoDetails()
            }
        }

        private var pos = 0
        /**
         * Only the first video's length and the first cover are read, so each bean needs at least
         * one of each or the indexing throws.
         */
        fun setData(pos: Int) {
            this.pos = pos
            itemView.findViewById<TextView>(R.id.tv_title).text = recommendVideos[pos].title
            itemView.findViewById<TextView>(R.id.tv_time_length).text = StringUtil.getPlayTimeLength(recommendVideos[pos].video[0].length)
            GlideUtil.showImage(recommendVideos[pos].cover[0],itemView.findViewById<RoundAngleImageView>(R.id.iv_content))
        }

        fun getProgress(): AutoProgress {
            return itemView.findViewById(R.id.progress)
        }

        fun intoVideoDetails() {
            itemView.findViewById<AutoProgress>(R.id.progress).cancel()
            (context as VideoDetailsActivity).updateVideo(recommendVideos[pos].id)
        }
    }

}
