/*
 * Creates the Retrofit interface through the shared ApiFactory each time get is called; the module
 * caches the result as a singleton.
 */
package com.jalveno.app.sdk.feature.deleteaccount.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.deleteaccount.data.network.DeleteAccountApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(
    private val apiFactory: ApiFactory
) : Provider<DeleteAccountApi> {

    override fun get(): DeleteAccountApi = apiFactory.createApi(DeleteAccountApi::class)
}
