/*
 * Declares the Toothpick bindings that connect the password-reset feature's public interface, its
 * network API and its repositories to their implementations.
 */
package com.jalveno.app.feature.passwordreset.di

import com.jalveno.app.feature.passwordreset.PasswordResetFeatureImpl
import com.jalveno.app.feature.passwordreset.data.LastEmailRepositoryImpl
import com.jalveno.app.feature.passwordreset.data.PasswordResetRepositoryImpl
import com.jalveno.app.feature.passwordreset.data.TimerRepositoryImpl
import com.jalveno.app.feature.passwordreset.data.network.PasswordResetApi
import com.jalveno.app.feature.passwordreset.domain.LastEmailRepository
import com.jalveno.app.feature.passwordreset.domain.PasswordResetRepository
import com.jalveno.app.feature.passwordreset.domain.TimerRepository
import com.jalveno.app.sdk.api.auth.passwordreset.PasswordResetFeature
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun passwordResetFeatureModule() = module {
    // A single PasswordResetFeatureImpl is shared within the scope that installs this module.
    bind(PasswordResetFeature::class).toClass(PasswordResetFeatureImpl::class).singleton()
    bind(PasswordResetApi::class).toProvider(ApiProvider::class).providesSingleton()
    // These three bindings have no scope, so each injection gets a new instance. The timer stays
    // consistent across instances because its value lives in shared preferences.
    bind(PasswordResetRepository::class).toClass(PasswordResetRepositoryImpl::class)
    bind(TimerRepository::class).toClass(TimerRepositoryImpl::class)
    bind(LastEmailRepository::class).toClass(LastEmailRepositoryImpl::class)
}
