package com.jalveno.app.sdk.feature.kyc.di

import com.jalveno.app.sdk.api.kyc.KycFeature
import com.jalveno.app.sdk.feature.kyc.KycFeatureImpl
import com.jalveno.app.sdk.feature.kyc.data.SumsubRepositoryImpl
import com.jalveno.app.sdk.feature.kyc.data.TokenRepositoryImpl
import com.jalveno.app.sdk.feature.kyc.data.network.TokenApi
import com.jalveno.app.sdk.feature.kyc.domain.SumsubEventBus
import com.jalveno.app.sdk.feature.kyc.domain.SumsubRepository
import com.jalveno.app.sdk.feature.kyc.domain.TokenRepository
import nb0.b_2
import pb0.a_2

/**
 * TokenApi is paired with TokenApiProvider, which builds it from the configured base URL; the
 * other KYC interfaces are paired with their implementation classes.
 */
public fun kycModule(): b_2 = a_2.b { module ->
  a_2.a(module, KycFeature::class).c(KycFeatureImpl::class).a()
  a_2.a(module, TokenApi::class).e(TokenApiProvider::class).b()
  a_2.a(module, TokenRepository::class).c(TokenRepositoryImpl::class)
  a_2.a(module, SumsubRepository::class).c(SumsubRepositoryImpl::class)
  a_2.a(module, SumsubEventBus::class).b()
}
