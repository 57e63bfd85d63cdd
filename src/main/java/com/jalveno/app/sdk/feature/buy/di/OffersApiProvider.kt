/*
 * Builds the fiat offers network API through the injected ApiFactory; the calculator scope marks
 * this provider's result as a singleton, so it is reused there.
 */
package com.jalveno.app.sdk.feature.buy.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.buy.calculator.data.network.FiatOffersApi

import javax.inject.Inject
import javax.inject.Provider

internal class OffersApiProvider @Inject constructor(
    private val apiFactory: ApiFactory
) : Provider<FiatOffersApi> {

    override fun get(): FiatOffersApi {
        return apiFactory.createApi(FiatOffersApi::class)
    }
}
