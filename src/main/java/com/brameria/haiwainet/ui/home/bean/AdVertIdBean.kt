/*
 * Serializable bean whose four mutable fields default to zero or empty.
 */
package com.brameria.haiwainet.ui.home.bean

import java.io.Serializable

class AdVertIdBean : Serializable {
    var advertId = 0
    var flowLocation = 0
    var id = 0
    var name = ""
}
