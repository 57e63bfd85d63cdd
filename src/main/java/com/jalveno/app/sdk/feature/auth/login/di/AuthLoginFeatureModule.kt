/*
 * Declares the Toothpick bindings for the login feature: the feature entry point, the auth network
 * API, the login repository and the referral origin store, each wired to its implementation by
 * authLoginFeatureModule.
 */
package com.jalveno.app.sdk.feature.auth.login.di

import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.referral.ReferralPromoJoinNowAuthOriginStore
import com.jalveno.app.sdk.feature.auth.login.AuthLoginFeatureImpl
import com.jalveno.app.sdk.feature.auth.login.data.LoginRepositoryImpl
import com.jalveno.app.sdk.feature.auth.login.data.ReferralPromoJoinNowAuthOriginStoreImpl
import com.jalveno.app.sdk.feature.auth.login.data.network.AuthApi
import com.jalveno.app.sdk.feature.auth.login.domain.LoginRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun authLoginFeatureModule(): Module {
    return module {
        configureModule(this)
    }
}

private fun configureModule(moduleBuilder: Module) {
    moduleBuilder.bind(AuthLoginFeature::class)
        .toClass(AuthLoginFeatureImpl::class)
        .singleton()

    // providesSingleton keeps the first AuthApi the provider builds, so the base URL read at that
    // time stays fixed for the scope.
    moduleBuilder.bind(AuthApi::class)
        .toProvider(AuthApiProvider::class)
        .providesSingleton()

    // Without singleton here, each injection gets a new LoginRepositoryImpl.
    moduleBuilder.bind(LoginRepository::class)
        .toClass(LoginRepositoryImpl::class)

    moduleBuilder.bind(ReferralPromoJoinNowAuthOriginStore::class)
        .toClass(ReferralPromoJoinNowAuthOriginStoreImpl::class)
        .singleton()
}
