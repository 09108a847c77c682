/*
 * Binds one list row that can show a hot-circle card, a live card and a "my circle" card, choosing
 * which of them appear from the adapter's type and the bound data. The constructor binds the
 * views, hides the unlike panel and sends its clicks to the adapter's search listener. setData
 * later fills the cards and sets every visibility. The adapter is shared state: its class picks
 * the layout branch, and its onSearchHaikeListener receives the clicks.
 */
package com.brameria.hai

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.widget.video.HotCircleCardView
import com.brameria.haiwainet.framework.widget.video.LiveCardView
import com.brameria.haiwainet.framework.widget.video.MyCircleCardView
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter
import com.brameria.haiwainet.ui.home.bean.WrapContent
import com.brameria.haiwainet.ui.home.holder.BaseViewHolder
import com.brameria.haiwainet.ui.video.adapter.RecommendVideoAdapter
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean

class HaiCircleMyLikeHolder(itemView: View, context: Context, var adapter: BaseViewAdapter) : BaseViewHolder(itemView) {

    @BindView(R.id.live_card)
    lateinit var liveCardView: LiveCardView
    @BindView(R.id.hot_card)
    lateinit var hotCircleCardView: HotCircleCardView
    @BindView(R.id.lin_like_circle)
    lateinit var linLikeCircle: LinearLayout
    @BindView(R.id.view_space)
    lateinit var viewSpace: View
    @BindView(R.id.my_card)
    lateinit var myCircleCardView: MyCircleCardView
    @BindView(R.id.lin_unlike_circle)
    lateinit var linUnlikeCircle: LinearLayout
    @BindView(R.id.view_place)
    lateinit var viewPlace: View

    init {
        // Binding has to happen before initListner, because the lateinit views are only assigned
        // here and reading them earlier throws.
        ButterKnife.bind(this, itemView)

        initListner()
    }

    private fun initListner() {
        // The panel starts hidden, and setData decides later whether it shows.
        linUnlikeCircle.visibility = View.GONE
        //点击搜海客
        linUnlikeCircle.setOnClickListener {
            // When no listener is set, the click is ignored.
            if (adapter.onSearchHaikeListener != null) {
                adapter.onSearchHaikeListener.onSearchHaike()
            }
        }
    }

    override fun setData(content: WrapContent?, position: Int) {
        // Content that is not a BaseSearchBean, including null, becomes null, so all of the card
        // data below is null too.
        val baseSearchBean = if (content is BaseSearchBean) {
            content
        } else {
            null
        }
        val topCircleCardBean = baseSearchBean?.topCircleCardBean

        if (topCircleCardBean != null) {
            hotCircleCardView.setData(topCircleCardBean.circle)
        }
        if (topCircleCardBean != null) {
            liveCardView.setData(topCircleCardBean.live)
        }
        val likeCircle = topCircleCardBean?.likeCircle
        // This runs even when likeCircle is null, whereas the hot and live cards above are skipped
        // when topCircleCardBean is null.
        myCircleCardView.setData(likeCircle, adapter)
        val circles = topCircleCardBean?.circle
        val lives = topCircleCardBean?.live
        val noSearchHaikeCircle = topCircleCardBean?.likeCircle
        // For a RecommendVideoAdapter, the hot and live cards are shown according to whether their
        // lists have items.
        if (adapter is RecommendVideoAdapter) {
            linUnlikeCircle.visibility = View.GONE
            linLikeCircle.visibility = View.VISIBLE
            viewPlace.visibility = View.GONE
            myCircleCardView.visibility = View.GONE
            viewSpace.visibility = View.VISIBLE
            if (circles != null && circles.size > 0) {
                hotCircleCardView.visibility = View.VISIBLE
            } else {
                hotCircleCardView.visibility = View.GONE
            }
            if (lives != null && lives.size > 0) {
                liveCardView.visibility = View.VISIBLE
            } else {
                liveCardView.visibility = View.GONE
            }
            // The my-circle card shows only when exactly one of hot and live is visible. For
            // example, two circles and an empty live list make hot visible and live gone, so the
            // card shows. With both or neither visible, it stays gone.
            if (hotCircleCardView.visibility != View.GONE && liveCardView.visibility != View.GONE) {
                myCircleCardView.visibility = View.GONE
            }else if(hotCircleCardView.visibility == View.GONE && liveCardView.visibility == View.GONE){
                myCircleCardView.visibility = View.GONE
            } else {
                myCircleCardView.visibility = View.VISIBLE
            }
        } else {
            // Other adapters never show the live card or the spacer.
            liveCardView.visibility = View.GONE
            viewSpace.visibility = View.GONE
            // A null likeCircle swaps the liked panel for the search prompt panel.
            if (noSearchHaikeCircle != null) {
                linUnlikeCircle.visibility = View.GONE
                linLikeCircle.visibility = View.VISIBLE

                if (noSearchHaikeCircle.id != null) {
                    myCircleCardView.visibility = View.VISIBLE
                } else {
                    myCircleCardView.visibility = View.GONE
                }

                // viewPlace takes the hot card's place when there are no circles.
                if (circles != null && circles.size > 0) {
                    hotCircleCardView.visibility = View.VISIBLE
                    viewPlace.visibility = View.GONE
                } else {
                    hotCircleCardView.visibility = View.GONE
                    viewPlace.visibility = View.VISIBLE
                }
            } else {
                linUnlikeCircle.visibility = View.VISIBLE
                linLikeCircle.visibility = View.GONE
            }


        }

    }

    /**
     * Payload rebinds change nothing, so the row keeps its previous state.
     */
    override fun setData(payloads: MutableList<Any>) {
    }
}
