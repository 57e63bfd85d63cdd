/*
 * Fieldless failure action; the reducer leaves state unchanged and emits the matching
 * after-install side effect.
 */
package com.jalveno.app.sdk.feature.discounts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction

data object ExchangeDiscountsActionDiscountApplicationResultErrorAfterInstallConditionNotMet : ReduxAction {
    override fun toString(): String = "AfterInstallConditionNotMet"
}
