package com.jalveno.app.sdk.feature.buy.providers.data

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.buy.providers.entity.ProviderInfo
import com.jalveno.app.sdk.feature.buy.providers.data.network.ProvidersApi
import com.jalveno.app.sdk.feature.buy.providers.data.network.entity.ProvidersRequest
import com.jalveno.app.sdk.feature.buy.providers.domain.ProvidersRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

internal class ProvidersRepositoryImpl @Inject constructor(
    private val api: ProvidersApi,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers,
) : ProvidersRepository {

    /**
     * Runs on the IO dispatcher and throws on failure instead of returning an empty list.
     */
    override suspend fun loadProviders(): List<ProviderInfo> = withContext(dispatchers.ioDispatcher()) {
        // Errors from the call itself pass through baseErrorWrapper, but a response can still
        // report failure.
        val response = baseErrorWrapper(criticalErrorHandler) {
            api.getProviders(ProvidersRequest())
        }

        val data = response.data
        // ok is nullable, so only an explicit true passes; missing data also fails, while an
        // empty list returns empty.
        if (response.ok == true && data != null) {
            return@withContext data.map { it.payload }
        } else {
            throw Exception("Unknown Error")
        }
    }
}
