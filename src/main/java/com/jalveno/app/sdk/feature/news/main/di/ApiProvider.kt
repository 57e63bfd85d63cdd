/*
 * Supplies the news API to the injector by asking the shared API factory to build an
 * implementation of the NewsApi interface on each get call.
 */
package com.jalveno.app.sdk.feature.news.main.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.news.main.data.network.NewsApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(
    private val factory: ApiFactory
) : Provider<NewsApi> {

    override fun get(): NewsApi {
        return factory.createApi(NewsApi::class)
    }
}
