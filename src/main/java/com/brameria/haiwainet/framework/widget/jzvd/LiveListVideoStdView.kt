/*
 * List video player for live content that never shows the start, loading or fullscreen controls
 * and always shows the bottom progress bar. The top and bottom containers, the poster and the
 * retry layout follow the visibilities passed in.
 */
package com.brameria.haiwainet.framework.widget.jzvd

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.brameria.haiwainet.R

class LiveListVideoStdView : ListVideoStdView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun setAllControlsVisiblity(topCon: Int, bottomCon: Int, startBtn: Int, loadingPro: Int, posterImg: Int, bottomPro: Int, retryLayout: Int) {
        topContainer.visibility = topCon
        bottomContainer.visibility = bottomCon
        startButton.visibility = View.GONE
        loadingProgressBar.visibility = View.GONE
        posterImageView.visibility = posterImg
        bottomProgressBar.visibility = View.VISIBLE
        mRetryLayout.visibility = retryLayout
        fullscreenButton.visibility = View.GONE
    }

    /**
     * For states 5 to 8 the start button stays INVISIBLE, with states 5, 6 and 7 still swapping
     * its image; any other state leaves it as it is.
     */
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
}
