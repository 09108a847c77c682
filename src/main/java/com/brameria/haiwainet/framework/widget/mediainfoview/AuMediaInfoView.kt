/*
 * Shows media info for audio content by inflating its own layout into the MediaInfoView base and
 * adding an attention icon and an avatar container to the views the base provides. Each
 * constructor looks both views up once the superclass constructor returns. setAttentionView then
 * passes them, together with the base's media and VIP views, to StringUtil.setMediaAndVIP.
 */
package com.brameria.haiwainet.framework.widget.mediainfoview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.util.StringUtil
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean

class AuMediaInfoView : MediaInfoView {
    var ivAttention: ImageView?=null
    var rl_avator: RelativeLayout?=null
    constructor(context: Context?) : super(context) {
        ivAttention = creatView.findViewById(R.id.iv_attention)
        rl_avator = creatView.findViewById(R.id.rl_avator)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        ivAttention = creatView.findViewById(R.id.iv_attention)
        rl_avator = creatView.findViewById(R.id.rl_avator)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        ivAttention = creatView.findViewById(R.id.iv_attention)
        rl_avator = creatView.findViewById(R.id.rl_avator)
    }

    /**
     * The body is empty, so this view applies no font change of its own.
     */
    override fun setFont() {
    }


    override fun getCreatView(): View {
        // With attachToRoot true, the layout's children are added to this view and inflate returns
        // this view rather than the layout root.
        return LayoutInflater.from(context).inflate(R.layout.audio_media_info_view, this, true)
    }

    override fun setAttentionView(baseSearchBean: BaseSearchBean?) {
        StringUtil.setMediaAndVIP(baseSearchBean, iv_media, tv_media_name, null, iv_vip,ivAttention,rl_avator)
    }

    /**
     * Null when the inflated layout has no iv_attention view.
     */
    val attentionView: ImageView?
       get() = ivAttention

}
