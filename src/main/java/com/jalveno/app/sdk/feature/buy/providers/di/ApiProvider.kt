/*
 * Supplies ProvidersApi to the injector by having ApiFactory build it. The feature module keeps
 * the first result as a singleton.
 */
package com.jalveno.app.sdk.feature.buy.providers.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.buy.providers.data.network.ProvidersApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(
  private val apiFactory: ApiFactory
) : Provider<ProvidersApi> {

  override fun get(): ProvidersApi = apiFactory.createApi(ProvidersApi::class)
}
