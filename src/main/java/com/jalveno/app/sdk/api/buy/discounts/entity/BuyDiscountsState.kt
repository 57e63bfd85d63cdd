/*
 * Holds the buy discounts Redux state, with readers for the discount list and the Black Friday
 * discount.
 */
package com.jalveno.app.sdk.api.buy.discounts.entity

import com.jalveno.app.base.domain.redux.ReduxState

sealed interface BuyDiscountsState : ReduxState {
    object None : BuyDiscountsState
    object NoneAndLoading : BuyDiscountsState
    data class Data(val discounts: List<BuyDiscount>) : BuyDiscountsState
    data class DataAndLoading(val discounts: List<BuyDiscount>) : BuyDiscountsState
}

/**
 * Data and DataAndLoading both expose their list; None and NoneAndLoading give null, which the
 * flags below turn into false.
 */
internal val BuyDiscountsState.discounts: List<BuyDiscount>?
	get() = when (this) {
		is BuyDiscountsState.Data -> discounts
		is BuyDiscountsState.DataAndLoading -> discounts
		is BuyDiscountsState.None,
		is BuyDiscountsState.NoneAndLoading -> null
	}

val BuyDiscountsState.isBlackFridayActive: Boolean
	get() = discounts?.any { it is BuyDiscount.BlackFriday } ?: false

/**
 * Reads only the first BlackFriday entry; no entry or no list gives false.
 */
val BuyDiscountsState.isBlackFridayActiveAndActivated: Boolean
	get() = discounts?.filterIsInstance<BuyDiscount.BlackFriday>()?.firstOrNull()?.activated ?: false

/**
 * This is not simply the negation of the flag above: with no BlackFriday entry, both flags are
 * false.
 */
val BuyDiscountsState.isBlackFridayButNotActivated: Boolean
	get() = discounts?.filterIsInstance<BuyDiscount.BlackFriday>()?.firstOrNull()?.activated?.not() ?: false
