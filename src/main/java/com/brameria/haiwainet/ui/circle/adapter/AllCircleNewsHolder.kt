/*
 * Renders one circle row: avatar and name, up to three liker avatars with a like count, and up to
 * three news items shown as square covers with titles. The constructor sizes the news slots and
 * attaches click listeners once. setData then fills the row and stores the bean and its news list,
 * which those listeners read at click time. The like icon sends a toggle through the adapter's
 * business object and broadcasts the new state as a LikeCircleEvent. A payload update reuses the
 * stored bean to redraw only the like section.
 */
package com.brameria.haiwainet.ui.circle.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brameria.haiwainet.R
import com.brameria.haiwainet.event.LikeCircleEvent
import com.brameria.haiwainet.framework.util.AppUtils
import com.brameria.haiwainet.framework.util.DensityUtils
import com.brameria.haiwainet.framework.util.GlideUtil
import com.brameria.haiwainet.framework.util.ScreenUtil
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.framework.widget.RoundAngleImageView
import com.brameria.haiwainet.ui.circle.bean.CircleBean
import com.brameria.haiwainet.ui.nearby.listener.CollectListener
import com.brameria.haiwainet.ui.utils.TransitIntent
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean

import org.greenrobot.eventbus.EventBus

class AllCircleNewsHolder : RecyclerView.ViewHolder {

    var allCircleNewsAdapter: AllCircleNewsAdapter
    var mContext: Context
    /**
     * Assigned only in setData; the click listeners and the payload update read it, so the row
     * must be bound before any of them runs, or the lateinit access throws.
     */
    private lateinit var mCircleBean:CircleBean
    /**
     * After newsCover runs, this holds at most three items, and element i backs slot image_(i+1)
     * and text_(i+1).
     */
    private var newsList = mutableListOf<BaseSearchBean>()

    constructor(mContext: Context, itemView: View, allCircleNewsAdapter: AllCircleNewsAdapter):super(itemView) {

        this.mContext = mContext
        this.allCircleNewsAdapter = allCircleNewsAdapter

        // Runs once per holder; later binds change only content and visibility, never these sizes
        // or listeners.
        initView()
        initNewsListener()
        initCircleListener()

    }

    private fun initView() {

        // Three equal square slots share the screen width after 48dp is taken off; e.g. a 1080px
        // screen where 48dp converts to 144px gives (1080-144)/3 = 312px per side.
        val width = (AppUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 16f * 3)) / 3

        val lp1 = itemView.findViewById<RoundAngleImageView>(R.id.image_1).layoutParams
        val lp2 = itemView.findViewById<RoundAngleImageView>(R.id.image_2).layoutParams
        val lp3 = itemView.findViewById<RoundAngleImageView>(R.id.image_3).layoutParams

        lp1.width = width
        lp1.height = width

        lp2.width = width
        lp2.height = width

        lp3.width = width
        lp3.height = width

        itemView.findViewById<RoundAngleImageView>(R.id.image_1).layoutParams = lp1
        itemView.findViewById<RoundAngleImageView>(R.id.image_2).layoutParams = lp2
        itemView.findViewById<RoundAngleImageView>(R.id.image_3).layoutParams = lp3

        val tp1 = itemView.findViewById<TextView>(R.id.text_1).layoutParams
        val tp2 = itemView.findViewById<TextView>(R.id.text_2).layoutParams
        val tp3 = itemView.findViewById<TextView>(R.id.text_3).layoutParams
        tp1.width = width
        tp2.width = width
        tp3.width = width

        itemView.findViewById<TextView>(R.id.text_1).layoutParams = tp1
        itemView.findViewById<TextView>(R.id.text_2).layoutParams = tp2
        itemView.findViewById<TextView>(R.id.text_3).layoutParams = tp3


        // Titles get 5dp left and 1dp right padding, with no vertical padding.
        val dp_5 = DensityUtils.dip2px(mContext,5f)
        val dp_1 = DensityUtils.dip2px(mContext,1f)
        itemView.findViewById<TextView>(R.id.text_1).setPadding(dp_5, 0, dp_1, 0)
        itemView.findViewById<TextView>(R.id.text_2).setPadding(dp_5, 0, dp_1, 0)
        itemView.findViewById<TextView>(R.id.text_3).setPadding(dp_5, 0, dp_1, 0)

    }

    private fun initCircleListener() {

        itemView.findViewById<RelativeLayout>(R.id.lin_circle).setOnClickListener {
            // Reads the bean from the latest bind, so a recycled holder opens the circle it
            // currently shows.
            TransitIntent.intentCircleDetailActivtiy(mCircleBean.id)
        }

        itemView.findViewById<ImageView>(R.id.iv_like).setOnClickListener {
            if (allCircleNewsAdapter != null && allCircleNewsAdapter.business != null) {
                toLikeCircle()
            }
        }

    }

    private fun initNewsListener() {


        // image_1..image_3 and text_1..text_3 are looked up by resource name
        for (i in 0..2) {

            val id = "image_${(i+1)}"
            val image = itemView.findViewById<ImageView>(mContext.resources.getIdentifier(id, "id", mContext.packageName))
            // The listener captures only the index; intoDetail reads newsList when the tap
            // happens, so it follows the last bind.
            image.setOnClickListener {

                intoDetail(i, newsList)

            }

            val idText = "text_${(i+1)}"
            val text = itemView.findViewById<TextView>(mContext.resources.getIdentifier(idText, "id", mContext.packageName))
            text.setOnClickListener {

                intoDetail(i, newsList)

            }


        }


    }

    private fun intoDetail(i: Int, newsList: MutableList<BaseSearchBean>?) {

        // A missing or empty list makes the tap do nothing.
        if (newsList != null && newsList.size > 0) {

            val bean:BaseSearchBean = newsList.get(i)
            val bundle = Bundle()
            bundle.putString("id", bean.id)
            bundle.putString("outLinkUrl", bean.shareUrl)
            bundle.putString("title", bean.title)
            bundle.putString("describe", bean.summary)
            // publish_time is always passed as null, and only the first cover entry becomes the
            // icon.
            bundle.putString("publish_time", null)
            if (bean!!.cover != null && bean!!.cover.size > 0) {
                bundle.putString("icon", bean!!.cover[0] as String)
            }

            // The item's contentType is handed to TransitIntent.intentDetails together with the
            // bundle.
            TransitIntent.intentDetails(bean!!.contentType, bundle)

        }
    }


    private fun toLikeCircle() {
        if(allCircleNewsAdapter!=null && allCircleNewsAdapter.business != null) {
            // Requests the opposite state: isLike 0 asks for 1, and any other value asks for 0.
            // The callback stores the returned state on the bean and posts a LikeCircleEvent with
            // the circle id and that state for EventBus subscribers.
            allCircleNewsAdapter.business?.collect(StringUtil.setStrText(mCircleBean!!.id), "CT015" , if (mCircleBean!!.isLike == 0) 1 else 0, CollectListener {

                mCircleBean!!.isLike = it

                EventBus.getDefault().post(LikeCircleEvent(mCircleBean!!.id, mCircleBean!!.isLike))
            }, mCircleBean!!.mediaId,mCircleBean!!.mediaType,mCircleBean!!.pgcId)
        }
    }

    fun setData(position: Int, circleBean: CircleBean?) {

        // The first row gets 22dp of top padding and every other row gets 16dp; this runs even
        // when the bean is null.
        if (position == 0) {
            itemView.findViewById<LinearLayout>(R.id.lin_root).setPadding(0, ScreenUtil.dip2px(mContext,22f), 0,  0)
        } else {
            itemView.findViewById<LinearLayout>(R.id.lin_root).setPadding(0, ScreenUtil.dip2px(mContext,16f), 0,  0)
        }

        // A null bean leaves the previous row's content on screen, because only the padding above
        // changes.
        if (circleBean != null) {

            mCircleBean = circleBean

            GlideUtil.showImage(circleBean.cover,itemView.findViewById<RoundAngleImageView>(R.id.image_circle_avatar))
            itemView.findViewById<TextView>(R.id.tv_circle_name).text = StringUtil.setStrText(circleBean.circleName)

            likeUserAvatar(mContext, circleBean)

            likeIcon(circleBean)

            // newsCover must run before newsTitle, because it replaces newsList and trims it to
            // three items, which newsTitle then walks.
            newsCover(mContext, circleBean)

            newsTitle(mContext)

        }

    }

    private fun likeIcon(circleBean: CircleBean) {

        // Only 0 counts as not liked; any other value shows the liked icon.
        if (circleBean.isLike == 0) {

            itemView.findViewById<ImageView>(R.id.iv_like).setImageResource(R.mipmap.icon_circle_unlike)

        } else {

            itemView.findViewById<ImageView>(R.id.iv_like).setImageResource(R.mipmap.icon_circle_like)

        }

        // The count is formatted by StringUtil.setDiscussionNum and wrapped in the label text.
        itemView.findViewById<TextView>(R.id.tv_like_num).text = "等" + StringUtil.setDiscussionNum(circleBean.likeCount) + "人喜欢"

    }

    fun setData(payloads: MutableList<Any>) {

        // Only the first payload is read, and it must be a Bundle. Its like_circle int (0 if
        // absent) goes with the stored bean to StringUtil.refreshCircleBean, and the returned bean
        // redraws only the avatars and like icon. The circle name, covers and titles stay
        // untouched.
        val bundle = payloads!!.get(0) as Bundle

        val changeType = bundle.getInt("like_circle",0)

        val data = StringUtil.refreshCircleBean(mCircleBean!!, changeType)

        likeUserAvatar(mContext, data)

        likeIcon(data)

    }

    private fun likeUserAvatar(mContext: Context, circleBean: CircleBean) {

        var likeList =  circleBean.likeUser
        if (likeList.size > 0) {



            // Caps the avatars at three; e.g. five likers leave the first three, so the switch
            // below sees 1, 2 or 3.
            if (likeList.size > 3) likeList =  likeList.subList(0,3)

            itemView.findViewById<LinearLayout>(R.id.lin_user).visibility = View.VISIBLE

            // Slot 1 is never hidden here; only slots 2 and 3 follow the count.
            when (likeList.size) {

                1 -> {

                    itemView.findViewById<RelativeLayout>(R.id.rl_user_2).visibility = View.GONE

                    itemView.findViewById<RelativeLayout>(R.id.rl_user_3).visibility = View.GONE

                }
                2 -> {

                    itemView.findViewById<RelativeLayout>(R.id.rl_user_2).visibility = View.VISIBLE

                    itemView.findViewById<RelativeLayout>(R.id.rl_user_3).visibility = View.GONE

                }
                3 -> {

                    itemView.findViewById<RelativeLayout>(R.id.rl_user_2).visibility = View.VISIBLE

                    itemView.findViewById<RelativeLayout>(R.id.rl_user_3).visibility = View.VISIBLE

                }
                else -> {

                    likeList =  likeList.subList(0,3)

                    itemView.findViewById<RelativeLayout>(R.id.rl_user_2).visibility = View.VISIBLE

                    itemView.findViewById<RelativeLayout>(R.id.rl_user_3).visibility = View.VISIBLE


                }

            }

            // Avatar views are found by the names iv_user_1 to iv_user_3, matching the capped
            // list's index.
            for ((i, user) in likeList.withIndex()) {

                val id = "iv_user_${(i + 1)}"
                val image = itemView.findViewById<ImageView>(mContext.resources.getIdentifier(id, "id", mContext.packageName))
                GlideUtil.showImage(user.icon, image)

            }

        } else {

            // With no likers, the whole avatar strip and its views are hidden.
            itemView.findViewById<LinearLayout>(R.id.lin_user).visibility = View.GONE

        }

    }

    private fun newsCover(mContext: Context, circleBean: CircleBean) {

        // Replaces the shared list that newsTitle and the slot click listeners read.
        newsList = circleBean.contents
        if (newsList != null && newsList!!.size > 0) {

            itemView.findViewById<LinearLayout>(R.id.lin_news).visibility = View.VISIBLE

            // Slot 1 is always left to the loop below. Sizes above three reach the else branch,
            // which trims the list to its first three items.
            when (newsList!!.size) {

                1 -> {

                    itemView.findViewById<RoundAngleImageView>(R.id.image_2).visibility = View.GONE
                    itemView.findViewById<RoundAngleImageView>(R.id.image_3).visibility = View.GONE

                    itemView.findViewById<TextView>(R.id.text_2).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.text_3).visibility = View.GONE

                }
                2 -> {

                    itemView.findViewById<RoundAngleImageView>(R.id.image_2).visibility = View.VISIBLE
                    itemView.findViewById<RoundAngleImageView>(R.id.image_3).visibility = View.GONE

                    itemView.findViewById<TextView>(R.id.text_2).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.text_3).visibility = View.GONE

                }
                3 -> {

                    itemView.findViewById<RoundAngleImageView>(R.id.image_2).visibility = View.VISIBLE
                    itemView.findViewById<RoundAngleImageView>(R.id.image_3).visibility = View.VISIBLE

                    itemView.findViewById<TextView>(R.id.text_2).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.text_3).visibility = View.VISIBLE


                }
                else -> {

                    newsList = newsList!!.subList(0,3)

                    itemView.findViewById<RoundAngleImageView>(R.id.image_2).visibility = View.VISIBLE
                    itemView.findViewById<RoundAngleImageView>(R.id.image_3).visibility = View.VISIBLE

                    itemView.findViewById<TextView>(R.id.text_2).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.text_3).visibility = View.VISIBLE


                }

            }

            // For each present item, this pass overrides the image visibility set above. An item
            // with no cover hides its image, while its title slot stays visible and clickable.
            for ((i, news) in newsList!!.withIndex()) {

                val id = "image_${(i + 1)}"
                val image = itemView.findViewById<ImageView>(mContext.resources.getIdentifier(id, "id", mContext.packageName))
                if(newsList!!.get(i)!= null && newsList!!.get(i).cover!= null && newsList!!.get(i).cover!!.size > 0) {

                    image.visibility = View.VISIBLE
                    GlideUtil.showImage(newsList!!.get(i).cover!!.get(0) as String,image)


                }else{

                    image.visibility = View.GONE
                }
            }

        } else {

            itemView.findViewById<LinearLayout>(R.id.lin_news).visibility = View.GONE

        }

    }

    private fun newsTitle(mContext: Context) {

        // An empty list leaves old titles untouched; newsCover has already hidden the news block
        // in that case.
        if(newsList!= null && newsList!!.size >0) {

            for ((i, news) in newsList!!.withIndex()) {

                val id = "text_${(i + 1)}"
                val text = itemView.findViewById<TextView>(mContext.resources.getIdentifier(id, "id", mContext.packageName))
                // A null item gets an empty title instead of its text.
                if(newsList!!.get(i)!= null){

                    text.text = StringUtil.setStrText(newsList!!.get(i).title)

                }else{

                    text.text = ""

                }

            }

        }
    }

}
