/*
 * Registers the KYC feature's Toothpick bindings: the feature entry point, the token API, both
 * repositories and the Sumsub event bus.
 */
package com.jalveno.app.sdk.feature.kyc.di

import com.jalveno.app.sdk.api.kyc.KycFeature
import com.jalveno.app.sdk.feature.kyc.KycFeatureImpl
import com.jalveno.app.sdk.feature.kyc.data.SumsubRepositoryImpl
import com.jalveno.app.sdk.feature.kyc.data.TokenRepositoryImpl
import com.jalveno.app.sdk.feature.kyc.data.network.TokenApi
import com.jalveno.app.sdk.feature.kyc.domain.SumsubEventBus
import com.jalveno.app.sdk.feature.kyc.domain.SumsubRepository
import com.jalveno.app.sdk.feature.kyc.domain.TokenRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

public fun kycModule() = module {
  bind(KycFeature::class).toClass(KycFeatureImpl::class).singleton()
  // The provider's result is created once and then reused, so the base URL is read only when
  // TokenApi is first injected.
  bind(TokenApi::class).toProvider(TokenApiProvider::class).providesSingleton()
  bind(TokenRepository::class).toClass(TokenRepositoryImpl::class)
  bind(SumsubRepository::class).toClass(SumsubRepositoryImpl::class)
  // Bound to itself as a singleton, so every sender and the store that observes it share one bus.
  bind(SumsubEventBus::class).singleton()
}
