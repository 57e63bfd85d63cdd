/*
 * Contract of the exchange calculator: observers read ExchangeState from state, and callers change
 * it through dispatch, the coin setters, refreshRate, calculateRate and reset, binding it to a
 * flow with attachToScope.
 */
package com.jalveno.app.sdk.api.exchange

import com.jalveno.app.sdk.api.exchange.entity.ExchangeState
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.exchange.entity.UserRateMode
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
interface ExchangeFeature {

    val scope: SharedFlow<Any>

    val state: StateFlow<ExchangeState>
    val stateFlow: StateFlow<Boolean>

    /** The scope of the flow that shows this calculator (its FlowRouter); null until a flow attaches. */
    val flowScopeName: String?

    fun dispatch(action: ReduxAction)
    fun setFromCoin(coin: Currency, isTopCoin: Boolean)
    fun setToCoin(coin: Currency, isTopCoin: Boolean)
    fun refreshRate()
    fun attachToScope(scopeName: String)
    /**
     * fromAmount arrives as raw text, the same way CalcState stores it.
     */
    fun calculateRate(userRateMode: UserRateMode, fromCoin: Currency, fromAmount: String,toCoin: Currency)
    fun reset()
}
