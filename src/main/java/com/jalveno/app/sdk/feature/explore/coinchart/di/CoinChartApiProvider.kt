/*
 * Supplies the CoinChartApi binding by having the shared ApiFactory create a Retrofit-backed
 * implementation of the interface.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.explore.coinchart.data.network.CoinChartApi
import javax.inject.Inject
import javax.inject.Provider

internal class CoinChartApiProvider @Inject constructor(
    private val apiFactory: ApiFactory,
) : Provider<CoinChartApi> {

    /**
     * Builds a new API object on each call; the module caches it per scope.
     */
    override fun get(): CoinChartApi {
        return apiFactory.createApi(CoinChartApi::class)
    }

}
