/*
 * Ad video player for list rows that hides its playback controls and, whenever the video surface
 * or poster is tapped, opens the ad's detail page through the holder with the tag "CT018". Both
 * the holder and the AdBean come from setClick, which must precede any tap because both fields are
 * lateinit. Its reset replaces the inherited one: it keeps the play position for states 5 and 6,
 * then stops timers and dialogs, clears the texture view, gives up audio focus and releases the
 * media interface.
 */
package com.brameria.haiwainet.framework.widget.jzvd

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import cn.jzvd.JZUtils
import com.brameria.haiwainet.R
import com.brameria.haiwainet.ui.home.bean.newspapers.AdBean
import com.brameria.haiwainet.ui.home.holder.RecommendAdHolder

/**
 * 广告视频列表播放器
 */
class AdListVideoStdView : ListVideoStdView {
    /**
     * Read by both tap handlers together with adBean; neither exists until setClick runs.
     */
    private lateinit var recommendAdHolder: RecommendAdHolder
    private lateinit var adBean: AdBean

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    fun setClick(recommendAdHolder: RecommendAdHolder, adBean: AdBean) {
        this.recommendAdHolder = recommendAdHolder
        this.adBean = adBean
    }

    override fun getLayoutId(): Int {
        return R.layout.jz_video_layout_ad
    }

    /**
     * posterImg is the only argument honoured; every other control is forced to GONE regardless of
     * the requested state.
     */
    override fun setAllControlsVisiblity(topCon: Int,
                                         bottomCon: Int,
                                         startBtn: Int,
                                         loadingPro: Int,
                                         posterImg: Int,
                                         bottomPro: Int,
                                         retryLayout: Int) {
        topContainer.visibility = GONE
        bottomContainer.visibility = GONE
        startButton.visibility = GONE
        loadingProgressBar.visibility = GONE
        posterImageView.visibility = posterImg
        bottomProgressBar.visibility = GONE
        mRetryLayout.visibility = GONE
        fullscreenButton.visibility = GONE
    }

    override fun updateStartImage() {
        when (state) {
            5 -> {
                startButton.visibility = View.INVISIBLE
                startButton.setImageResource(R.drawable.jz_click_selector)
                replayTextView.visibility = View.INVISIBLE
            }
            6 -> {
                startButton.setImageResource(R.drawable.jz_click_play_selector)
                startButton.visibility = View.INVISIBLE
                replayTextView.visibility = View.INVISIBLE
            }
            7 -> {
                startButton.visibility = View.INVISIBLE
                startButton.setImageResource(R.drawable.jz_click_replay_selector)
                replayTextView.visibility = View.INVISIBLE
            }
            8 -> {
                startButton.visibility = View.INVISIBLE
                replayTextView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Unlike setAllControlsVisiblity, this leaves the loading bar, poster and retry layout as they
     * are.
     */
    override fun dissmissControlView() {
        bottomContainer.visibility = GONE
        topContainer.visibility = GONE
        startButton.visibility = GONE
        bottomProgressBar.visibility = View.GONE

    }

    override fun clickSurfaceContainer() {
        recommendAdHolder.intoDetailPage(mContext, adBean, "CT018")
    }

    override fun clickPoster() {
        recommendAdHolder.intoDetailPage(mContext, adBean, "CT018")
    }

    override fun reset() {
        // Saving has to come before mediaInterface.release at the end; outside states 5 and 6, no
        // progress is saved for this URL.
        if (state == 5 || state == 6) {
            val position: Long = currentPositionWhenPlaying
            JZChildUtils.saveProgress(context, jzDataSource.currentUrl, position)
        }

        cancelProgressTimer()
        dismissBrightnessDialog()
        dismissProgressDialog()
        dismissVolumeDialog()
        onStateNormal()

        textureViewContainer.removeAllViews()

        // Audio focus is given up through the same onAudioFocusChangeListener instance, which
        // abandonAudioFocus needs in order to match the earlier request.
        val audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.abandonAudioFocus(onAudioFocusChangeListener)

        JZUtils.scanForActivity(context).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (mediaInterface != null) {
            mediaInterface.release()
        }

    }
}
