/*
 * Declares the single HTTP GET that returns the news provider list as DTOs.
 */
package com.jalveno.app.sdk.feature.news.providers.data.network

import com.jalveno.app.sdk.feature.news.providers.data.network.entity.ProviderDto
import retrofit2.http.GET

internal interface NewsProvidersApi {

    @GET("/v1/news/providers")
    suspend fun fetchProviders(): List<ProviderDto>
}
