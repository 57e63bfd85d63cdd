/*
 * Actions of the crypto currencies store: a forced and a plain refresh, and the load result as
 * success or error.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.GetCurrenciesResult
import com.jalveno.app.sdk.api.currencies.crypto.entity.CryptoCurrenciesError

internal sealed interface CurrenciesAction : ReduxAction {
    object ForceRefresh : CurrenciesAction
    object Refresh : CurrenciesAction
    class DataLoadSuccess(val result: GetCurrenciesResult.Success) : CurrenciesAction
    class DataLoadError(val error: CryptoCurrenciesError) : CurrenciesAction
}
