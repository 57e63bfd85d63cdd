/*
 * Supplies CurrenciesApi to injection by asking the shared ApiFactory to build an implementation
 * each time get is called.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.cryptocurrencies.data.data.network.CurrenciesApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(
  private val apiFactory: ApiFactory
) : Provider<CurrenciesApi> {

  override fun get(): CurrenciesApi {
    return apiFactory.createApi(CurrenciesApi::class)
  }
}
