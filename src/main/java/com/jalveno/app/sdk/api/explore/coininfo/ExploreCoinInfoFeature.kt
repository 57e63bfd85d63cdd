package com.jalveno.app.sdk.api.explore.coininfo

import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoRefreshEvent
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState
import i90.f0_2
import i90.p0_2

interface ExploreCoinInfoFeature {

    /**
     * Read through getInfo() to get the CoinInfo whatever the loading or error status.
     */
    val state: p0_2<CoinInfoState>

    val refreshEvents: f0_2<CoinInfoRefreshEvent>

    fun refresh()

    fun stop()

    fun destroy()
}
