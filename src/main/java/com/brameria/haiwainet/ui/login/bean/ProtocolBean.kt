/*
 * Carries the agreement, privacy and Google-channel privacy URLs, each preset to a default until
 * overwritten.
 */
package com.brameria.haiwainet.ui.login.bean

import java.io.Serializable

class ProtocolBean :Serializable{
      var videoAgreement: String? = "http://mk.portal.example/agreement1.html"
    var privacyPolicy: String ?= "http://mk.portal.example/privacy.html"
    var PRIVACY_GOOGLE: String ?= "http://mk.portal.example/news_googleplay_privacy.html"
}
