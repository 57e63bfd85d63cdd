/*
 * Builds the Toothpick module for password change. The public feature entry point and the network
 * API are held as singletons, while the repository binding has no scope and can be created afresh
 * for each injection.
 */
package com.jalveno.app.feature.passwordchange.di

import com.jalveno.app.feature.passwordchange.PasswordChangeFeatureImpl
import com.jalveno.app.feature.passwordchange.data.PasswordChangeRepositoryImpl
import com.jalveno.app.feature.passwordchange.data.network.PasswordChangeApi
import com.jalveno.app.feature.passwordchange.domain.PasswordChangeRepository
import com.jalveno.app.sdk.api.settings.passwordchange.PasswordChangeFeature
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun passwordChangeFeatureModule() = module {

    // public
    bind(PasswordChangeFeature::class).toClass(PasswordChangeFeatureImpl::class).singleton()

    // private
    bind(PasswordChangeApi::class).toProvider(ApiProvider::class).providesSingleton()
    // Unscoped, unlike the two bindings above, so any injected repository shares only the
    // singleton API.
    bind(PasswordChangeRepository::class).toClass(PasswordChangeRepositoryImpl::class)

}
