/*
 * Two markers that decide whether NetworkFeeLabel shows its badge.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

sealed interface NetworkFeeLabelViewState {
    object None : NetworkFeeLabelViewState
    object Data : NetworkFeeLabelViewState
}
