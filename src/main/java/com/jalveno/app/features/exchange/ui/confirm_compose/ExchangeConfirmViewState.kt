/*
 * Holds the state of the exchange confirmation screen as fixed values: the coins being swapped,
 * the rate mode, any calculation error, the destination and refund address inputs with their
 * extra-id fields, transaction details, arrival time, refresh timer and action button status.
 */
package com.jalveno.app.features.exchange.ui.confirm_compose

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.feature.transactions.TransactionDetailsState
import com.jalveno.app.compose.ui_kit.inputs.AddressInputState
import com.jalveno.app.sdk.api.exchange.entity.AutoRefreshTimerState
import com.jalveno.app.sdk.api.exchange.entity.CalculateError
import com.jalveno.app.widget.exchange.shortprogressinfo.ExchangeShortProgressInfoWidgetParams

/**
 * Callers must pass the progress params, rate mode, calculation error, destination address,
 * transaction details, rate-changed flag and both coins. Every other field has a default: null, an
 * empty name, extra id required, no confirmation running and transaction creation not allowed. As
 * a data class it compares by value and is changed through copy().
 */
data class ExchangeConfirmViewState(
    val shortProgressInfoParams: ExchangeShortProgressInfoWidgetParams,
    val isFloatRateMode: Boolean,
    val calculationError: CalculateError?,
    val destAddress: AddressInputState,
    val destExtraId: AddressInputState? = null,
    val destExtraIdName: String = "",
    val isDestExtraIdRequired: Boolean = true,
    val refundAddress: AddressInputState? = null,
    val refundExtraId: AddressInputState? = null,
    val refundExtraIdName: String = "",
    val isRefundExtraIdRequired: Boolean = true,
    val transactionDetails: TransactionDetailsState,
    val arrivalTime: ArrivalTimeViewState? = null,
    val refreshTimer: AutoRefreshTimerState? = null,
    val isConfirmationInProgress: Boolean = false,
    val isRateChanged: Boolean,
    val canCreateTransaction: Boolean = false,
    val actionButtonTooltipText: TextResource? = null,
    val coinFrom: String,
    val coinTo: String,
)
