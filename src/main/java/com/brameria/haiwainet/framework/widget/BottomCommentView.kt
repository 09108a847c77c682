/*
 * Renders a bottom bar for one content item, with like, collect, comment, share and a horizontal
 * row of "flash comment" chips. The state is set from outside: initBottomComment supplies the
 * bean, the network business and the popups, and setFlashComment supplies the activity and chip
 * list. Clicks call ContentServiceBusiness, and its callbacks change the shared searchBean. The
 * bar then redraws and pushes the updated bean to whichever of VideoCommentPop or
 * SmallVideoDetailsPopWindow was given. Comment sending is split in two: normal comments go
 * through EditTextDialog, and flash comments are sent when a chip is tapped.
 */
package com.brameria.haiwainet.framework.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife
import butterknife.OnClick

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.bean.CommentRequestBean
import com.brameria.haiwainet.framework.bean.LikeRequestBean
import com.brameria.haiwainet.framework.bean.PublishCommentBean
import com.brameria.haiwainet.framework.spfs.UserData
import com.brameria.haiwainet.framework.util.AppUtils
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.framework.util.ToastUtil
import com.brameria.haiwainet.framework.util.UNBDLocationUtil
import com.brameria.haiwainet.framework.widget.dialog.VideoCommentPop
import com.brameria.haiwainet.framework.widget.video.SmallVideoDetailsPopWindow
import com.brameria.haiwainet.ui.haike.view.EditTextDialog
import com.brameria.haiwainet.ui.home.adapter.NewsSplashItemAdapter
import com.brameria.haiwainet.ui.home.bean.NewsFlashBean
import com.brameria.haiwainet.ui.home.fragment.DetailFlashDialogFragment
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness
import com.brameria.haiwainet.ui.nearby.listener.CommentListener
import com.brameria.haiwainet.ui.nearby.listener.LikeListener
import com.brameria.haiwainet.ui.utils.TransitIntent
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean

import kotlinx.android.synthetic.main.bottom_comment_view.view.*

import java.util.ArrayList

/**
 * 评论互动View
 */
class BottomCommentView @JvmOverloads constructor(var mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(mContext, attrs, defStyleAttr) {
    /**
     * The current content item. It is null until initBottomComment or setCommentNum sets it, and
     * most actions return early or do nothing while it is null.
     */
    private var searchBean: BaseSearchBean? = null
    private var business: ContentServiceBusiness? = null
    /**
     * The list position passed in by the caller. It is forwarded to LikeRequestBean and to the
     * popups' onSelectHuati; -1 means none was given.
     */
    private var positionI = -1
    var mEditTextDialog: EditTextDialog? = null
    private var videoCommentPop: VideoCommentPop? = null
    private var smallVideoCommentPop: SmallVideoDetailsPopWindow? = null
    private var mActivity: AppCompatActivity? = null
    /**
     * The full flash comment list from setFlashComment. sendFlashComment does nothing while this
     * is null.
     */
    private var flashBeans: List<NewsFlashBean>? = null
    private var mAdapter: NewsSplashItemAdapter? = null
    /**
     * The chips shown inline, at most five of them. The adapter and the EditTextDialog flash
     * listener both read this list; it starts empty.
     */
    private var flashComments: List<NewsFlashBean> = ArrayList()

    init {
        // The layout is attached to this view, so the synthetic ids used below resolve against it,
        // and ButterKnife binds the @OnClick handler to the inflated children.
        val view = LayoutInflater.from(mContext).inflate(R.layout.bottom_comment_view, this, true)
        ButterKnife.bind(this, view)
        initLisnter(view)
        initFlashAdapter()
    }

    private fun initFlashAdapter() {
        // Sets a horizontal row of chips; it holds nothing until setFlashComment calls setData.
        rv_flash_comment?.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        mAdapter = NewsSplashItemAdapter(mContext, flashComments, true)
        rv_flash_comment.adapter = mAdapter
        // Tapping a chip posts a flash comment whose text is the chip's id.
        mAdapter?.setOnItemClick { t, position ->
            if (t is NewsFlashBean) {
                addComment(t.id, "human-flash")
            }
        }
    }

    /**
     * @param baseSearchBean 传入数据实体类
     * @param business 评论，点赞，收藏网络服务类
     * @param positionI 点赞时候传入的postition值
     */
    fun initBottomComment(baseSearchBean: BaseSearchBean, business: ContentServiceBusiness,
                          positionI: Int, mEditTextDialog: EditTextDialog?,
                          videoCommentPop: VideoCommentPop?, smallVideoCommentPop: SmallVideoDetailsPopWindow?) {
        // The fields are stored before the redraw calls below, because updateLikeView returns
        // immediately while searchBean is null.
        this.searchBean = baseSearchBean
        this.business = business
        this.positionI = positionI
        this.mEditTextDialog = mEditTextDialog
        this.videoCommentPop = videoCommentPop
        this.smallVideoCommentPop = smallVideoCommentPop
        setCollect(baseSearchBean)
        updateLikeView()
        setCommentNum(baseSearchBean)
    }

    private fun initLisnter(view: View) {
        // When the Lottie like animation finishes, the static icon and count are restored. getLike
        // skips its own redraw while the animation is still running, so the result is picked up
        // here.
        iv_favorite.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                updateLikeView()
            }
        })
    }

    @OnClick(R.id.ll_comment, R.id.iv_collect, R.id.ll_share, R.id.iv_like, R.id.tv_small_video_comment, R.id.lin_flash_comment)
    fun onClick(mView: View?) {

        when (mView?.id) {
            R.id.ll_share -> {
                // Share only forwards the position to the popups; whichever of them is non-null
                // handles it.
                videoCommentPop?.onSelectHuati(positionI)
                smallVideoCommentPop?.onSelectHuati(positionI)
            }
            R.id.ll_comment, R.id.tv_small_video_comment -> {
                sendComment(searchBean, mView!!)
            }
            R.id.iv_collect -> {
                collect(searchBean)
            }
            R.id.iv_like -> {

                // The like request runs only when isFastClickNoToast returns true, which throttles
                // repeated taps.
                if (AppUtils.isFastClickNoToast()) {
                    getLike(searchBean)
                }
            }
            R.id.lin_flash_comment -> {
                sendFlashComment(searchBean)
            }
        }
    }

    fun sendFlashComment(searchBean: BaseSearchBean?) {
        // This needs both a bean and a prior setFlashComment call. If mActivity is null, the
        // dialog is built but never shown.
        if (searchBean != null && flashBeans!=null) {
            val fragment = DetailFlashDialogFragment.newInstance(mContext, searchBean.id, flashBeans!!)
            fragment.setOnItemClick { t, position ->
                if (t is NewsFlashBean) {
                    addComment(t.id, "human-flash")
                }
            }
            mActivity?.supportFragmentManager?.let {
                fragment.show(it, "flash_comment")
            }
        }
    }

    fun collect(searchBean: BaseSearchBean?) {
        if (searchBean == null) return
        // The request toggles the state: it sends 1 when the item is not collected and 0 when it
        // is. A non-zero result marks it collected. For example, isCollect false sends 1, a
        // callback of 1 sets isCollect true and selects the icon.
        business?.collect(StringUtil.setStrText(searchBean.id), searchBean.contentType,
                if (!searchBean.isCollect) 1 else 0, {
            searchBean.isCollect = it != 0
            setCollect(searchBean)
            this.searchBean = searchBean
            videoCommentPop?.onSelectHuati(searchBean)
            smallVideoCommentPop?.onSelectHuati(searchBean)
        }, searchBean.mediaId, searchBean.mediaType, searchBean.pgcId)
    }


    private fun getLike(searchBean: BaseSearchBean?) {

        if (searchBean == null) return
        // The animated view replaces the static heart until updateLikeView swaps them back.
        iv_favorite.visibility = View.VISIBLE
        iv_like.visibility = View.INVISIBLE

        // The composition is loaded synchronously from the asset on every tap. If loading fails,
        // the view keeps whatever composition it had.
        val composition = LottieComposition.Factory.fromFileSync(mContext, "middle_like.json")
        if (composition != null) {
            iv_favorite.setComposition(composition)
        }
        val instance = LikeRequestBean.getInstance(searchBean, positionI)
        // A result of 1 adds one to upCount, and any other value subtracts one. For example, "5"
        // with isLike 1 becomes "6". Unliking at "0" gives "-1", which the check below clamps to
        // "0".
        business?.like(instance, LikeListener { isLike, data ->
            searchBean.isUp = isLike != 0

            if (isLike == 1) {
                searchBean.upCount = "" + (searchBean.upCount.toLong() + 1)
            } else {
                searchBean.upCount = "" + (searchBean.upCount.toLong() - 1)
            }
            var upCount = searchBean?.upCount

            if ((upCount == null || upCount.isEmpty() || (upCount.toLongOrNull() ?: 0L) < 1)&&searchBean!=null) {
                searchBean?.upCount = "0"
            }
            // While the animation is still playing, the redraw is left to the onAnimationEnd
            // listener from initLisnter.
            if (!iv_favorite.isAnimating) {
                updateLikeView()
            }
            this.searchBean = searchBean
            videoCommentPop?.onSelectHuati(searchBean)
            smallVideoCommentPop?.onSelectHuati(searchBean)
        })
        // The animation starts as soon as the request is sent, without waiting for the response.
        iv_favorite.playAnimation()
    }

    fun sendComment(baseSearchBean: BaseSearchBean?, mView: View) {
        // Without a dialog nothing happens. Without a login token the user is sent to login, with
        // the content type when a bean exists.
        if (mEditTextDialog == null) return
        if (UserData.getNowToken() == null) {
            if (baseSearchBean != null)
                TransitIntent.intentLoginActivity(mContext, baseSearchBean.contentType)
            else
                TransitIntent.intentLoginActivity(mContext, null)
            return
        }
        EditTextDialog.setIsHasChild(false)
        mEditTextDialog?.initView(mContext, mView, null, null, true)
        mEditTextDialog?.showDialog()
        // Flash chips shown inside the dialog post through the same flash path as the inline row.
        mEditTextDialog?.setFlashCommentListener(flashComments) {
            addComment(it, "human-flash")
        }
    }

    /**
     * 添加评论
     */
    fun addComment(text: String?, commentType: String) {
        // The request object is fetched before the null check, so a null bean still calls
        // getInstance.
        val instance = CommentRequestBean.getInstance()
        instance.content = text
        if (searchBean == null) return
        // 评论开关  1:打开  ;0:关闭
        if (commentType == "normal") {
            if (StringUtil.setStrText(searchBean?.commentSwitch) == "0") {
                ToastUtil.showShort("当前内容不支持评论")
                return
            }
        }
        // 闪评开关  1:打开  ;0:关闭
        if (commentType == "human-flash") {
            if (StringUtil.setStrText(searchBean?.flashSwitch) != "1") {
                ToastUtil.showShort("当前内容不支持发布闪评")
                return
            }
        }
        instance.contentType = searchBean?.contentType
        instance.relatedId = searchBean?.id
        instance.relatedType = searchBean?.contentType
        instance.relatedTitle = searchBean?.title
        // Only the first cover image is sent, and only when the list is non-empty.
        if (searchBean?.cover?.isNullOrEmpty()?.not() == true) {
            instance.relatedCover = searchBean?.cover?.get(0)
        }

        instance.relatedMediaId = searchBean?.mediaId
        instance.relatedMediaType = searchBean?.mediaType
        instance.relatedPgcId = searchBean?.pgcId
        val user = StringUtil.isUser(searchBean)
        instance.isAuthor = if (user) 1 else 0

        // Location is optional; when it is null, longitude, latitude and address stay unset.
        val locations = UNBDLocationUtil.getInstance().getLocations(mContext)
        if (locations != null) {
            instance.longitude = locations.longitude
            instance.latitude = locations.latitude
            instance.address = UNBDLocationUtil.getInstance().convertAddress(mContext, locations.latitude, locations.longitude)
        }
        // The sender's media identity comes from the logged-in user, falling back to the SGC login
        // info. The text is also sent as flashCommentId because callers pass the chip id here.
        if (commentType == "human-flash") {
            if (UserData.getNowToken() != null) {
                instance.mediaId = UserData.getUserInfo().mediaId
                instance.mediaType = UserData.getUserInfo().mediaType
            } else if (UserData.getSgcLoginInfo() != null) {
                instance.mediaId = UserData.getSgcLoginInfo().mediaId
                instance.mediaType = UserData.getSgcLoginInfo().mediaType
            }
            instance.productCode = "PRD001"
            instance.sourceType = "SUT02"
            instance.flashCommentId = text
            business?.sendFlashComment(instance, -1, object : CommentListener {
                override fun deleteComment(position: Int) {
                }

                override fun comment(commentBean: PublishCommentBean, position: Int) {
                    videoCommentPop?.commentSuccess(commentBean, commentType)
                    smallVideoCommentPop?.commentSuccess(searchBean)
                }
            })

        } else {
            // Every other commentType is sent as an ordinary comment. Both branches notify the
            // popups only on success, and the -1 position is passed through to the business.
            business?.sendComment(instance, -1, object : CommentListener {

                override fun comment(commentBean: PublishCommentBean, position: Int) {
                    videoCommentPop?.commentSuccess(commentBean, commentType)
                    smallVideoCommentPop?.commentSuccess(searchBean)
                }

                override fun deleteComment(position: Int) {
                }

            })
        }
    }


    private fun updateLikeView() {
        // The like count is normalised first: null, empty, non-numeric or values below 1 all
        // become "0". The label then shows "点赞" for zero and otherwise the number from
        // StringUtil.getRoundNumber. The selected state and text colour follow isUp. An upSwitch
        // of "0" hides the like block, and nothing here shows it again.
        if (searchBean == null) return
        var upCount = searchBean?.upCount
        if (upCount == null || upCount.isEmpty() || (upCount.toLongOrNull() ?: 0L) < 1) {
            searchBean?.upCount = "0"
        }
        if (searchBean?.upSwitch != null && searchBean?.upSwitch == "0") {
            rl_favorite.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(searchBean?.upCount)) {
            if ("0" == searchBean?.upCount) {
                tv_like_num.text = "点赞"
            } else {
                tv_like_num.text = StringUtil.getRoundNumber(searchBean?.upCount)
            }
        } else {
            tv_like_num.text = "点赞"
        }
        iv_like.visibility = View.VISIBLE
        iv_favorite.visibility = View.INVISIBLE
        iv_like?.isSelected = searchBean?.isUp == true
        if (searchBean?.isUp == true) {
            tv_like_num.setTextColor(Color.parseColor("#FF3E35"))
        } else {
            tv_like_num.setTextColor(Color.parseColor("#515666"))
        }

    }

    fun setCommentNum(baseSearchBean: BaseSearchBean) {
        searchBean = baseSearchBean
        // This also replaces searchBean, so calling it with a different bean redirects later
        // actions to that bean.
        tv_comment_num_bottom.text = StringUtil.setDiscussionNum(baseSearchBean.commentCount).toString()
    }


    /***
     * 收藏
     */
    fun setCollect(searchBean: BaseSearchBean) {
        // A bean whose isCollect is false shows the unselected icon.
        iv_collect?.isSelected = searchBean.isCollect == true
    }

    fun setFlashComment(mActivity: AppCompatActivity, flashBeans: List<NewsFlashBean>) {
        this.mActivity = mActivity
        this.flashBeans = flashBeans
        // The flash switch is only checked when a bean is already set. If this runs before
        // initBottomComment, the row can show even when flash comments are off. With the switch
        // open, the row shows only for a non-empty list.
        if (searchBean != null && StringUtil.setStrText(searchBean?.flashSwitch) != "1") {
            rl_flash?.visibility = View.GONE
        } else {
            if (flashBeans.isNotEmpty()) {
                rl_flash?.visibility = View.VISIBLE
                if (flashBeans.size > 5) {
                    // Only the first five chips are kept; subList is a view backed by the caller's
                    // list.
                    flashComments = flashBeans.subList(0, 5)
                } else {
                    flashComments = flashBeans
                }
                mAdapter?.setData(flashComments)
            } else {
                rl_flash?.visibility = View.GONE
            }
        }
    }

}
