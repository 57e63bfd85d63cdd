/*
 * Supplies the ExploreCoinsApi for injection by asking ApiFactory to build it from the interface
 * class whenever get() runs.
 */
package com.jalveno.app.sdk.feature.explore.coins.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.explore.coins.data.network.ExploreCoinsApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(
    private val apiFactory: ApiFactory
) : Provider<ExploreCoinsApi> {

    override fun get(): ExploreCoinsApi = apiFactory.createApi(ExploreCoinsApi::class)

}
