/*
 * Brand label state: either nothing to show, or data carrying a discount end time in seconds.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

sealed interface BrandLabelViewState {

    object None : BrandLabelViewState

    data class Data(
        val discountEndTimeSec: Long,
    ) : BrandLabelViewState

}
