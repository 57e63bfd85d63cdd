/*
 * Tags how the current offer was chosen: not yet, automatically after calculation or filtering, or
 * by the user.
 */
package com.jalveno.app.sdk.api.buy.base.entity

sealed interface ChosenOfferState {
    data object None : ChosenOfferState
    data object AutomaticallyAfterCalculationNoUserChoice : ChosenOfferState
    data object AutomaticallyAfterFiltering : ChosenOfferState
    data object AutomaticallyAfterCalculationAfterUserChoice : ChosenOfferState
    data object UserChoice : ChosenOfferState
}
