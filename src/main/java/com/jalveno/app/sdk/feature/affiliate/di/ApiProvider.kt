/*
 * Supplies AffiliateApi to the injector by asking the injected ApiFactory to build an
 * implementation of the interface.
 */
package com.jalveno.app.sdk.feature.affiliate.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.affiliate.data.network.AffiliateApi
import javax.inject.Inject
import javax.inject.Provider

class ApiProvider @Inject constructor(
    private val apiFactory: ApiFactory,
) : Provider<AffiliateApi> {
    override fun get(): AffiliateApi {
        return apiFactory.createApi(AffiliateApi::class)
    }
}
