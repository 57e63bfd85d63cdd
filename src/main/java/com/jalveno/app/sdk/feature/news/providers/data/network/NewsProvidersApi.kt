package com.jalveno.app.sdk.feature.news.providers.data.network

import com.jalveno.app.sdk.feature.news.providers.data.network.entity.ProviderDto
import kb0.f_2

/**
 * Built by ApiProvider against the configured base URL.
 */
internal interface NewsProvidersApi {

    @f_2("/v1/news/providers")
    suspend fun fetchProviders(): List<ProviderDto>
}
