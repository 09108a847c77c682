/*
 * Shows a list of BaseSearchBean titles as RecyclerView rows inflated from item_audio, and marks
 * the row whose id matches mBaseSearchBean with a red title and a playing Lottie animation. The
 * last row shows tv_all and hides the divider, and every other row does the reverse. A row click
 * passes that row's bean to the IitemClick listener given through setOnItemClick. The listener is
 * read only when a click happens, so it can be set before or after rows are bound.
 */
package com.brameria.haiwainet.ui.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.airbnb.lottie.LottieAnimationView
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.widget.itface.IitemClick
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean

class AudioAdapter(
    val mContext: Context?,
    lists: List<BaseSearchBean>?,
    baseSearchBean: BaseSearchBean?
) :
    RecyclerView.Adapter<AudioAdapter.AudioHolder>() {

    var mList: List<BaseSearchBean>? = lists

    /**
     * setData compares against this bean's id to choose the playing row, so a new value shows only
     * after the rows are rebound.
     */
    var mBaseSearchBean: BaseSearchBean? = baseSearchBean

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioHolder {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.item_audio, parent, false)
        return AudioHolder(inflate)
    }

    override fun onBindViewHolder(holder: AudioHolder, position: Int) {
        // A null list makes getItemCount return 0, so this is not called in that case.
        holder.setData(mList?.get(position), position)
    }

    /**
     * A null or empty list gives 0 rows, and otherwise the list size; three beans give three rows.
     */
    override fun getItemCount(): Int = if (mList == null || mList!!.isEmpty()) 0 else mList!!.size

    private var itemClick: IitemClick? = null;

    fun setOnItemClick(itemClick: IitemClick) {
        this.itemClick = itemClick;
    }

    /**
     * The holder is inner so that it can read the adapter's list, current bean, context and click
     * listener.
     */
    inner class AudioHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // This fills the annotated view fields from itemView, and it has to run before setData
            // uses them.
            ButterKnife.bind(this, itemView)
        }

        @JvmField
        @BindView(com.aliyun.svideo.base.R.id.tv_title)
        var tvTitle: TextView? = null//标题

        @JvmField
        @BindView(R.id.tv_line)
        var tvLine: View? = null//横线

        @JvmField
        @BindView(R.id.tv_all)
        var tvAll: TextView? = null//全部

        @JvmField
        @BindView(R.id.audio_ing)
        var audioIng: LottieAnimationView? = null//正在播放动画

        fun setData(itemBaseSearchBean: BaseSearchBean?, position: Int) {
            // With a null list the row is left as it is and gets no click listener.
            mList?.let {
                // With four items, position 3 shows tv_all, and positions 0 to 2 show the divider
                // line.
                if (position == it.size - 1) {
                    tvAll?.visibility = View.VISIBLE
                    tvLine?.visibility = View.GONE
                } else {
                    tvAll?.visibility = View.GONE
                    tvLine?.visibility = View.VISIBLE
                }
                tvTitle?.text = itemBaseSearchBean?.title
                //正在播放的 UI
                if (mBaseSearchBean?.id == itemBaseSearchBean?.id) {

                    mContext?.let {
                        it.resources?.let {
                            tvTitle?.setTextColor(
                                it.getColor(
                                    R.color.color_F0454C
                                )
                            )
                        }
                    }

                    audioIng?.visibility = View.VISIBLE
                    // This sets the assets subfolder that Lottie reads the animation images from,
                    // and it is set before playAnimation starts.
                    audioIng?.setImageAssetsFolder("images");
                    audioIng?.playAnimation();
                } else {
                    mContext?.let {
                        it.resources?.let {
                            tvTitle?.setTextColor(
                                it.getColor(
                                    R.color.a19191B
                                )
                            )
                        }
                    }
                    // Rows are recycled, so a view that showed the animation before must hide it
                    // here.
                    audioIng?.visibility = View.GONE

                }
                // The listener is replaced on every bind, so a recycled view reports the bean it
                // shows now.
                itemView.setOnClickListener {
                    itemClick?.onItemClick(itemBaseSearchBean)
                }
            }
        }
    }

}
