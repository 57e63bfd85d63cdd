/*
 * Supplies a BuyCountryApi built by ApiFactory. Each get() asks the factory again, so reuse
 * depends on how the binding is scoped.
 */
package com.jalveno.app.sdk.feature.buy.country.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.buy.country.data.network.BuyCountryApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(private val factory: ApiFactory) : Provider<BuyCountryApi> {
    override fun get(): BuyCountryApi {
        return factory.createApi(BuyCountryApi::class)
    }
}
