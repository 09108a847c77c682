/*
 * Audio-only player whose bottom bar stays on screen while every other control is hidden. Progress
 * updates drive the seek bar and the time labels. Completion and the end of a seek-bar drag are
 * forwarded to an optional ChangeUiListener, so the host screen can update its own UI.
 */
package com.brameria.haiwainet.framework.widget.jzvd

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import cn.jzvd.JZUtils
import com.brameria.haiwainet.R

class AudioJzvdStd : CustomerVideoJzvdStd {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun getLayoutId(): Int {
        return R.layout.jz_audio
    }

    /**
     * Every argument is ignored; the layout is fixed whatever state asks for it.
     */
    override fun setAllControlsVisiblity(topCon: Int, bottomCon: Int, startBtn: Int, loadingPro: Int, posterImg: Int, bottomPro: Int, retryLayout: Int) {
        topContainer.visibility = View.GONE
        bottomContainer.visibility = View.VISIBLE
        startButton.visibility = View.GONE
        loadingProgressBar.visibility = View.GONE
        posterImageView.visibility = View.GONE
        bottomProgressBar.visibility = View.GONE
        mRetryLayout.visibility = View.GONE
        fullscreenButton.visibility = View.GONE
    }

    override fun dissmissControlView() {
        // In states 0, 7 and 8 nothing is done; otherwise the hiding is posted to run after
        // pending UI work, and it still leaves the bottom bar visible.
        if (state != 0
                && state != 8
                && state != 7) {
            post {
                bottomContainer.visibility = View.VISIBLE
                topContainer.visibility = View.GONE
                startButton.visibility = View.GONE
                bottomProgressBar.visibility = View.GONE
            }
        }
    }

    override fun onProgress(progress: Int, position: Long, duration: Long) {
        mCurrentPosition = position
        if (!mTouchingProgressBar) {
            // While a manual seek target is pending, ticks below it are dropped entirely, labels
            // included: with a target of 40, progress 35 returns early, while 42 clears the target
            // but still skips this tick's bar update.
            if (seekToManulPosition != -1) {
                if (seekToManulPosition > progress) {
                    return             // Avoid seekTo has not completed yet, also getCurrentPosition is less than seekToManulPosition
                } else {
                    seekToManulPosition = -1
                }
            } else {
                progressBar.progress = progress
            }
        }
        // Zero values are skipped, so the labels keep their last text instead of being reset.
        if (position != 0L) currentTimeTextView.text = JZUtils.stringForTime(position)
        if (duration != 0L) totalTimeTextView.text = JZUtils.stringForTime(duration)
    }

    override fun onCompletion() {
        onStateAutoComplete()
    }

    override fun onStateAutoComplete() {
        changeUiListener?.show()
        changeUiListener?.complete()
    }

    private var changeUiListener : ChangeUiListener? = null  // 和界面同步UI

    fun setChangeUiListener(listener : ChangeUiListener?){
        changeUiListener = listener
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        changeUiListener?.startPlay()
    }
}
