/*
 * Supplies the account-info API to Toothpick by delegating to the injected ApiFactory; because the
 * module binds it with providesSingleton, the built instance is reused.
 */
package com.jalveno.app.sdk.feature.accountinfo.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.sdk.feature.accountinfo.data.network.AccountInfoApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(
    private val apiFactory: ApiFactory
) : Provider<AccountInfoApi> {
    override fun get(): AccountInfoApi {
        return apiFactory.createApi(AccountInfoApi::class)
    }
}
