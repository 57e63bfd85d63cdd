/*
 * Groups the confirmation screen's user actions as plain lambdas, so the UI can report events
 * without knowing what handles them.
 */
package com.jalveno.app.features.exchange.ui.confirm_compose.compose

/**
 * Most handlers take no arguments. The extra-id change handlers receive the entered text, the
 * required-flag setters receive a Boolean, and onShowExtraIdRequiredInfo receives a String.
 */
data class ExchangeConfirmCallbacks(
    val onBack: () -> Unit,
    val onRefresh: () -> Unit,
    val onShowProgressInfo: () -> Unit,
    val onConfirmButtonClicked: () -> Unit,
    val onDestAddressClicked: () -> Unit,
    val onDestScanAddress: () -> Unit,
    val onDestExtraIdChanged: (String) -> Unit,
    val onDestExtraIdScanAddress: () -> Unit,
    val onRefundAddressClicked: () -> Unit,
    val onRefundScanAddress: () -> Unit,
    val onRefundExtraIdChanged: (String) -> Unit,
    val onRefundExtraIdScanAddress: () -> Unit,
    val onFixLimitsError: () -> Unit,
    val onFixLimitsErrorAndEditAmount: () -> Unit,
    val onShowRateChangedDialog: () -> Unit,
    val onSetDestinationExtraIdRequired: (Boolean) -> Unit,
    val onSetRefundExtraIdRequired: (Boolean) -> Unit,
    val onShowExtraIdRequiredInfo: (String) -> Unit,
)
