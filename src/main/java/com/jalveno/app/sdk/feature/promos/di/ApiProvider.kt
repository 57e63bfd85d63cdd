/*
 * Supplies the SafepalApi by asking the injected ApiFactory to build it for that interface on each
 * get() call.
 */
package com.jalveno.app.sdk.feature.promos.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.promos.data.network.SafepalApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(
    private val apiFactory: ApiFactory,
) : Provider<SafepalApi> {

    override fun get(): SafepalApi {
        return apiFactory.createApi(SafepalApi::class)
    }
}
