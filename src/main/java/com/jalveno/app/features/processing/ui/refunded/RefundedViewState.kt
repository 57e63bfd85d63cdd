/*
 * Screen state for a refunded transaction: either display-ready data or NotSupported when the
 * current processing state cannot be shown on this screen.
 */
package com.jalveno.app.features.processing.ui.refunded

import com.jalveno.app.base.presentation.DateResource
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.features.processing.ui.shared.compose.addresses.TransactionAddressState

internal sealed class RefundedViewState {
    /**
     * All text fields arrive preformatted from the view model. refundAddressState is null for
     * float refunds, and the network colours default to null.
     */
    data class Data(
        val id: String,
        val typeTextResource: TextResource,
        val amountFromString: String,
        val amountRefundedString: String,
        val networkFrom: String?,
        val primaryColorNetworkFrom: String? = null,
        val secondaryColorNetworkFrom: String? = null,
        val networkFeeString: String,
        val refundAddressState: TransactionAddressState?,
        val moneyReceivingTimeString: DateResource,
        val moneySendingTimeString: DateResource,
    ) : RefundedViewState()

    object NotSupported : RefundedViewState()
}
