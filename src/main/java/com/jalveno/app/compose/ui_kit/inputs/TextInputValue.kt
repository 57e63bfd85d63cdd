/*
 * Models the content of a text input as either plain text or styled AnnotatedString text, each
 * with optional additional-info text, its decoration and a styled variant, all readable through
 * the shared base type.
 */
package com.jalveno.app.compose.ui_kit.inputs

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration

/**
 * Each subtype overrides every property, so reads return the subtype's own values, not those
 * passed to this constructor.
 */
sealed class TextInputValue(
    open val stringValue: String,
    open val additionalInfoStringValue: String? = null,
    open val additionalInfoTextDecoration: TextDecoration = TextDecoration.None,
    open val additionalInfoSpannableString: AnnotatedString? = null
) {

    data class StringValue(
            override val stringValue: String,
            override val additionalInfoStringValue: String? = null,
            override val additionalInfoTextDecoration: TextDecoration = TextDecoration.None,
            override val additionalInfoSpannableString: AnnotatedString? = null
    ) : TextInputValue(stringValue, additionalInfoStringValue)

    /**
     * Holds the styled text in value next to a separate plain stringValue; nothing checks that the
     * two match.
     */
    data class SpannableValue(
            val value: AnnotatedString,
            override val stringValue: String,
            override val additionalInfoStringValue: String? = null,
            override val additionalInfoTextDecoration: TextDecoration = TextDecoration.None,
            override val additionalInfoSpannableString: AnnotatedString? = null
    ) : TextInputValue(stringValue)
}
