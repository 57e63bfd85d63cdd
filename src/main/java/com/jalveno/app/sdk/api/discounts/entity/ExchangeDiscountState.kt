/*
 * Models the discount state as either None or Known with one discount, and adds helpers that read
 * from it. For None, each helper gives null or false.
 */
package com.jalveno.app.sdk.api.discounts.entity

import com.jalveno.app.base.domain.redux.ReduxState

sealed interface ExchangeDiscountState : ReduxState {
    object None : ExchangeDiscountState
    data class Known(val discount: ExchangeDiscount) : ExchangeDiscountState
}

val ExchangeDiscountState.durationMs: Long?
    get() = (this as? ExchangeDiscountState.Known)?.discount?.durationMs

val ExchangeDiscountState.displayedAmount: Int?
    get() = (this as? ExchangeDiscountState.Known)?.discount?.displayedAmount

fun ExchangeDiscountState.isWelcomeBonus(): Boolean {
    // Matches on the exact id, so None and a Known discount with any other id both give false.
    return (this as? ExchangeDiscountState.Known)?.discount?.id == "welcome_bonus"
}

fun ExchangeDiscountState.isPrizeWheel(): Boolean {
    return (this as? ExchangeDiscountState.Known)?.discount?.id == "prize_wheel"
}

fun ExchangeDiscountState.hasDisplayedAmount(): Boolean {
    return displayedAmount != null
}
