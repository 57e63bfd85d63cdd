/*
 * State of the transaction confirm screen, combining progress info, calculation status, optional
 * address and extra-id fields, transaction details and arrival time.
 */
package com.jalveno.app.features.exchange.ui.confirm

import com.jalveno.app.features.exchange.domain.entity.CalculateError
import com.jalveno.app.widget.exchange.shortprogressinfo.ExchangeShortProgressInfoWidgetParams

/**
 * By default, confirmation is not in progress and transaction creation is not allowed, while the
 * address fields and arrival time default to null.
 */
data class ConfirmTransactionViewState(
    val shortProgressInfoParams: ExchangeShortProgressInfoWidgetParams,
    val calculationError: CalculateError?,
    val isCalculationLoading: Boolean,
    val destAddress: AddressFieldViewState? = null,
    val destExtraId: AddressFieldViewState? = null,
    val refundAddress: AddressFieldViewState? = null,
    val refundExtraId: AddressFieldViewState? = null,
    val transactionDetails: TransactionDetailsViewState,
    val arrivalTime: ArrivalTimeViewState? = null,
    val isConfirmationInProgress: Boolean = false,
    val canCreateTransaction : Boolean = false
)
