/*
 * Builds the buy operation network API through the injected ApiFactory; the calculator scope marks
 * this provider's result as a singleton, so it is reused there.
 */
package com.jalveno.app.sdk.feature.buy.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.buy.operation.data.network.BuyOperationApi

import javax.inject.Inject
import javax.inject.Provider

internal class OperationApiProvider @Inject constructor(
    private val apiFactory: ApiFactory
) : Provider<BuyOperationApi> {

    override fun get(): BuyOperationApi {
        return apiFactory.createApi(BuyOperationApi::class)
    }
}
