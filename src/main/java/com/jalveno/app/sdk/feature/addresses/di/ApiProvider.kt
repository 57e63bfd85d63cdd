/*
 * Supplies AddressApi on request by asking the injected ApiFactory to build it from the
 * interface's class.
 */
package com.jalveno.app.sdk.feature.addresses.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.addresses.data.network.AddressApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(
    private val apiFactory: ApiFactory,
) : Provider<AddressApi> {

    /**
     * Each get call goes to createApi.
     */
    override fun get(): AddressApi = apiFactory.createApi(AddressApi::class)

}
