/*
 * Wraps the platform password masking so the masked text keeps the same length but returns a
 * middle dot wherever the platform's mask holds a bullet. Every other character passes through
 * unchanged.
 */
package com.brameria.haiwainet.ui.utils

import android.text.method.PasswordTransformationMethod
import android.view.View

class BiggerDotPasswordTransformationMethod : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        val transformation = super.getTransformation(source, view)
        return PasswordCharSequence(transformation)
    }

    /**
     * Password CharSequence.
     */
    private class PasswordCharSequence constructor(private val sequence: CharSequence) : CharSequence {
        val dot = '\u2022'
        val bigDot = '\u00B7'

        override val length: Int
            get() = sequence.length

        /**
         * The substitution happens on each read, so the wrapped mask itself is left exactly as the
         * platform built it.
         */
        override fun get(index: Int): Char = if (sequence[index] == dot) bigDot else sequence[index]

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence = sequence.subSequence(startIndex, endIndex)
    }
}
