/*
 * Sets spanned text on a TextView; a null value leaves the current text untouched.
 */
package com.jalveno.app.ui.feature.splash.ui.span

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView

internal fun TextView.spanText(value: Spanned?) {

    value?.let { spannedText ->
        val links = spannedText.getSpans(0, spannedText.length, LinkClickableSpan::class.java)
        // Taps on LinkClickableSpan only reach onClick when a movement method such as
        // LinkMovementMethod is set.
        if (links.isNotEmpty()) {
            movementMethod = LinkMovementMethod.getInstance()
        }
        text = spannedText
    }
}
