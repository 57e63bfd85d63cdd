/*
 * Supplies the TokenApi client, which the public API factory creates against the base URL in the
 * config at the moment get runs.
 */
package com.jalveno.app.sdk.feature.kyc.di

import com.jalveno.app.base.data.api.PublicApiFactory
import com.jalveno.app.sdk.api.config.ConfigFeature
import com.jalveno.app.sdk.feature.kyc.data.network.TokenApi
import javax.inject.Inject
import javax.inject.Provider

internal class TokenApiProvider @Inject public constructor(
  private val factory: PublicApiFactory,
  private val configFeature: ConfigFeature,
) : Provider<TokenApi> {
  public override fun `get`(): TokenApi = factory.createPublicApi(TokenApi::class, configFeature.config.baseUrl)
}
