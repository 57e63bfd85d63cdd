/*
 * Supplies WatchlistApi for injection by asking the shared ApiFactory to build an implementation
 * of that interface whenever get is called.
 */
package com.jalveno.app.sdk.feature.watchlist.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.watchlist.data.network.WatchlistApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(
    private val apiFactory: ApiFactory
) : Provider<WatchlistApi> {

    override fun get(): WatchlistApi {
        return apiFactory.createApi(WatchlistApi::class)
    }

}
