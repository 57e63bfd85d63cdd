/*
 * Immutable snapshot FeesFullInfo reads: the card state, two fee-label states and a VIP-label
 * flag.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

data class FeesFullInfoState(
    val serviceFeeLabelViewState: ServiceFeeLabelViewState,
    val networkFeeLabelViewState: NetworkFeeLabelViewState,
    val feesInfoState: FeesInfoState,
    val showVipStatusLabel: Boolean,
)
