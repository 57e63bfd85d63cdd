/*
 * Provider that builds FiatCurrencyApi through the shared ApiFactory on each get() call. Whether
 * that instance is reused depends on how the binding is declared.
 */
package com.jalveno.app.sdk.feature.currencies.data.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.currencies.data.data.network.FiatCurrencyApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(private val factory: ApiFactory) :
    Provider<FiatCurrencyApi> {

    override fun get(): FiatCurrencyApi {
        return factory.createApi(FiatCurrencyApi::class)
    }

}
