/*
 * Side effects of the crypto currencies store: a load with or without cache, and refresh progress,
 * success and error.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.currencies.crypto.entity.CryptoCurrenciesError

internal sealed interface CurrenciesSideEffect : ReduxSideEffect {
    class Load(val skipCache: Boolean) : CurrenciesSideEffect
    object Refreshing : CurrenciesSideEffect
    object RefreshSuccess : CurrenciesSideEffect
    class RefreshError(val error: CryptoCurrenciesError) : CurrenciesSideEffect
}
