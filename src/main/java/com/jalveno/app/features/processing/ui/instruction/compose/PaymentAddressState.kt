/*
 * Holds display data for the payment address card; null extraId hides the extra id row, and null
 * network hides the badge.
 */
package com.jalveno.app.features.processing.ui.instruction.compose

import com.jalveno.app.base.resources.TextResource

data class PaymentAddressState(
        val addressTitle: TextResource,
        val address: String,
        val extraIdTitle: String?,
        val extraId: String?,
        val extraIdWarning: TextResource?,
        val network: String?,
        val primaryColorNetwork: String? = null,
        val secondaryColorNetwork: String? = null
)
