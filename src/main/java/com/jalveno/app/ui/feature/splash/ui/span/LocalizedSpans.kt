/*
 * Entry points for building a styled localized Spannable: they create the builder, run the
 * caller's block against it so it can call applyStyle, and return the result.
 */
package com.jalveno.app.ui.feature.splash.ui.span

import android.content.Context
import android.text.Spannable
import android.text.SpannableString

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

internal fun Context.buildSpannable(
    @StringRes stringRes: Int,
    builderBlock: LocalizedSpannableBuilder.() -> Unit
): Spannable {
    val spannableBuilder = LocalizedSpannableBuilder(stringRes, this)
    builderBlock.invoke(spannableBuilder)
    return spannableBuilder.getSpannable()
}

internal fun Fragment.buildSpannableForFragment(
    @StringRes stringRes: Int,
    builderBlock: LocalizedSpannableBuilder.() -> Unit
): Spannable {
    val context = context
    // A fragment without a context yields an empty Spannable, and the block never runs.
    return if (context != null) {
        context.buildSpannable(stringRes, builderBlock)
    } else {
        SpannableString("")
    }
}
