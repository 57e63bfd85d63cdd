/*
 * Builds PasswordResetApi through the shared public API factory, with the base URL taken from
 * configuration when get runs.
 */
package com.jalveno.app.feature.passwordreset.di

import com.jalveno.app.base.data.api.PublicApiFactory
import com.jalveno.app.feature.passwordreset.data.network.PasswordResetApi
import com.jalveno.app.sdk.api.config.ConfigFeature
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(
    private val factory: PublicApiFactory,
    private val configFeature: ConfigFeature
) : Provider<PasswordResetApi> {

    /**
     * The module binds this provider with providesSingleton, so the created API is reused and the
     * URL is read only when the API is first built.
     */
    override fun get(): PasswordResetApi {
        return factory.createPublicApi(
            PasswordResetApi::class,
            configFeature.config.swapUrl
        )
    }
}
