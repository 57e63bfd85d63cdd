/*
 * Defines the actions that drive the currency-list Reducer: two refresh requests that differ in
 * when they start a load, and two load outcomes that carry the result back.
 */
package com.jalveno.app.sdk.feature.buy.crypto.currencies.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrencyException
import com.jalveno.app.sdk.api.buy.currency.crypto.entity.BuyCryptoCurrencyListData

sealed class Action : ReduxAction {
    object Refresh : Action()
    object RefreshIfEmpty : Action()

    class LoadError(
        private val error: BuyCryptoCurrencyException
    ) : Action()

    class LoadSuccess(
        val data: BuyCryptoCurrencyListData
    ) : Action()
}
