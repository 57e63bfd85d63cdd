/*
 * Lets the DI container obtain the password-change API, which the shared ApiFactory builds on
 * demand for PasswordChangeApi.
 */
package com.jalveno.app.feature.passwordchange.di

import com.jalveno.app.base.data.api.ApiFactory
import com.jalveno.app.feature.passwordchange.data.network.PasswordChangeApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(
    private val apiFactory: ApiFactory
) : Provider<PasswordChangeApi> {

    override fun get(): PasswordChangeApi = apiFactory.createApi(PasswordChangeApi::class)
}
