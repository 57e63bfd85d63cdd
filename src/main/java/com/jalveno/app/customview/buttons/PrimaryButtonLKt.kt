package com.jalveno.app.customview.buttons

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

// Reads styled attributes through [block], or returns [defaultValue] when there is no attribute set.
fun <T> AttributeSet?.readStyledAttribute(
    defaultValue: T,
    styleableId: IntArray,
    context: Context,
    block: (TypedArray, T) -> T,
): T = if (this == null) {
    // Null when the view is built in code with no XML attributes.
    defaultValue
} else {
    context.obtainStyledAttributes(this, styleableId).run {
        // Recycles the TypedArray only after block has read its values.
        block(this, defaultValue).apply { recycle() }
    }
}
