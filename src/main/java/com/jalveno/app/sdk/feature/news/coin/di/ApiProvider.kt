/*
 * Supplies NewsApi to Toothpick by asking the injected ApiFactory to create it each time get is
 * called.
 */
package com.jalveno.app.sdk.feature.news.coin.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.news.coin.data.network.NewsApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(
    private val factory: ApiFactory
) : Provider<NewsApi> {

    override fun get(): NewsApi {
        return factory.createApi(NewsApi::class)
    }
}
