/*
 * Makes a text range clickable by running clickAction on tap, and draws it in linkColor with no
 * underline in place of the default link styling.
 */
package com.jalveno.app.ui.feature.onboarding.ui.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkClickableSpan(
    private val linkColor: Int,
    private val clickAction: () -> Unit,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        clickAction()
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.color = linkColor
        textPaint.isUnderlineText = false
    }
}
