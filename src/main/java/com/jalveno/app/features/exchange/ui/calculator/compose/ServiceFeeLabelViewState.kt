/*
 * Either no service fee label state, or Data holding discountEndTimeSec as a Long.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

sealed interface ServiceFeeLabelViewState {
    object None : ServiceFeeLabelViewState
    data class Data(val discountEndTimeSec: Long) : ServiceFeeLabelViewState
}
