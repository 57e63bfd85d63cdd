/*
 * Immutable display state for an amount input field; to change it, create a new instance, for
 * example with copy.
 */
package com.jalveno.app.widget.exchangeamount.domain.entity

import com.jalveno.app.base.resources.TextResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration

/**
 * By default the field is enabled and shows no additional info and no text decoration.
 */
data class AmountState(
    val label: TextResource,
    val visualTransformation: VisualTransformation,
    val additionalInfoText: String? = null,
    val additionalInfoTextDecoration: TextDecoration = TextDecoration.None,
    val additionalInfoSpannableString: AnnotatedString? = null,
    val isEnabled: Boolean = true,
)
