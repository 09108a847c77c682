/*
 * Shows one audio item from a list as a full-screen player, with cover art over a blurred
 * backdrop, title, publisher info, play controls, speed, like, comment, collect and follow
 * actions. onCreate takes the list from the intent extras or from saved preferences and records
 * its source in isfrom. initView then chooses the current bean. dealLogicAfterInits calls
 * initSetting, and every later track change (previous, next or a pick from the list popup) calls
 * it again to save the selection and redraw every view. Playback runs in the AudioJzvdStd view,
 * whose ChangeUiListener callbacks drive the play button and isComplete, and onPause hands the
 * bean and position to the PlayService.
 */
package com.brameria.haiwainet.ui.home.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.ButterKnife
import butterknife.OnClick

import cn.jzvd.JZDataSource
import cn.jzvd.JZMediaSystem
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.application.SoftApplication
import com.brameria.haiwainet.framework.base.BaseActivity
import com.brameria.haiwainet.framework.bean.LikeRequestBean
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper
import com.brameria.haiwainet.framework.spfs.UserData
import com.brameria.haiwainet.framework.util.AppUtils
import com.brameria.haiwainet.framework.util.ScreenUtil
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.framework.util.ToastUtil
import com.brameria.haiwainet.framework.util.VideoUtil
import com.brameria.haiwainet.framework.widget.RoundAngleImageView
import com.brameria.haiwainet.framework.widget.dialog.SmallVideoCommentPop
import com.brameria.haiwainet.framework.widget.itface.IitemClick
import com.brameria.haiwainet.framework.widget.jzvd.AudioJzvdStd
import com.brameria.haiwainet.framework.widget.jzvd.ChangeUiListener
import com.brameria.haiwainet.framework.widget.mediainfoview.AuMediaInfoView
import com.brameria.haiwainet.framework.widget.share.MoreShareDialog
import com.brameria.haiwainet.framework.widget.video.AudioPopW
import com.brameria.haiwainet.framework.widget.video.AudioSpeedPopW
import com.brameria.haiwainet.receiver.MessageEvent
import com.brameria.haiwainet.ui.main.audio.PlayService
import com.brameria.haiwainet.ui.main.model.TestModel
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl
import com.brameria.haiwainet.ui.main.presenter.TestPresenter
import com.brameria.haiwainet.ui.main.view.TestView
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness
import com.brameria.haiwainet.ui.nearby.listener.CollectListener
import com.brameria.haiwainet.ui.nearby.listener.LikeListener
import com.brameria.haiwainet.ui.utils.BlurTransformation
import com.brameria.haiwainet.ui.utils.StatusBarUtil
import com.brameria.haiwainet.ui.utils.TransitIntent
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean
import com.brameria.haiwainet.ui.video.inteface.AttentionListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the TestView of the base MVP setup and as the ChangeUiListener that the player view
 * calls back on start, completion and data changes.
 */
class AudioDetailActivity : BaseActivity<TestModel, TestView, TestPresenter>(), TestView,
    ChangeUiListener {
    override fun createModel(): TestModel? = TestImpl()

    override fun createPresenter(): TestPresenter? = TestPresenter()

    private var mMediaHandler: Handler? = null
    private var moreShareDialog: MoreShareDialog? = null
    /**
     * Built again on every list tap, so each popup gets the current list and bean.
     */
    private var audioPop: AudioPopW? = null
    /**
     * Created on the first speed tap and reused after that; stays null until then, so setSpeed's
     * initSpeed call does nothing before the popup has been opened once.
     */
    private var audioSpeedPop: AudioSpeedPopW? = null
    /**
     * Created in initView only when mList is not null; getComment and collect check it before use.
     */
    private var business: ContentServiceBusiness? = null
    /**
     * Holds the current track's URL and title, and is replaced in setVideo whenever the new bean
     * has a video or audio URL. playOrPause reads it to decide whether there is anything to play.
     */
    private var mJzDataSource: JZDataSource? = null
    private var baseSearchBean: BaseSearchBean? = null
    /**
     * The playlist that previous/next, the list popup and the index lookups all work on; like and
     * collect results are written back into it at the current bean's index.
     */
    private var mList: MutableList<BaseSearchBean>? = null
    /**
     * Index of the starting item, read from the intent; only used when the list came from the
     * intent.
     */
    private var position: Int = 0
    /**
     * 0 when the list came from the intent extra, 1 when it came from SharedPrefHelper. The value
     * 1 also makes initView take the saved audioBean and makes setVideo resume from the
     * PlayService position.
     */
    private var isfrom: Int? = 0
    /**
     * Set to true by complete() and cleared by the next playOrPause or startPlay call. That lets
     * the play button tell a finished track from a paused one.
     */
    private var isComplete: Boolean? = false

    companion object {
        /**
         * Intent extra key for the Serializable playlist; callers that omit it make the screen
         * fall back to the saved list.
         */
        @JvmField
        var EXTRA_BASESEARCHBEAN_LIST = "extra_baseSearchBean_list"
        @JvmField
        var EXTRA_BASESEARCHBEAN_POSITION = "extra_baseSearchBean_position"
    }

    /**
     * Must run before initView, which reads mList and isfrom. It registers with EventBus only
     * once, so a repeated call does not throw on double registration; onDestroy unregisters.
     */
    override fun onCreate() {
        setContentView(R.layout.activity_audio)
        ButterKnife.bind(this)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (intent != null) {
            val mSearchList = intent.getSerializableExtra(EXTRA_BASESEARCHBEAN_LIST)
            position = intent.getIntExtra(EXTRA_BASESEARCHBEAN_POSITION, 0)
            if (mSearchList != null) {
                // An unchecked cast; the extra is assumed to hold BaseSearchBean items.
                mList = mSearchList as MutableList<BaseSearchBean>?
                isfrom = 0
            } else {
                // No list in the intent, so the screen reopens the playlist that initSetting last
                // saved.
                mList = SharedPrefHelper.getInstance(this).audioList
                isfrom = 1
            }
        } else {
            mList = SharedPrefHelper.getInstance(this).audioList
            isfrom = 1
        }
    }

    /**
     * 使用布局状态栏透明
     */
    private fun setStatusBar() {
        // The layout draws under the transparent status bar (fitsSystemWindows(false) below), so
        // rl_top is padded by the bar height to keep its controls below it.
        val statusBar = StatusBarUtil.getStatusBarHeight(this)
        findViewById<RelativeLayout>(R.id.rl_top).setPadding(0, statusBar, 0, 0)
        // 开启硬件加速
        window?.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        mImmersionBar?.fitsSystemWindows(false)?.statusBarColor(R.color.transparent)?.statusBarDarkFont(false)?.init()
    }

    /**
     * Needs onCreate to have set mList and isfrom. If mList is null it returns early, leaving
     * baseSearchBean and business null, so initSetting later does nothing.
     */
    override fun initView() {
        setStatusBar()
        mMediaHandler = Handler()
        if (mList == null) return
        baseSearchBean = when (isfrom) {
            0 -> {
                // For isfrom 0 the intent position picks the bean, for example position 2 in a
                // 5-item list gives the third item; an out-of-range position would throw from get.
                mList?.get(position)
            }
            else -> {
                // For isfrom 1 the current item is the saved audioBean, not an index into the
                // list.
                SharedPrefHelper.getInstance(this).audioBean
            }
        }
        business = ContentServiceBusiness(this, this@AudioDetailActivity)
    }

    /**
     * Runs after initView has chosen baseSearchBean. The true argument tells setVideo that this is
     * the first setup, which is the only case where it may resume from the PlayService position.
     */
    override fun dealLogicAfterInits() {
        setFont()
        setTouchListner()
        initSetting(true)
    }

    private fun setFont() {
        StringUtil.setTypeFaceBold(findViewById<TextView>(R.id.tv_title), this)
    }

    // 初始化所有数据
    private fun initSetting(isOnCreat: Boolean) {
        // Every track change funnels through here. Saving the bean and list first keeps the stored
        // pair in step with what is shown, so a later open without extras restores it.
        if (baseSearchBean == null) return
        SharedPrefHelper.getInstance(this).setAudio(baseSearchBean, mList)
        // 图片
        setImageView(baseSearchBean)
        // 上一个下一个
        initUI()
        // 视频
        findViewById<AudioJzvdStd>(R.id.jzvd_audio).setChangeUiListener(this)
        // The ChangeUiListener is registered just above, before setVideo starts playback, so
        // callbacks from that start reach this activity.
        setVideo(isOnCreat, baseSearchBean)
        // title
        findViewById<TextView>(R.id.tv_title)?.text = baseSearchBean?.title
        // 上方操作
        setUserTop(baseSearchBean)
        // 速率
        setSpeed()
        // 评论数量
        setComment(baseSearchBean)
        // 点赞数
        updateLikeView(baseSearchBean)
    }

    @OnClick(R.id.img_back, R.id.iv_start_play, R.id.iv_before, R.id.iv_next, R.id.iv_left_ten, R.id.iv_right_ten,
             R.id.lin_list, R.id.lin_speed, R.id.img_more, R.id.lin_like, R.id.lin_goto_video, R.id.lin_comment)
    /**
     * The back arrow, previous, next and skip buttons also reach here through performClick in the
     * touch listeners set up in setTouchListner.
     */
    fun click(view: View?) {
        when (view?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.iv_start_play -> {
                playOrPause()
            }
            R.id.iv_before -> { // 上一个
                beforeAudio()
            }
            R.id.iv_next -> { // 下一个
                nextAudio()
            }
            R.id.iv_left_ten -> { // 快退10秒
                leftTen()
            }
            R.id.iv_right_ten -> { // 前进十秒
                rightTen()
            }
            R.id.lin_list -> {  // 列表
                audioListPopWin()
            }
            R.id.lin_speed -> {  // 速率
                audioSpeedPopWind()
            }
            R.id.img_more -> {  // 更多
                showMoreDialog(false)
            }
            R.id.lin_like -> {  // 点赞
                // Sends a like only when AppUtils.isFastClickNoToast returns true, which throttles
                // rapid repeat taps.
                if (AppUtils.isFastClickNoToast()) {
                    getLike()
                }
            }
            R.id.lin_goto_video -> {  // 原视频
                gotoVideo()
            }
            R.id.lin_comment -> {  // 评论
                getComment()
            }
        }
    }

    /**
     * Called with a list of changed beans. A bean is matched to the current one by id, both sides
     * normalized through StringUtil.setIntText, and replaces it in mList and in baseSearchBean.
     */
    override fun onChanged(mBaseBean: MutableList<BaseSearchBean>?) {
        super.onChanged(mBaseBean)
        if (mBaseBean == null) return
        if (baseSearchBean == null) return
        for (bean in mBaseBean) {
            if (StringUtil.setIntText(baseSearchBean?.id) == StringUtil.setIntText(bean.id)) {
                // The index comes from the current bean's id. getIndexInfo returns 0 when the id
                // is not in the list.
                var index = getIndexInfo()
                mList?.set(index, bean)
                baseSearchBean = bean
                // Skipped while the like animation runs so it is not cut off; the animation's end
                // listener calls updateLikeView with the updated bean afterwards.
                if (findViewById<LottieAnimationView>(R.id.iv_favorite) != null &&
                        !findViewById<LottieAnimationView>(R.id.iv_favorite).isAnimating) {
                    updateLikeView(baseSearchBean)
                }
            }
        }
    }

    private fun setTouchListner() {
        // Each of the four buttons swaps to a pressed image on ACTION_DOWN and returns true so it
        // keeps getting the rest of the gesture. Disabled views get no touch callbacks, so
        // previous/next disabled by initUI ignore touches.
        findViewById<ImageView>(R.id.iv_before).setOnTouchListener { _, event ->
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    findViewById<ImageView>(R.id.iv_before).setImageResource(R.mipmap.audio_before_touch)
                    true
                }
                MotionEvent.ACTION_UP -> {
                    // The normal image is restored before performClick, so when the click reaches
                    // the first or last item, initUI can replace it with the disabled image and
                    // that image stays.
                    findViewById<ImageView>(R.id.iv_before).setImageResource(R.mipmap.audio_before)
                    findViewById<ImageView>(R.id.iv_before).performClick()
                    true
                }
                else -> {
                    // Moves and other actions are not consumed and leave the image as it is.
                    false
                }
            }
        }
        findViewById<ImageView>(R.id.iv_next).setOnTouchListener { _, event ->
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    findViewById<ImageView>(R.id.iv_next).setImageResource(R.mipmap.audio_next_touch)
                    true
                }
                MotionEvent.ACTION_UP -> {
                    findViewById<ImageView>(R.id.iv_next).setImageResource(R.mipmap.audio_next)
                    findViewById<ImageView>(R.id.iv_next).performClick()
                    true
                }
                else -> {
                    false
                }
            }
        }
        findViewById<ImageView>(R.id.iv_left_ten).setOnTouchListener { _, event ->
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    findViewById<ImageView>(R.id.iv_left_ten).setImageResource(R.mipmap.audio_left_ten_touch)
                    true
                }
                MotionEvent.ACTION_UP -> {
                    findViewById<ImageView>(R.id.iv_left_ten).setImageResource(R.mipmap.audio_left_ten)
                    findViewById<ImageView>(R.id.iv_left_ten).performClick()
                    true
                }
                else -> {
                    false
                }
            }
        }
        findViewById<ImageView>(R.id.iv_right_ten).setOnTouchListener { _, event ->
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    findViewById<ImageView>(R.id.iv_right_ten).setImageResource(R.mipmap.audio_right_ten_touch)
                    true
                }
                MotionEvent.ACTION_UP -> {
                    findViewById<ImageView>(R.id.iv_right_ten).setImageResource(R.mipmap.audio_right_ten)
                    findViewById<ImageView>(R.id.iv_right_ten).performClick()
                    true
                }
                else -> {
                    false
                }
            }
        }
        // When the one-shot like animation ends, updateLikeView hides the Lottie view again, shows
        // the static icon and draws the count the like callback may have changed meanwhile.
        findViewById<LottieAnimationView>(R.id.iv_favorite).addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                updateLikeView(baseSearchBean)
            }
        })
    }

    /**
     * Opens the video detail for the same content id and type, then closes this screen.
     */
    private fun gotoVideo() {
        val contentId = baseSearchBean?.id
        TransitIntent.intentVideoDetailActivity(contentId, baseSearchBean?.contentType)
        finish()
    }

    /**
     * Enables previous/next from the current index. For example, in a 3-item list index 0 disables
     * previous, index 2 disables next, and a 1-item list disables both.
     */
    private fun initUI() {
        if (mList == null) return
        if (mList!!.isEmpty()) return
        val index = getIndexInfo()
        if (index <= 0) {
            findViewById<ImageView>(R.id.iv_before).setImageResource(R.mipmap.audio_before_unclick)
            findViewById<ImageView>(R.id.iv_before).isEnabled = false
        } else {
            findViewById<ImageView>(R.id.iv_before).setImageResource(R.mipmap.audio_before)
            findViewById<ImageView>(R.id.iv_before).isEnabled = true
        }
        if (index >= mList!!.size - 1) {
            findViewById<ImageView>(R.id.iv_next).setImageResource(R.mipmap.audio_next_unclike)
            findViewById<ImageView>(R.id.iv_next).isEnabled = false
        } else {
            findViewById<ImageView>(R.id.iv_next).setImageResource(R.mipmap.audio_next)
            findViewById<ImageView>(R.id.iv_next).isEnabled = true
        }
    }

    // 上一个
    private fun beforeAudio() {
        if (mList == null) {
            return
        }
        if (mList!!.isEmpty()) {
            return
        }
        // Resolved by id each time rather than kept in a field, so it follows any bean chosen
        // through the list popup.
        val index = getIndexInfo()
        // This keeps index - 1 within mList; the one in nextAudio does the same for index + 1.
        if (index <= 0) return
        baseSearchBean = mList?.get(index - 1)
        initSetting(false)
    }

    // 下一个
    private fun nextAudio() {
        if (mList == null) {
            return
        }
        if (mList!!.isEmpty()) {
            return
        }
        // For example, in a 4-item list index 3 is the last, so the guard returns and the view
        // stays put.
        val index = getIndexInfo()
        if (index >= mList!!.size - 1) return
        baseSearchBean = mList?.get(index + 1)
        initSetting(false)
    }

    // 列表
    private fun audioListPopWin() {
        // The popup also receives the cover image view, and an item tap replaces baseSearchBean
        // and restarts playback through initSetting(false).
        audioPop = AudioPopW(this)
        audioPop?.setImageView(findViewById<RoundAngleImageView>(R.id.iv_img))
        audioPop?.setData(mList, baseSearchBean)
        audioPop?.show(findViewById<LinearLayout>(R.id.lin_audio_list))

        audioPop?.setOnItemClick(object : IitemClick {
            override fun onItemClick(obj: Any?) {
                // Only BaseSearchBean results are accepted; any other object from the popup is
                // ignored.
                if (obj is BaseSearchBean) {
                    baseSearchBean = obj
                    // 重新播放
                    initSetting(false)
                }
            }
        })
    }

    /**
     * Shrinks the cover to 74% and lifts it 10dp over 180 ms while the comment popup opens. For
     * example, a 200dp-tall cover ends at 148dp with its top edge shifted up by 10dp.
     */
    private fun showAnimatorUp() {
        if (findViewById<RoundAngleImageView>(R.id.iv_img) == null) return
        val scaleXAni = ObjectAnimator.ofFloat(findViewById<RoundAngleImageView>(R.id.iv_img), View.SCALE_X, 1.0f, 0.74f)
        scaleXAni.duration = 180
        scaleXAni.interpolator = AccelerateDecelerateInterpolator()
        val scaleYAni = ObjectAnimator.ofFloat(findViewById<RoundAngleImageView>(R.id.iv_img), View.SCALE_Y, 1.0f, 0.74f)
        scaleYAni.duration = 180
        scaleYAni.interpolator = AccelerateInterpolator()
        // A pivot at the top centre makes the scale shrink toward the top edge and keeps it
        // horizontally centred.
        findViewById<RoundAngleImageView>(R.id.iv_img).pivotY = 0.0f
        findViewById<RoundAngleImageView>(R.id.iv_img).pivotX = (findViewById<RoundAngleImageView>(R.id.iv_img).width / 2).toFloat()
        val transYani = ObjectAnimator.ofFloat(findViewById<RoundAngleImageView>(R.id.iv_img), View.TRANSLATION_Y, 0f, -ScreenUtil.dip2px(this, 10f).toFloat())
        transYani.duration = 180
        transYani.interpolator = AccelerateInterpolator()
        val animationSet = AnimatorSet()
        animationSet.playTogether(scaleXAni, scaleYAni, transYani)
        animationSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Resets the X pivot to the view's current half-width once the animation ends.
                findViewById<RoundAngleImageView>(R.id.iv_img).pivotX = (findViewById<RoundAngleImageView>(R.id.iv_img).width / 2).toFloat()
            }
        })
        animationSet.start()
    }

    /**
     * The reverse of showAnimatorUp, from 74% and 10dp up back to full size in place; it is run
     * when the comment popup is dismissed.
     */
    private fun showAnimatorDown() {
        if (findViewById<RoundAngleImageView>(R.id.iv_img) == null) return
        val scaleXAni = ObjectAnimator.ofFloat(findViewById<RoundAngleImageView>(R.id.iv_img), View.SCALE_X, 0.74f, 1.0f)
        scaleXAni.duration = 180
        scaleXAni.interpolator = AccelerateDecelerateInterpolator()
        val scaleYAni = ObjectAnimator.ofFloat(findViewById<RoundAngleImageView>(R.id.iv_img), View.SCALE_Y, 0.74f, 1.0f)
        scaleYAni.duration = 180
        scaleYAni.interpolator = AccelerateInterpolator()
        findViewById<RoundAngleImageView>(R.id.iv_img).pivotY = 0.0f
        findViewById<RoundAngleImageView>(R.id.iv_img).pivotX = (findViewById<RoundAngleImageView>(R.id.iv_img).width / 2).toFloat()
        val transYani = ObjectAnimator.ofFloat(findViewById<RoundAngleImageView>(R.id.iv_img), View.TRANSLATION_Y, -ScreenUtil.dip2px(this, 10f).toFloat(), 0f)
        transYani.duration = 180
        transYani.interpolator = AccelerateInterpolator()
        val animationSet = AnimatorSet()
        animationSet.playTogether(scaleXAni, scaleYAni, transYani)
        animationSet.start()
    }

    /**
     * Every track change resets the label to 1.0X and asks an already created speed popup to reset
     * its own selection.
     */
    private fun setSpeed() {
        findViewById<TextView>(R.id.tv_speed).text = "1.0X"
        audioSpeedPop?.initSpeed()
    }

    /**
     * Sizes the cover view by the first video's orientation, then loads the first cover image both
     * into the view and, blurred, as the backdrop. A bean without covers leaves both as they were.
     */
    private fun setImageView(baseSearchBean: BaseSearchBean?) {
        // 先是方形，然后是竖向的
        val img = baseSearchBean?.cover?.get(0)
        if (baseSearchBean != null) {
            if (img != null) {
                // 视频
                var isLong = false
                if (baseSearchBean.video != null) {
                    // Portrait when width is less than height; for example 720×1280 counts as
                    // portrait, while a square 720×720 counts as landscape.
                    isLong = StringUtil.setIntText(baseSearchBean.video!![0]?.width).toInt() <
                            StringUtil.setIntText(baseSearchBean.video!![0]?.height).toInt()

                }
                if (!isLong) {
                    // The layout is changed only when the orientation differs from the last one
                    // applied. Since ivOneRatio starts at 0, a first landscape cover keeps the
                    // view's layout size.
                    if (ivOneRatio == null || ivOneRatio != 0) {
                        val layoutParams = findViewById<RoundAngleImageView>(R.id.iv_img).layoutParams
                        // Landscape covers span the screen width minus 32dp and are 200dp high.
                        layoutParams.width =
                                ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, 32f)
                        layoutParams.height =
                                ScreenUtil.dip2px(this, 200f)
                        findViewById<RoundAngleImageView>(R.id.iv_img).layoutParams = layoutParams
                        ivOneRatio = 0
                    }
                } else {
                    if (ivOneRatio == null || ivOneRatio != 1) {
                        val layoutParams = findViewById<RoundAngleImageView>(R.id.iv_img).layoutParams
                        // Portrait covers get a fixed 150×200dp box.
                        layoutParams.width =
                                ScreenUtil.dip2px(this, 150f)
                        layoutParams.height =
                                ScreenUtil.dip2px(this, 200f)
                        findViewById<RoundAngleImageView>(R.id.iv_img).layoutParams = layoutParams
                        ivOneRatio = 1
                    }
                }
                Glide.with(this).load(img)
                        .placeholder(ColorDrawable(Color.TRANSPARENT))
                        .error(ColorDrawable(Color.TRANSPARENT))
                        .into(findViewById<RoundAngleImageView>(R.id.iv_img))
                Glide.with(this)
                        .asBitmap()
                        .load(img)
                        .into(object : SimpleTarget<Bitmap>() {
                            // Glide delivers this on the main thread, but the blur below uses a
                            // blocking submit().get(), so the work moves to a new thread.
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                Thread {
                                    // Takes a region a quarter of the width and height in size,
                                    // starting a quarter in from the top left. For example, an
                                    // 800×600 image gives the 200×150 region whose top left is at
                                    // (200, 150).
                                    val bitmap = Bitmap.createBitmap(
                                            resource,
                                            resource.width / 4,
                                            resource.height / 4,
                                            resource.width / 4,
                                            resource.height / 4
                                    )
                                    var mBitmap: Bitmap? = null
                                    try {
                                        mBitmap = Glide.with(this@AudioDetailActivity)
                                                .asBitmap()
                                                .load(bitmap)
                                                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 10)))
                                                .submit()
                                                .get()
                                    } catch (e: Exception) {
                                        // A failed blur is only logged; mBitmap stays null and the
                                        // backdrop keeps its previous image.
                                        e.printStackTrace()
                                    }
                                    if (mBitmap != null) {
                                        // The view is touched only through post, which runs the
                                        // update on the main thread.
                                        findViewById<ImageView>(R.id.img_bg).post {
                                            findViewById<ImageView>(R.id.img_bg).setBackground(BitmapDrawable(this@AudioDetailActivity.resources, mBitmap))
                                        }
                                    }
                                }.start()
                            }
                        })
            }
        }
    }

    // 封面图比例：0 横向，1 竖向
    private var ivOneRatio: Int? = 0

    /**
     * The listener is set again on each show and points at changeSpeed, which applies the chosen
     * rate.
     */
    private fun audioSpeedPopWind() {
        if (audioSpeedPop == null) {
            audioSpeedPop = AudioSpeedPopW(this)
        }
        audioSpeedPop?.show(findViewById<LinearLayout>(R.id.lin_audio_speed))

        audioSpeedPop?.setSpeedChangeListener(object : AudioSpeedPopW.SpeedChangeListener {
            override fun speedChange(speed: Float) {
                changeSpeed(speed)
            }
        })
    }

    /**
     * Applies the rate to the live media interface right away, stores it on the data source's
     * objects array, and shows a toast and the label. For example, 1.5 gives the label "1.5X".
     */
    private fun changeSpeed(speed: Float) {
        val settings = Array<Any>(1) {}
        settings[0] = speed
        if (findViewById<AudioJzvdStd>(R.id.jzvd_audio) != null) {
            findViewById<AudioJzvdStd>(R.id.jzvd_audio).mediaInterface?.setSpeed(speed)
        }
        // Creates the objects array when the data source has none yet.
        if (mJzDataSource!!.objects == null) {
            mJzDataSource!!.objects = settings
        }
        mJzDataSource!!.objects[0] = settings
        Toast.makeText(this@AudioDetailActivity, "正在以${speed}X倍速播放", Toast.LENGTH_SHORT).show()
        findViewById<TextView>(R.id.tv_speed).text = "${speed}X"
    }

    // 前进十秒
    private fun rightTen() {
        // Skips forward 10 seconds in milliseconds, capped at the duration. For example, with
        // duration 60000 and position 55000 the target 65000 is past the end, so it seeks to
        // 60000.
        val d = findViewById<AudioJzvdStd>(R.id.jzvd_audio).duration
        val p = findViewById<AudioJzvdStd>(R.id.jzvd_audio).currentPositionWhenPlaying + 10000
        if (d > p) {
            findViewById<AudioJzvdStd>(R.id.jzvd_audio).mediaInterface.seekTo(p.toLong())
        } else {
            findViewById<AudioJzvdStd>(R.id.jzvd_audio).mediaInterface.seekTo(d)
        }
    }

    // 快退十秒
    private fun leftTen() {
        // Skips back 10 seconds, floored at the start. For example, position 4000 gives -6000, so
        // it seeks to 0.
        val p = findViewById<AudioJzvdStd>(R.id.jzvd_audio).currentPositionWhenPlaying - 10000
        if (p > 0) {
            findViewById<AudioJzvdStd>(R.id.jzvd_audio).mediaInterface.seekTo(p.toLong())
        } else {
            findViewById<AudioJzvdStd>(R.id.jzvd_audio).mediaInterface.seekTo(0)
        }
    }

    private fun playOrPause() {
        // Without a data source, URLs or a current URL there is nothing to play, so only the
        // no-URL message is shown.
        if (mJzDataSource == null || mJzDataSource?.urlsMap?.isEmpty()!! || mJzDataSource?.currentUrl == null) {
            Toast.makeText(this, getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show()
            return
        }
        // After a completion, a tap on play moves to the next track when the shown current time
        // equals the shown total time. The check compares the two time labels' text, not the raw
        // positions.
        if (isComplete == true) {
            isComplete = false
            if (findViewById<AudioJzvdStd>(R.id.jzvd_audio).currentTimeTextView.text.toString()
                    == findViewById<AudioJzvdStd>(R.id.jzvd_audio).totalTimeTextView.text.toString()) {
                nextAudio()
                return
            }
        }
        // Only the four listed player states change anything; in any other state the tap does
        // nothing.
        when (findViewById<AudioJzvdStd>(R.id.jzvd_audio).state) {
            0 -> { // 未开始
                // Remote URLs (those not starting with "file" or "/") are held back on a non-Wi-Fi
                // connection until the player's Wi-Fi dialog has been shown once, as tracked by
                // Jzvd.WIFI_TIP_DIALOG_SHOWED.
                if (!mJzDataSource?.currentUrl.toString().startsWith("file") &&
                        !mJzDataSource?.currentUrl.toString().startsWith("/") &&
                        !JZUtils.isWifiConnected(this) && !Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                    if (findViewById<AudioJzvdStd>(R.id.jzvd_audio) != null) {
                        findViewById<AudioJzvdStd>(R.id.jzvd_audio).showWifiDialog()
                    }
                    return
                }
                findViewById<AudioJzvdStd>(R.id.jzvd_audio).startVideo()
                findViewById<ImageView>(R.id.iv_start_play).setImageResource(R.mipmap.audio_pause)
            }
            6 -> { // 暂停中
                if (findViewById<AudioJzvdStd>(R.id.jzvd_audio) != null) {
                    // Resumes the existing media instead of restarting it, then moves the view to
                    // its playing state.
                    findViewById<AudioJzvdStd>(R.id.jzvd_audio).mediaInterface?.start()
                    findViewById<AudioJzvdStd>(R.id.jzvd_audio).onStatePlaying()
                }
                findViewById<ImageView>(R.id.iv_start_play).setImageResource(R.mipmap.audio_pause)
            }
            5 -> { // 播放中
                if (findViewById<AudioJzvdStd>(R.id.jzvd_audio) != null) {
                    // Pauses the media and moves the view to its paused state, keeping the
                    // position for the next resume.
                    findViewById<AudioJzvdStd>(R.id.jzvd_audio).mediaInterface?.pause()
                    findViewById<AudioJzvdStd>(R.id.jzvd_audio).onStatePause()
                }
                findViewById<ImageView>(R.id.iv_start_play).setImageResource(R.mipmap.audio_play)
            }
            7 -> { // 播放完成
                // A finished track starts again from the beginning.
                findViewById<AudioJzvdStd>(R.id.jzvd_audio).startVideo()
                findViewById<ImageView>(R.id.iv_start_play).setImageResource(R.mipmap.audio_pause)
            }
        }
    }

    /**
     * Does nothing when the first video has neither a url nor an audioUrl. Otherwise it builds a
     * data source from VideoUtil.getAudioUrl, sets it up with the system media player and starts
     * playback at once.
     */
    private fun setVideo(isOnCreat: Boolean, baseSearchBean: BaseSearchBean?) {
        // 视频url
        val video = baseSearchBean?.video?.get(0)
        if (StringUtil.isNotNull(video?.url) || StringUtil.isNotNull(video?.audioUrl)) {
            mJzDataSource = JZDataSource(
                    VideoUtil.getAudioUrl(baseSearchBean),
                    StringUtil.setStrText(baseSearchBean?.title)
            )
            if (findViewById<AudioJzvdStd>(R.id.jzvd_audio) != null) {
                findViewById<AudioJzvdStd>(R.id.jzvd_audio).setUp(mJzDataSource, 0, JZMediaSystem::class.java)
            }
            findViewById<AudioJzvdStd>(R.id.jzvd_audio).startVideo()
            findViewById<ImageView>(R.id.iv_start_play).setImageResource(R.mipmap.audio_pause)
            // Only on first setup with the saved playlist: after a 500 ms delay it seeks to the
            // position the PlayService reports. Later track changes start from the beginning.
            if (isfrom != null && isfrom == 1 && isOnCreat) {
                Handler().postDelayed({
                    if (findViewById<AudioJzvdStd>(R.id.jzvd_audio) != null) {
                        findViewById<AudioJzvdStd>(R.id.jzvd_audio).mediaInterface?.seekTo(SoftApplication.getPlayService().currentPositionWhenPlaying)
                    }
                }, 500)
            }
        }
    }

    /**
     * upSwitch "0" hides the like control with INVISIBLE, so it still holds its space. The count
     * label shows "点赞" for an empty or "0" count and otherwise the count formatted by
     * StringUtil.setWString.
     */
    private fun updateLikeView(baseSearchBean: BaseSearchBean?) {
        var isClose = baseSearchBean?.upSwitch == "0"
        if (isClose) {
            findViewById<LinearLayout>(R.id.lin_like).visibility = View.INVISIBLE
        } else {
            findViewById<LinearLayout>(R.id.lin_like).visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(baseSearchBean?.upCount)) {
            if ("0" == baseSearchBean?.upCount) {
                findViewById<TextView>(R.id.tv_like).text = "点赞"
            } else {
                findViewById<TextView>(R.id.tv_like).text =
                        StringUtil.setWString(baseSearchBean?.upCount)
            }
        } else {
            findViewById<TextView>(R.id.tv_like).text = "点赞"
        }
        // Always returns to the static icon and hides the Lottie view, which undoes what getLike
        // set up for the animation.
        findViewById<ImageView>(R.id.iv_like).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.iv_favorite).visibility = View.GONE
        if (baseSearchBean?.isUp == true) {
            findViewById<ImageView>(R.id.iv_like).setImageResource(R.mipmap.audio_like)
            findViewById<TextView>(R.id.tv_like).setTextColor(Color.parseColor("#FF3E35"))
        } else {
            findViewById<ImageView>(R.id.iv_like).setImageResource(R.mipmap.audio_unlike)
            findViewById<TextView>(R.id.tv_like).setTextColor(Color.parseColor("#8D8D8D"))
        }
    }

    private fun setComment(baseSearchBean: BaseSearchBean?) {
        // Non-numeric or missing counts go through StringUtil.setIntText before toInt. Any count
        // of 0 or less shows the "评论" label instead of a number.
        val num = StringUtil.setIntText(baseSearchBean?.commentCount).toInt()
        if (num > 0) {
            findViewById<TextView>(R.id.tv_comment).text = StringUtil.setWString(num)
        } else {
            findViewById<TextView>(R.id.tv_comment).text = "评论"
        }
    }

    /**
     * No-argument form used as the comment popup's dismiss callback, so it always reads the
     * current baseSearchBean.
     */
    private fun setComment() {
        setComment(baseSearchBean)
    }

    // 用户
    private fun setUserTop(bean: BaseSearchBean?) {
        setMediaView(bean)
        // A follow tap without a login token opens login with content type "CT003" instead of
        // sending the request.
        findViewById<AuMediaInfoView>(R.id.media_view).attentionView?.setOnClickListener {
            if (UserData.getNowToken() != null) {
                requestAttention()
            } else {
                TransitIntent.intentLoginActivity(this@AudioDetailActivity, "CT003")
            }
        }
    }

    /**
     * 设置  显示媒体View
     */
    private fun setMediaView(bean: BaseSearchBean?) {
        findViewById<AuMediaInfoView>(R.id.media_view).setMedia(bean)
        setAttention(baseSearchBean)
    }

    /**
     * 获取当前位置
     */
    fun getIndexInfo(): Int {
        if (baseSearchBean == null) return 0
        if (mList == null) return 0
        for (index in 0..mList!!.indices.last) {
            if (mList?.get(index)?.id == baseSearchBean?.id) {
                return index
            }
            if (index == mList!!.indices.last) {
                return 0
            }
        }
        return 0
    }

    // 更多
    private fun showMoreDialog(haveTop: Boolean) {
        // The dialog is created once and reused; its option list and click handler are rebuilt on
        // each open.
        if (baseSearchBean == null) return
        if (moreShareDialog == null) {
            moreShareDialog = MoreShareDialog(this@AudioDetailActivity)
        }
        var list = ArrayList<String>()
        list.add("collect")
        list.add("comment")
        // A null upSwitch counts as "", so the like option appears unless upSwitch is exactly "0".
        if (baseSearchBean?.upSwitch ?: "" != "0") {
            list.add("like")
        }
        list.add("report")
        list.add("speed")
        list.add("copyUrl")
        moreShareDialog?.setShareVisible(list)

        moreShareDialog?.setShareClickListener {
            // Only like, speed, comment and collect are handled here; the other listed keys get no
            // handling in this listener.
            when (it) {
                "like" -> {
                    if (AppUtils.isFastClickNoToast()) {
                        getLike()
                    }
                }
                "speed" -> {
                    audioSpeedPopWind()
                }
                "comment" -> {
                    // Comments open 100 ms after the tap rather than at once.
                    Handler().postDelayed({
                        getComment()
                    }, 100)
                }
                "collect" -> {
                    collect()
                }
            }
        }
        moreShareDialog?.setShareContent(baseSearchBean, business)
        moreShareDialog?.show()
    }

    // 点赞
    fun getLike() {
        if (baseSearchBean == null) {
            return
        }
        findViewById<LottieAnimationView>(R.id.iv_favorite).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_like).visibility = View.GONE
        // The animation is loaded synchronously from the "ui_like.json" asset on each like; if
        // loading fails, the view plays whatever composition it already has.
        val composition = LottieComposition.Factory.fromFileSync(this, "ui_like.json")
        if (composition != null) {
            findViewById<LottieAnimationView>(R.id.iv_favorite)?.setComposition(composition)
        }
        findViewById<LottieAnimationView>(R.id.iv_favorite).playAnimation()

        // Fills the object returned by LikeRequestBean.getInstance() with the current bean's
        // channel, media and publish data; the content type "CT003" matches the other requests on
        // this screen.
        val beanLike = LikeRequestBean.getInstance()
        beanLike.channel_id = baseSearchBean?.channel
        beanLike.channel_name = baseSearchBean?.channelTitle
        beanLike.content = baseSearchBean?.content
        beanLike.category = baseSearchBean?.category
        beanLike.contentType = "CT003"
        beanLike.relationId = baseSearchBean?.id
        beanLike.position = -1
        beanLike.type = 1
        beanLike.likeType = "icon"

        beanLike.relatedMediaId = baseSearchBean?.mediaId
        beanLike.relatedMediaType = baseSearchBean?.mediaType
        beanLike.relatedPgcId = baseSearchBean?.pgcId
        beanLike.contentTitle = baseSearchBean?.title
        beanLike.publishTime =
                StringUtil.setIntText(baseSearchBean?.createTimeStamp).toLong()

        beanLike.mediaId = baseSearchBean?.mediaId
        beanLike.mediaType = baseSearchBean?.mediaType
        beanLike.pgcId = baseSearchBean?.pgcId
        beanLike.mediaNam = baseSearchBean?.mediaName

        // The result i drives the new state: any non-zero value marks the bean liked, and 1 adds
        // one to upCount while any other value subtracts one. For example, "12" with i = 1 becomes
        // "13", and with i = 0 becomes "11".
        business?.like(beanLike, LikeListener { i, _ ->
            var index = 0
            // Keeps the last index whose id matches, or 0 when none does, then writes the updated
            // bean there.
            for (avIndex in 0..mList!!.size - 1) {
                if (mList!![avIndex].id == baseSearchBean?.id) {
                    index = avIndex
                }
            }
            baseSearchBean?.isUp = i != 0
            mList?.set(index, baseSearchBean!!)
            if (i == 1) {
                if (baseSearchBean != null) {
                    val count = StringUtil.setIntText(baseSearchBean!!.upCount)
                    baseSearchBean!!.upCount = (count.toInt() + 1).toString()
                }
            } else {
                if (baseSearchBean != null) {
                    val count = StringUtil.setIntText(baseSearchBean!!.upCount)
                    baseSearchBean!!.upCount = (count.toInt() - 1).toString()
                }
            }
            // Passes the updated bean to viewModel.addItem.
            viewModel?.addItem(baseSearchBean)
        })
    }

    // 获取评论
    private fun getComment() {
        // A commentSwitch of "0" blocks comments with a message; a null switch is first passed
        // through StringUtil.setStrText.
        if (StringUtil.setStrText(baseSearchBean?.commentSwitch) == "0") {
            ToastUtil.showShort("当前内容不支持评论")
            return
        }
        if (business == null) return
        if (baseSearchBean == null) return
        if (business != null) {
            val pop = SmallVideoCommentPop(
                    this,
                    business,
                    baseSearchBean
            )
            pop.show(findViewById<LinearLayout>(R.id.lin_comment))
            // The cover shrinks while the popup is open, and the dismiss listener restores it and
            // refreshes the comment count, which may have changed in the popup.
            showAnimatorUp()

            pop.setOnDismissListener {
                showAnimatorDown()
                setComment()
            }
        }
    }

    // 收藏
    fun collect() {
        if (baseSearchBean == null) return
        if (business != null) {
            // Sends 0 when the bean is already collected and 1 otherwise, so each call toggles the
            // state. The callback stores i != 0 as the new isCollect and writes the bean back at
            // its list index.
            business?.collect(StringUtil.setStrText(baseSearchBean?.id),
                    "CT003",
                    if (baseSearchBean?.isCollect == true) {
                        0
                    } else {
                        1
                    },
                    CollectListener { i ->
                        var index = getIndexInfo()
                        baseSearchBean?.isCollect = i != 0
                        mList?.set(index, baseSearchBean!!)
                        viewModel.addItem(baseSearchBean)
                    },
                    baseSearchBean?.mediaId,
                    baseSearchBean?.mediaType,
                    baseSearchBean?.pgcId)
        }
    }

    fun requestAttention() {
        // Requires a non-null business and bean; the !! operators throw when either is missing.
        business!!.attention(
                baseSearchBean!!.mediaId,
                baseSearchBean!!.pgcId,
                baseSearchBean!!.followType,
                baseSearchBean!!.mediaType,
                0,
                AttentionListener { result, followType ->
                    baseSearchBean!!.followType = followType
                    // Broadcasts the new follow state as an int together with the bean. This
                    // activity is registered too, so onMessage also gets the event and refreshes
                    // the media view.
                    EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.GUANZHU_SUCC, StringUtil.setIntText(followType).toInt(), baseSearchBean))
                    setAttention(baseSearchBean)
                })
    }

    fun setAttention(baseSearchBean: BaseSearchBean?) {
        // Any follow type other than null, "0" or "3" shows the followed icon; those three show
        // the unfollowed icon.
        if (baseSearchBean?.followType != null &&
                baseSearchBean?.followType != "0" &&
                baseSearchBean?.followType != "3") {
            findViewById<AuMediaInfoView>(R.id.media_view).attentionView?.setImageResource(R.mipmap.audio_attation)
        } else {
            findViewById<AuMediaInfoView>(R.id.media_view).attentionView?.setImageResource(R.mipmap.audio_unattation)
        }
    }

    override fun show() {

    }

    override fun dismiss() {

    }

    /**
     * Clears the completion flag when playback starts again. The pause icon is set only when the
     * time labels differ, so a player that is still showing the end time keeps the play icon.
     */
    override fun startPlay() {
        if (isComplete == true) {
            isComplete = false
            if (findViewById<AudioJzvdStd>(R.id.jzvd_audio).currentTimeTextView.text.toString()
                    == findViewById<AudioJzvdStd>(R.id.jzvd_audio).totalTimeTextView.text.toString()) {
                // 播放完了
            } else {
                findViewById<ImageView>(R.id.iv_start_play)?.setImageResource(R.mipmap.audio_pause)
            }
        }
    }

    override fun onPlayPause() {

    }

    /**
     * Called by the player at the end of a track. It shows the play icon and sets isComplete so
     * that the next playOrPause call can advance to the next track.
     */
    override fun complete() {
        findViewById<ImageView>(R.id.iv_start_play).setImageResource(R.mipmap.audio_play)
        isComplete = true
    }

    // 关注状态变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: MessageEvent<*>?) {
        if (event == null) return
        when (event.code) {
            MessageEvent.GUANZHU_SUCC -> {
                // Merges the follow data from the event into the current bean through
                // StringUtil.getMessageEventGuanzhuDetail, then redraws the publisher view and
                // follow icon.
                baseSearchBean = StringUtil.getMessageEventGuanzhuDetail(event, baseSearchBean)
                setMediaView(baseSearchBean)
            }
        }
    }

    override fun onBackPressed() {
        // When Jzvd.backPress returns true, the player has used the press, so the activity stays
        // open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        if (findViewById<AudioJzvdStd>(R.id.jzvd_audio) != null) {
            // Restarts playback in the player view on every resume and shows the pause icon.
            findViewById<AudioJzvdStd>(R.id.jzvd_audio).startVideo()
        }
        if (findViewById<ImageView>(R.id.iv_start_play) != null) {
            findViewById<ImageView>(R.id.iv_start_play).setImageResource(R.mipmap.audio_pause)
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs before goOnPlayOnPause so the PlayService is handed the bean and the player's
        // current position while that position is still current.
        audioWidowPlay()
        try {
            Jzvd.goOnPlayOnPause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun audioWidowPlay() {
        // Registers the current bean with PlayService, sets the show-play-control flag in
        // preferences, starts service playback and asks it to seek to the activity player's
        // position.
        PlayService.updateAppAudioBean(baseSearchBean)
        SharedPrefHelper.getInstance(this).saveIsShowPlayControl(true)
        SoftApplication.getPlayService().play(baseSearchBean)
        SoftApplication.getPlayService().seekToInAdvance(findViewById<AudioJzvdStd>(R.id.jzvd_audio).currentPositionWhenPlaying)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Releases every Jzvd player; errors are only logged so that the EventBus
            // unregistration below still runs.
            Jzvd.releaseAllVideos()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
