/*
 * A serializable holder for a position counter, a last time and a refresh code.
 */
package com.brameria.haiwainet.ui.video.bean

import java.io.Serializable

class RecommendInfo : Serializable {
    var current: Int = 0
    var lastTime: String = ""
    var refreshCode: String = ""
}
