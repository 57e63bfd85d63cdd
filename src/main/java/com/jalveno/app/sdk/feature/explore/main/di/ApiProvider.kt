/*
 * Supplies ExploreApi by asking ApiFactory to create an implementation of that interface each time
 * get is called.
 */
package com.jalveno.app.sdk.feature.explore.main.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.explore.main.data.network.ExploreApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(
    private val apiFactory: ApiFactory
) : Provider<ExploreApi> {
    override fun get(): ExploreApi = apiFactory.createApi(ExploreApi::class)
}
