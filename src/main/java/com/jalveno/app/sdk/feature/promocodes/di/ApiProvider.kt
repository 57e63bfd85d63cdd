/*
 * Supplies the promocodes network API to the injector by having the shared API factory build it
 * for the PromocodesApi interface.
 */
package com.jalveno.app.sdk.feature.promocodes.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.promocodes.data.network.PromocodesApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(
    private val apiFactory: ApiFactory,
) : Provider<PromocodesApi> {

    override fun get(): PromocodesApi = apiFactory.createApi(PromocodesApi::class)
}
