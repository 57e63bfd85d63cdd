/*
 * The contract for fetching the provider list as domain entities; ProvidersLoadInteractor calls it
 * on the IO dispatcher.
 */
package com.jalveno.app.sdk.feature.buy.providers.domain

import com.jalveno.app.sdk.api.buy.providers.entity.ProviderInfo

internal interface ProvidersRepository {

  suspend fun loadProviders(): List<ProviderInfo>
}
