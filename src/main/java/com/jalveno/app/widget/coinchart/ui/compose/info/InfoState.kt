/*
 * Models the info panel's four modes: nothing, a whole period, a time range with its change, or a
 * single moment with its price.
 */
package com.jalveno.app.widget.coinchart.ui.compose.info

import com.jalveno.app.base.presentation.DateResource
import com.jalveno.app.base.resources.TextResource

internal sealed interface InfoState {

    object None : InfoState

    /**
     * The price and both change states may be null, but priceBase is always required.
     */
    data class Period(
        val price: TextResource?,
        val priceBase: TextResource,
        val priceChangeState: PriceChangeState?,
        val priceChangePercentState: PriceChangePercentState?,
        val showAlertsTooltip: Boolean,
    ) : InfoState

    /**
     * Unlike Period, the price change here is an already formatted String.
     */
    data class PartOfPeriod(
        val startTime: DateResource,
        val endTime: DateResource,
        val priceChange: String,
        // percent can be null
        val priceChangePercentState: PriceChangePercentState?,
    ) : InfoState

    data class Moment(
        val time: DateResource,
        val price: String,
    ) : InfoState
}
