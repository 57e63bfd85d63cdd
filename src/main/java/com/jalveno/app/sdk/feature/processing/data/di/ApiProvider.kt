/*
 * Supplies ProcessingApi through Toothpick by having the shared ApiFactory build an implementation
 * from the interface class.
 */
package com.jalveno.app.sdk.feature.processing.data.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.processing.data.data.network.ProcessingApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(
    private val apiFactory: ApiFactory
) : Provider<ProcessingApi> {

    override fun get(): ProcessingApi {
        return apiFactory.createApi(ProcessingApi::class)
    }
}
