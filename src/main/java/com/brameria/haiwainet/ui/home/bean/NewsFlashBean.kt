/*
 * Data class where only orderNum lacks a default and must be passed.
 */
package com.brameria.haiwainet.ui.home.bean

data class NewsFlashBean(var contentCode: String = "", var orderNum:Int, var id: String = "", var contentType: String = "", var content: String = "")
