/*
 * Adds to ChangeUiListener a screenState callback that carries an integer state.
 */
package com.brameria.haiwainet.framework.widget.jzvd

interface VideoChangeUiLisnter : ChangeUiListener {

    fun screenState(state : Int)
}
