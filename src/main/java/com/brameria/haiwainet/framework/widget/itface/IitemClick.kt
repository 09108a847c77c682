/*
 * Single-method functional interface that reports a clicked item as a nullable, untyped value.
 */
package com.brameria.haiwainet.framework.widget.itface

fun interface IitemClick {

    fun onItemClick(any: Any?)

}
