/*
 * Fetches the news provider list from the network API and returns the payload of each response
 * item as a Provider. The call runs on the dispatcher from unconfinedDispatcher() and passes
 * through baseErrorWrapper with the critical error handler.
 */
package com.jalveno.app.sdk.feature.news.providers.data

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.explore.news.providers.entity.Provider
import com.jalveno.app.sdk.feature.news.providers.data.network.NewsProvidersApi
import com.jalveno.app.sdk.feature.news.providers.domain.NewsProvidersRepository
import kotlinx.coroutines.withContext
import javax.inject.Inject

internal class NewsProvidersRepositoryImpl @Inject constructor(
    private val api: NewsProvidersApi,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers,
) : NewsProvidersRepository {
    override suspend fun loadProviders(): List<Provider> {
        return withContext(dispatchers.unconfinedDispatcher()) {
            // Failures from fetchProviders are handled by baseErrorWrapper with
            // criticalErrorHandler, not caught here.
            baseErrorWrapper(criticalErrorHandler) {
                api.fetchProviders()
                    .map { resp -> resp.payload }
            }
        }
    }
}
