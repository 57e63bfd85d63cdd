/*
 * Supplies the region network API to the injector by asking the shared API factory to build it
 * from the API interface's class.
 */
package com.jalveno.app.sdk.feature.getregion.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.getregion.data.network.GetRegionApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(
    private val factory: ApiFactory,
) : Provider<GetRegionApi> {
    override fun get(): GetRegionApi {
        return factory.createApi(GetRegionApi::class)
    }
}
