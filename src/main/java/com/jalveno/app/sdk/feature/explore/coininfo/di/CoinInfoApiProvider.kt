/*
 * Supplies CoinInfoApi to injection by having ApiFactory build an implementation of the
 * CoinInfoApi type each time get is called.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.explore.coininfo.data.network.CoinInfoApi
import javax.inject.Inject
import javax.inject.Provider

internal class CoinInfoApiProvider @Inject constructor(
    private val apiFactory: ApiFactory
) : Provider<CoinInfoApi> {
    override fun get(): CoinInfoApi {
        return apiFactory.createApi(CoinInfoApi::class)
    }
}
