/*
 * Supplies ListApi to the injector by having the injected ApiFactory create it; the module reuses
 * the result as a singleton.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.ListApi
import javax.inject.Inject
import javax.inject.Provider

internal class ListApiProvider @Inject constructor(
    private val apiFactory: ApiFactory
) : Provider<ListApi> {

    override fun get(): ListApi = apiFactory.createApi(ListApi::class)

}
