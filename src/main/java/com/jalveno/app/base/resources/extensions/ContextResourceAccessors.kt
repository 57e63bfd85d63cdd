package com.jalveno.app.base.resources.extensions

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AnyRes
import kotlin.math.roundToInt

/**
 * Provides convenient methods to convert between device independent pixels (dp) and screen pixels
 * (px). These methods rely on the density scale factor of the display which is exposed via
 * [DisplayMetrics.density] and derivatives thereof.
 */

public fun Context.dpToPx(value: Number): Int = dpToPxFloat(value).roundToInt()

/**
 * Scales by the display density, e.g. 16 dp at density 2.0 gives 32.0 px.
 */
public fun Context.dpToPxFloat(value: Number): Float = value.toFloat() * resources.displayMetrics.density

/**
 * Convert [Double] dimension in dp to pixels using system density.
 */
val Double.dp: Float
    get() = (this * Resources.getSystem().displayMetrics.density).toFloat()

/**
 * Convert [Int] dimension in dp to pixels using system density.
 */
val Int.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

/**
 * Returns a float valued resource.
 */

public fun Context.getResourceFloat(@AnyRes id: Int): Float {
    val value = TypedValue()
    // Passing true resolves resource references, so an alias still yields the final float value.
    resources.getValue(id, value, true)
    return value.float
}

/**
 * Rounds to the nearest whole dp, e.g. 45 px at density 2.0 is 22.5 and becomes 23.
 */
public fun Context.pxToDpInt(value: Number): Int = pxToDp(value).roundToInt()

public fun Context.pxToDp(value: Number): Float = value.toFloat() / resources.displayMetrics.density

/**
 * Density-scaled pixels of an Int or Double dp value, for custom views.
 */
fun android.view.View.intDpToPx(value: Int): Float = context.dpToPxFloat(value)

fun android.view.View.doubleDpToPx(value: Double): Float = context.dpToPxFloat(value)
