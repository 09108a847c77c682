/*
 * Binds an AdBean item into a horizontal topic card: the title as content text, a participation
 * count, a cover image (or a built-in default) and a blurred background from the same URL. Tapping
 * the card opens the detail page through intoDetailPage. Tapping join either opens a result screen
 * with a TagTopic of the title and file code or, with no token, the login screen. newsInfo links
 * setData to both click handlers.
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
import com.brameria.haiwainet.framework.widget.edit.bean.TagTopic
import com.brameria.haiwainet.ui.home.adapter.HorBaseViewAdapter
import com.brameria.haiwainet.ui.home.bean.WrapContent
import com.brameria.haiwainet.ui.home.bean.newspapers.AdBean
import com.brameria.haiwainet.ui.utils.BlurTransformation
import com.brameria.haiwainet.ui.utils.TransitIntent

class HorTopicHodler(itemView: View, context: Context, adapter: HorBaseViewAdapter?) : BaseViewHolder(itemView) {
    @BindView(R.id.hor_join_topic)
    lateinit var horJoinTopic: TextView
    @BindView(R.id.hor_discussions_num)
    lateinit var horDiscussionsNum: TextView
    @BindView(R.id.hor_topic_content)
    lateinit var horTopicContent: TextView
    @BindView(R.id.hor_topic_img)
    lateinit var horTopicImg: RoundAngleImageView
    @BindView(R.id.iv_bg)
    lateinit var ivBg: ImageView

    var context: Context = context
    /**
     * Assigned only when setData receives an AdBean; earlier values survive other content types.
     */
    private var newsInfo: AdBean? = null

    init {
        ButterKnife.bind(this, itemView)
    }

    @OnClick(R.id.lin_jump_detail, R.id.hor_join_topic)
    fun onclick(view: View) {
        when (view.id) {
            R.id.lin_jump_detail -> jumpTopicDetail()
            R.id.hor_join_topic -> joinDiscuss()
        }
    }

    /**
     * 跳转到话题详情
     */
    private fun jumpTopicDetail() {
        // newsInfo may still be null here if no AdBean was bound yet; it is passed on as is.
        intoDetailPage(context, newsInfo, null)
    }

    /**
     * 加入讨论
     */
    private fun joinDiscuss() {
        // Without a current token the tap goes to login and no TagTopic is built.
        if (null != UserData.getNowToken()) {
            var bean = TagTopic(newsInfo?.getTitle(), newsInfo?.getFileCode())
            TransitIntent.intentRefreshResultActivity(bean)
        } else {
            TransitIntent.intentLoginActivity(context, null)
        }
    }

    override fun setData(content: WrapContent?, position: Int) {
        if (content is AdBean) {
            newsInfo = content
        }
        if (newsInfo == null) {
            return
        }
        horTopicContent.setText(StringUtil.setStrText(newsInfo?.getTitle()))
        // Uses the participation count, not the like count, followed by a fixed suffix.
        horDiscussionsNum.setText(StringUtil.setDiscussionNum(newsInfo?.getParticipateNum()) + "条讨论")
        // An empty or missing URL falls back to the bundled default image, so the card never keeps
        // a stale cover.
        if (StringUtil.isNotNull(newsInfo?.getHorizontal())) {
            GlideUtil.showImage(newsInfo?.getHorizontal(), horTopicImg)
        } else {
            horTopicImg.setImageResource(R.mipmap.huati_moren)
        }
        // The blur load runs even when the URL is missing, so the background does not get the
        // default image.
        Glide.with(context).load(newsInfo?.getHorizontal())
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 4))).into(ivBg)
    }

    /**
     * Payload-only updates are ignored.
     */
    override fun setData(payloads: MutableList<Any>?) {
    }

}
