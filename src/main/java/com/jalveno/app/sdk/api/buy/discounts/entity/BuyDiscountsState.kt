package com.jalveno.app.sdk.api.buy.discounts.entity

import com.jalveno.app.base.domain.redux.ReduxState

sealed interface BuyDiscountsState : ReduxState {
    object None : BuyDiscountsState
    object NoneAndLoading : BuyDiscountsState
    data class Data(val discounts: List<BuyDiscount>) : BuyDiscountsState
    data class DataAndLoading(val discounts: List<BuyDiscount>) : BuyDiscountsState
}
