/*
 * Supplies the starting store state, always None, from which Refresh or ForceRefresh starts the
 * first load.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.domain

import com.jalveno.app.sdk.api.currencies.crypto.entity.CryptoCurrenciesState
import javax.inject.Inject

class InitialStateInteractor @Inject constructor() {

    fun getInitialState(): CryptoCurrenciesState {
        return CryptoCurrenciesState.None
    }

}
