package com.jalveno.app.sdk.feature.auth.signup.di

import com.jalveno.app.sdk.api.auth.signup.AuthSignUpFeature
import com.jalveno.app.sdk.feature.auth.signup.AuthSignUpFeatureImpl
import com.jalveno.app.sdk.feature.auth.signup.data.SignUpRepositoryImpl
import com.jalveno.app.sdk.feature.auth.signup.data.TimerRepositoryImpl
import com.jalveno.app.sdk.feature.auth.signup.data.network.SignUpApi
import com.jalveno.app.sdk.feature.auth.signup.domain.SignUpRepository
import com.jalveno.app.sdk.feature.auth.signup.domain.TimerRepository
import nb0.b_2
import pb0.a_2

/**
 * Registers the sign-up feature, its API, the repositories, and the timer. SignUpApi comes from
 * ApiProvider, so its base URL follows the config.
 */
fun createModule(): b_2 = a_2.b { configureModule() }

private fun b_2.configureModule() {
  a_2.a(this, AuthSignUpFeature::class)
    .c(AuthSignUpFeatureImpl::class)
    .a()

  // SignUpApi is built by ApiProvider rather than constructed directly, because it needs the
  // config's base URL.
  a_2.a(this, SignUpApi::class)
    .e(ApiProvider::class)
    .b()

  a_2.a(this, SignUpRepository::class)
    .c(SignUpRepositoryImpl::class)

  a_2.a(this, TimerRepository::class)
    .c(TimerRepositoryImpl::class)
}
