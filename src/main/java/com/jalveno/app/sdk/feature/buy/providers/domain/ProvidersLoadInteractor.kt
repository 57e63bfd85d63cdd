/*
 * Runs the repository load on the IO dispatcher and turns the outcome into a ProvidersLoadResult,
 * so callers get a value instead of an exception.
 */
package com.jalveno.app.sdk.feature.buy.providers.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.buy.providers.entity.BuyProvidersError
import com.jalveno.app.sdk.feature.buy.providers.domain.entity.ProvidersLoadResult
import javax.inject.Inject
import kotlinx.coroutines.withContext

class ProvidersLoadInteractor @Inject internal constructor(
  private val repository: ProvidersRepository,
  private val dispatchers: Dispatchers
) {

  suspend fun load(): ProvidersLoadResult = withContext(dispatchers.ioDispatcher()) {
    try {
      val providers = repository.loadProviders()
      return@withContext ProvidersLoadResult.Success(providers = providers)
    } catch (t: Exception) {
      return@withContext ProvidersLoadResult.Error(
          error = BuyProvidersError(details = t.message.orEmpty()))
    }
  }
}
