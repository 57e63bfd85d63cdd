/*
 * Reads styled attributes through a caller's block and then recycles the TypedArray; a null
 * AttributeSet returns the default without reading anything.
 */
package com.jalveno.app.ui.feature.onboarding.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

@SuppressLint("Recycle")
inline fun <T> AttributeSet?.withStyledAttributes(defaultValue: T, styleableId: IntArray, context: Context, block: (TypedArray, T) -> T): T {
    if (this == null) {
        return defaultValue
    }
    return context.obtainStyledAttributes(this, styleableId).let { attrs ->
        val value = block(attrs, defaultValue)
        attrs.recycle()
        value
    }
}
