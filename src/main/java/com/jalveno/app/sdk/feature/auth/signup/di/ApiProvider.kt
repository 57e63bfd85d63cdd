/*
 * Creates the sign-up network API on request, asking the public API factory for a SignUpApi aimed
 * at the public base URL read from the config feature during get.
 */
package com.jalveno.app.sdk.feature.auth.signup.di

import com.jalveno.app.base.data.api.PublicApiFactory
import com.jalveno.app.sdk.api.config.ConfigFeature
import com.jalveno.app.sdk.feature.auth.signup.data.network.SignUpApi
import javax.inject.Inject
import javax.inject.Provider

internal class ApiProvider @Inject constructor(
  private val apiFactory: PublicApiFactory,
  private val configFeature: ConfigFeature,
): Provider<SignUpApi> {
  override fun get(): SignUpApi {
    return apiFactory.createPublicApi(SignUpApi::class, configFeature.config.publicApiBaseUrl)
  }
}
