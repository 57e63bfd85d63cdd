/*
 * A ClickableSpan that colours its text with a fixed colour and no underline, and passes each
 * click to a supplied callback without using the clicked view.
 */
package com.jalveno.app.ui.feature.splash.ui.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkClickableSpan(
    private val linkColorInt: Int,
    private val onClick: () -> Unit
) : ClickableSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.color = linkColorInt
        textPaint.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        onClick.invoke()
    }
}
