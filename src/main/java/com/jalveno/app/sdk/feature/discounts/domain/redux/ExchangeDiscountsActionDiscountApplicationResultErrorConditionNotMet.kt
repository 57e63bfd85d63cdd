/*
 * Fieldless failure action; the reducer keeps state and emits the condition-not-met side effect.
 */
package com.jalveno.app.sdk.feature.discounts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction

data object ExchangeDiscountsActionDiscountApplicationResultErrorConditionNotMet : ReduxAction {
    override fun toString(): String = "ConditionNotMet"
}
