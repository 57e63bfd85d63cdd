/*
 * Supplies NewsProvidersApi for injection by building it through the public API factory against
 * the configured base URL.
 */
package com.jalveno.app.sdk.feature.news.providers.di

import com.jalveno.app.base.data.api.PublicApiFactory
import com.jalveno.app.sdk.api.config.ConfigFeature
import com.jalveno.app.sdk.feature.news.providers.data.network.NewsProvidersApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(
    private val factory: PublicApiFactory,
    private val configFeature: ConfigFeature,
) : Provider<NewsProvidersApi> {

    /**
     * The URL is read from configFeature each time get runs. The module's providesSingleton
     * binding keeps the first result.
     */
    override fun get(): NewsProvidersApi {
        return factory.createPublicApi(
            apiClass = NewsProvidersApi::class,
            url = configFeature.config.url
        )
    }
}
