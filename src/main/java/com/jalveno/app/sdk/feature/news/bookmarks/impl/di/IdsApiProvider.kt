/*
 * Supplies IdsApi to the injector by having the injected ApiFactory create it; the module reuses
 * the result as a singleton.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.IdsApi
import javax.inject.Inject
import javax.inject.Provider

internal class IdsApiProvider @Inject constructor(
    private val apiFactory: ApiFactory
) : Provider<IdsApi> {

    override fun get(): IdsApi = apiFactory.createApi(IdsApi::class)

}
