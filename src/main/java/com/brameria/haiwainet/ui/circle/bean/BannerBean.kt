/*
 * A serializable holder for one banner entry, with both ids starting at zero and every text field
 * at an empty string.
 */
package com.brameria.haiwainet.ui.circle.bean

import java.io.Serializable

class BannerBean : Serializable {
    var id = 0
    var circleId = 0
    var contentType : String = ""
    var contentCode : String = ""
    var title : String = ""
    var coverUrl : String = ""

    /*链接*/
    var outLink : String = ""
    var createTime : String = ""

    var updateTime : String = ""



}
