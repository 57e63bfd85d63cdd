/*
 * Sets spanned text on a TextView and switches on LinkMovementMethod only when LinkClickableSpan
 * instances are present, so their taps register; a null value leaves the view unchanged.
 */
package com.jalveno.app.ui.feature.onboarding.ui.span

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.text.getSpans

fun TextView.spanText(value: Spanned?) {
    value?.let { text ->
        if (text.getSpans<LinkClickableSpan>().isNotEmpty()) {
            movementMethod = LinkMovementMethod.getInstance()
        }

        setText(text)
    }
}
