/*
 * Binds an AdBean item into a horizontal circle card showing its title, text, like count, a cover
 * image and a blurred copy of that same image as the background. ButterKnife binds the views in
 * init and routes taps on the card area and the join button through onclick. A card tap opens the
 * circle detail page for the item's file code. A join tap posts a PUBLISH_CIRCLE event carrying a
 * CircleBean built from the item, or opens login when no token exists. Both handlers read
 * newsInfo, which only setData assigns.
 */
package com.brameria.haiwainet.ui.home.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.spfs.UserData
import com.brameria.haiwainet.framework.util.GlideUtil
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.framework.widget.RoundAngleImageView
import com.brameria.haiwainet.receiver.MessageEvent
import com.brameria.haiwainet.ui.circle.bean.CircleBean
import com.brameria.haiwainet.ui.home.adapter.HorBaseViewAdapter
import com.brameria.haiwainet.ui.home.bean.WrapContent
import com.brameria.haiwainet.ui.home.bean.newspapers.AdBean
import com.brameria.haiwainet.ui.utils.BlurTransformation
import com.brameria.haiwainet.ui.utils.TransitIntent
import org.greenrobot.eventbus.EventBus

class HorCircleHodler(itemView: View, context: Context, adapter: HorBaseViewAdapter?) : BaseViewHolder(itemView) {
    @BindView(R.id.hor_join_circle)
    lateinit var horJoinCircle: TextView
    @BindView(R.id.hor_discussions_num)
    lateinit var horDiscussionsNum: TextView
    @BindView(R.id.hor_circle_content)
    lateinit var horCircleContent: TextView
    @BindView(R.id.hor_circle_title)
    lateinit var horCircleTitle: TextView
    @BindView(R.id.hor_circle_img)
    lateinit var horCircleImg: RoundAngleImageView
    @BindView(R.id.iv_bg)
    lateinit var ivBg: ImageView

    var context: Context = context
    /**
     * Last AdBean handed to setData; a later non-AdBean content leaves it unchanged.
     */
    private var newsInfo: AdBean? = null

    init {
        // Must run before any lateinit view is touched, otherwise reading those fields throws.
        ButterKnife.bind(this, itemView)
    }

    @OnClick(R.id.lin_jump_detail, R.id.hor_join_circle)
    fun onclick(view: View) {
        when (view.id) {
            R.id.lin_jump_detail -> jumpCircleDetail()
            R.id.hor_join_circle -> joinDiscuss()
        }
    }

    /**
     * 跳转到圈子列表
     */
    private fun jumpFindCircle() {
        TransitIntent.intentFindCircleActivtiy(null, "commendCirlceId", 0, false)
    }

    /**
     * 跳转到圈子详情
     */
    private fun jumpCircleDetail() {
        TransitIntent.intentCircleDetailActivtiy(StringUtil.setIntText(newsInfo?.getFileCode()))
    }

    /**
     * 加入讨论
     */
    private fun joinDiscuss() {
        // Joining needs a current token; without one the user is sent to login instead.
        if (null != UserData.getNowToken()) {
            var circleBean = CircleBean()
            circleBean.setId(newsInfo?.getFileCode())
            circleBean.setCircleName(newsInfo?.getTitle())
            circleBean.setCover(newsInfo?.getHorizontal())
            // The holder opens no screen here; whatever subscribes to PUBLISH_CIRCLE receives the
            // CircleBean.
            EventBus.getDefault().post(MessageEvent(MessageEvent.PUBLISH_CIRCLE, circleBean))
        } else {
            TransitIntent.intentLoginActivity(context, null)
        }
    }

    override fun setData(content: WrapContent?, position: Int) {
        // Non-AdBean content does not clear newsInfo, so the previous item is rendered again; with
        // no earlier item the method returns and the views keep their old contents.
        if (content is AdBean) {
            newsInfo = content
        }
        if (newsInfo == null) {
            return
        }
        horCircleTitle.setText(StringUtil.setStrText(newsInfo?.getTitle()))
        horCircleContent.setText(StringUtil.setStrText(newsInfo?.getAdvertText()))
        horDiscussionsNum.setText(StringUtil.setDiscussionNum(newsInfo?.getLikeCount()) + "人喜欢")
        GlideUtil.showImage(newsInfo?.getHorizontal(), horCircleImg)
        // The same horizontal image URL is loaded twice: sharp into the rounded view, blurred with
        // the given parameters into the background.
        Glide.with(context).load(newsInfo?.getHorizontal())
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 4))).into(ivBg)
    }

    /**
     * Payload-only updates change nothing on this card.
     */
    override fun setData(payloads: MutableList<Any>?) {
    }

}
