/*
 * Builds the HistoryDownloadApi for injection by asking the shared ApiFactory to create it; the
 * module binds it through a singleton provider.
 */
package com.jalveno.app.sdk.feature.history.download.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.history.download.data.network.HistoryDownloadApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(
    private val apiFactory: ApiFactory,
) : Provider<HistoryDownloadApi> {
    override fun get(): HistoryDownloadApi = apiFactory.createApi(HistoryDownloadApi::class)
}
