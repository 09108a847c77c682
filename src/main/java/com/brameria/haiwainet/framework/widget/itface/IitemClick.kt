package com.brameria.haiwainet.framework.widget.itface

interface IitemClick {

    /**
     * The clicked item arrives untyped and may be null.
     */
    fun onItemClick(any: Any?)

}
