/*
 * Supplies the state the coin info bus starts from, which is None: no data, no load running and no
 * error.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.domain

import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState
import javax.inject.Inject

internal class InitialStateInteractor @Inject constructor() {
    fun initialState(): CoinInfoState {
        return CoinInfoState.None
    }
}
