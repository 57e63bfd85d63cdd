/*
 * Builds a SpannableStringBuilder from a string resource and lets callers attach spans to parts of
 * it, each part named by a second resource. Each applyStyle call finds the part and runs a style
 * block on a fresh inner builder that collects gradient or link spans. It then sets every
 * collected span over that part's range.
 */
package com.jalveno.app.ui.feature.splash.ui.span

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle

import androidx.annotation.StringRes

import java.util.LinkedList

internal class LocalizedSpannableBuilder(@StringRes stringRes: Int, private val context: Context) {

    private val text = context.getString(stringRes)

    private val spannable = SpannableStringBuilder(text)

    fun applyStyle(@StringRes stringRes: Int, style: MultipleSpansSpannableBuilder.() -> Unit) {
        val styledText = context.getString(stringRes)
        val start = text.indexOf(styledText)
        // Only the first occurrence is styled; if the part is absent, the style block never runs.
        if (start == -1) return
        val multiSpansBuilder = MultipleSpansSpannableBuilder(styledText)
        val spanStart = start
        val spanEnd = start + styledText.length
        multiSpansBuilder.style()
        // INCLUSIVE_EXCLUSIVE makes text inserted at the start of the range join the span, while
        // text inserted at its end does not.
        multiSpansBuilder.getSpans().forEach { span ->
            spannable.setSpan(span, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    fun getSpannable() = spannable

    inner class MultipleSpansSpannableBuilder(private val text: String) {

        private val spans = LinkedList<CharacterStyle>()

        fun addGradientSpan(startColorString: String, endColorString: String) {
            spans.add(
                LinearGradientSpan(
                    fullString = this@LocalizedSpannableBuilder.text,
                    stringToStyle = text,
                    startColorInt = Color.parseColor(startColorString),
                    endColorInt = Color.parseColor(endColorString)
                )
            )
        }

        fun addLinkSpan(colorString: String, onClick: () -> Unit) {
            spans.add(
                LinkClickableSpan(
                    linkColorInt = Color.parseColor(colorString),
                    onClick = onClick
                )
            )
        }

        fun getSpans() = spans
    }
}
