package com.jalveno.app.widget.exchangeamount.domain.entity

import com.jalveno.app.base.resources.TextResource
import j4.e_2
import o4.e1_2
import u4.k_2

/**
 * Only label and visualTransformation are required; by default there is no additional info and the
 * field is enabled.
 */
data class AmountState(
    val label: TextResource,
    val visualTransformation: e1_2,
    val additionalInfoText: String? = null,
    val additionalInfoTextDecoration: k_2 = k_2.b.c(),
    val additionalInfoSpannableString: e_2? = null,
    val isEnabled: Boolean = true,
)
