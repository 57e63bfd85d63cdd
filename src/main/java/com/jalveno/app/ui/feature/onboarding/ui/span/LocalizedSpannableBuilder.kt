/*
 * Formats a string resource with arguments and lets callers attach spans to the first occurrence
 * of another resource string within it. setSpanStyle finds that substring, collects spans through
 * the nested builder's block, then sets each span over the substring's range on spannable.
 */
package com.jalveno.app.ui.feature.onboarding.ui.span

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.annotation.StringRes
import java.util.LinkedList

class LocalizedSpannableBuilder(
    @StringRes stringRes: Int,
    vararg args: Any,
    private val context: Context,
) {
    private val text = context.getString(stringRes, *args)
    val spannable = SpannableStringBuilder(text)

    fun setSpanStyle(
        @StringRes formatArg: Int,
        block: MultipleSpansSpannableBuilder.() -> Unit,
    ) {
        context.getString(formatArg).let { formatArgText ->
            text.indexOf(formatArgText).let { styleStart ->
                if (styleStart != -1) {
                    MultipleSpansSpannableBuilder(formatArgText).apply {
                        val styleEnd = styleStart + formatArgText.length
                        block()
                        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the range start joins
                        // the span and text inserted at its end does not.
                        spans.forEach { span ->
                            spannable.setSpan(span, styleStart, styleEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }
        }
    }

    inner class MultipleSpansSpannableBuilder(private val text: String) {

        val spans = LinkedList<Any>()

        // colors should be as hex i.e #000000
        fun addLinearGradient(startColorString: String, endColorString: String) {
            // The gradient gets both the whole formatted text and this substring so it can measure
            // its offset; parseColor throws IllegalArgumentException for a colour string it cannot
            // parse.
            spans.add(
                LinearGradientSpan(
                    this@LocalizedSpannableBuilder.text,
                    text,
                    Color.parseColor(startColorString),
                    Color.parseColor(endColorString)
                )
            )
        }

    }
}
