/*
 * Supplies DiscountsApi by asking ApiFactory to create an instance for the interface, and the
 * module binds it as a singleton provider.
 */
package com.jalveno.app.sdk.feature.buy.discounts.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.buy.discounts.data.network.DiscountsApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(
    private val factory: ApiFactory,
) : Provider<DiscountsApi> {

    override fun get(): DiscountsApi {
        return factory.createApi(DiscountsApi::class)
    }

}
