/*
 * Declares the one suspending call that DataLoadInteractor uses to fetch coin info.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.domain

import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfo

internal interface CoinInfoRepository {
    suspend fun load(): CoinInfo
}
