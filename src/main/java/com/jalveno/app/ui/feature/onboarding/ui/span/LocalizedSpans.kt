/*
 * Entry points that create a LocalizedSpannableBuilder, run the caller's block on it and return
 * the resulting spannable.
 */
package com.jalveno.app.ui.feature.onboarding.ui.span

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Context.createLocalizedSpannable(
    @StringRes stringRes: Int,
    vararg args: Any,
    block: LocalizedSpannableBuilder.() -> Unit,
): Spannable = LocalizedSpannableBuilder(stringRes, *args, context = this).apply {
    block()
}.spannable

/**
 * When the fragment has no context, an empty SpannableString is returned and block never runs.
 */
fun Fragment.createLocalizedSpannableFromFragment(
    @StringRes stringRes: Int,
    vararg args: Any,
    block: LocalizedSpannableBuilder.() -> Unit,
): Spannable = context?.let { ctx ->
    ctx.createLocalizedSpannable(stringRes, *args, block = block)
} ?: SpannableString("")
