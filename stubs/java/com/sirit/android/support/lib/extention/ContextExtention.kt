// Stand-in for the sirit support library (not served by any registry): only the members this app calls.
package com.sirit.android.support.lib.extention

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat

fun dp2px(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

fun Context.color(id: Int): Int = ContextCompat.getColor(this, id)

fun Context.createShapeDrawable(radius: Float, color: Int): Drawable =
    GradientDrawable().apply { cornerRadius = radius; setColor(color) }

fun Context.createShapeDrawable(radii: FloatArray, color: Int): Drawable =
    GradientDrawable().apply { cornerRadii = radii; setColor(color) }
