/*
 * Posts callbacks onto the main thread through a lazily created Handler bound to the main Looper.
 */
package com.brameria.haiwainet.ui.utils

import android.os.Handler
import android.os.Looper

class KotlinUtils {

    val mainThread: Handler by lazy { Handler(Looper.getMainLooper()) }

    fun onUI(callback: () -> Unit) {
        mainThread.post { callback() }
    }

}
