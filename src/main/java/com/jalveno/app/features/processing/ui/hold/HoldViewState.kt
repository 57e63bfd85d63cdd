/*
 * Sealed state for the hold view: a caller renders either Data, whose amounts arrive already
 * formatted as strings, or NotSupported, which carries nothing.
 */
package com.jalveno.app.features.processing.ui.hold

import com.jalveno.app.base.presentation.DateResource
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.features.processing.ui.shared.compose.addresses.TransactionAddressState

sealed class HoldViewState {

    data class Data(
        val id: String,
        val typeTextResource: TextResource,
        val amountFromString: String,
        val amountToString: String,
        val networkFrom: String?,
        val primaryColorNetworkFrom: String? = null,
        val secondaryColorNetworkFrom: String? = null,
        val networkTo: String?,
        val primaryColorNetworkTo: String? = null,
        val secondaryColorNetworkTo: String? = null,
        val refundAddressState: TransactionAddressState?,
        val moneyReceivingTimeString: DateResource
    ) : HoldViewState()

    /**
     * A singleton with no fields, so every unsupported case compares equal and renders the same
     * way.
     */
    object NotSupported : HoldViewState()
}
