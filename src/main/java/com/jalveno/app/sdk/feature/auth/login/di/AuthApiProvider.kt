/*
 * Builds the AuthApi network client for injection, pointing it at the base URL that the config
 * feature holds at the moment get runs.
 */
package com.jalveno.app.sdk.feature.auth.login.di

import com.jalveno.app.base.data.api.PublicApiFactory
import com.jalveno.app.sdk.api.config.ConfigFeature
import com.jalveno.app.sdk.feature.auth.login.data.network.AuthApi
import javax.inject.Inject
import javax.inject.Provider

internal class AuthApiProvider @Inject constructor(
    private val publicApiFactory: PublicApiFactory,
    private val configFeature: ConfigFeature
) : Provider<AuthApi> {
    override fun get(): AuthApi {
        // The URL is read on each get call, not when the provider is constructed.
        val baseUrl = configFeature.config.baseUrl
        return publicApiFactory.createPublicApi(AuthApi::class, baseUrl)
    }
}
