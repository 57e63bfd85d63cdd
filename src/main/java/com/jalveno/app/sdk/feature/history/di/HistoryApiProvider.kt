/*
 * Asks ApiFactory for a HistoryApi on each get call; the feature module binds it with
 * providesSingleton, so the injector keeps the first result.
 */
package com.jalveno.app.sdk.feature.history.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.history.data.network.HistoryApi

import javax.inject.Inject
import javax.inject.Provider

internal class HistoryApiProvider @Inject constructor(
    private val factory: ApiFactory,
) : Provider<HistoryApi> {
    override fun get(): HistoryApi = factory.createApi(HistoryApi::class)
}
