/*
 * A media info view for dialogs that keeps the base MediaInfoView behavior and only swaps in the
 * dialog layout, inflated straight into this view with attachToRoot true.
 */
package com.brameria.haiwainet.framework.widget.mediainfoview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.brameria.haiwainet.R

class DialogMediaInfoView : MediaInfoView {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun getCreatView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_media_info_view, this, true)
    }
}
