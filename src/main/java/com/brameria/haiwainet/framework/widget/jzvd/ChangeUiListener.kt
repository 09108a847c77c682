/*
 * Callbacks through which a player view asks its host screen to update UI.
 */
package com.brameria.haiwainet.framework.widget.jzvd

interface ChangeUiListener {

    fun dismiss()

    fun show()

    fun complete()

    fun startPlay()

    fun onPlayPause()
}
