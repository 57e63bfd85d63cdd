/*
 * Builds the Toothpick module that wires the sign-up feature: the public feature interface, its
 * network API, and the repositories for sign-up calls and the resend timer.
 */
package com.jalveno.app.sdk.feature.auth.signup.di

import com.jalveno.app.sdk.api.auth.signup.AuthSignUpFeature
import com.jalveno.app.sdk.feature.auth.signup.AuthSignUpFeatureImpl
import com.jalveno.app.sdk.feature.auth.signup.data.SignUpRepositoryImpl
import com.jalveno.app.sdk.feature.auth.signup.data.TimerRepositoryImpl
import com.jalveno.app.sdk.feature.auth.signup.data.network.SignUpApi
import com.jalveno.app.sdk.feature.auth.signup.domain.SignUpRepository
import com.jalveno.app.sdk.feature.auth.signup.domain.TimerRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun authSignUpFeatureModule(): Module = module { configureModule() }

private fun Module.configureModule() {
  bind(AuthSignUpFeature::class)
    .toClass(AuthSignUpFeatureImpl::class)
    .singleton()

  // ApiProvider is run once and its SignUpApi is reused, so the config's base URL is read only at
  // the first injection.
  bind(SignUpApi::class)
    .toProvider(ApiProvider::class)
    .providesSingleton()

  // Without singleton(), each injection of either repository builds a fresh instance.
  bind(SignUpRepository::class)
    .toClass(SignUpRepositoryImpl::class)

  bind(TimerRepository::class)
    .toClass(TimerRepositoryImpl::class)
}
