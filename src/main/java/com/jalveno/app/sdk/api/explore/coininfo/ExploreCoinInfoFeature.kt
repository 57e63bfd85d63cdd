/*
 * Declares a coin-info feature that exposes its current state as a StateFlow and refresh outcomes
 * as a SharedFlow, with refresh, stop and destroy controls.
 */
package com.jalveno.app.sdk.api.explore.coininfo

import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoRefreshEvent
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
interface ExploreCoinInfoFeature {

    val state: StateFlow<CoinInfoState>

    val refreshEvents: SharedFlow<CoinInfoRefreshEvent>

    fun refresh()

    fun stop()

    fun destroy()
}
