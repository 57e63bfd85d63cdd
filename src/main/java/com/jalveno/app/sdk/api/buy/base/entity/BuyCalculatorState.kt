package com.jalveno.app.sdk.api.buy.base.entity

import com.jalveno.app.base.domain.redux.ReduxState

/**
 * Every state carries sourceData and forcedProvider.
 */
sealed class BuyCalculatorState : ReduxState {
    abstract val sourceData: BuySourceData
    abstract val forcedProvider: Provider?
    data class Loading constructor(
        override val sourceData: BuySourceData,
        val lastOffersSorted: List<Offer>?,
        override val forcedProvider: Provider?,
    ) : BuyCalculatorState()

    /**
     * Success always has a list. Loading and Error hold a nullable lastOffersSorted instead.
     */
    data class Success constructor(
        override val sourceData: BuySourceData,
        val offersSorted: List<Offer>,
        override val forcedProvider: Provider?,
    ) : BuyCalculatorState()

    /**
     * error is required here and absent from the other states.
     */
    data class Error constructor(
        override val sourceData: BuySourceData,
        val lastOffersSorted: List<Offer>?,
        override val forcedProvider: Provider?,
        val error: BuyCalculatorError,
    ) : BuyCalculatorState()

}
