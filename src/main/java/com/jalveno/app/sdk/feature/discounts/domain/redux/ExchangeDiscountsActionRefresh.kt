/*
 * Fieldless action the reducer turns into a refresh side effect, leaving state unchanged.
 */
package com.jalveno.app.sdk.feature.discounts.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction

data object ExchangeDiscountsActionRefresh : ReduxAction {
    override fun toString(): String = "Refresh"
}
