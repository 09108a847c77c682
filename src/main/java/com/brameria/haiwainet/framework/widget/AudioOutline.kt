/*
 * A LinearLayout subclass with no added behaviour; @JvmOverloads supplies the two-argument
 * constructor that XML inflation needs.
 */
package com.brameria.haiwainet.framework.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class AudioOutline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
}
