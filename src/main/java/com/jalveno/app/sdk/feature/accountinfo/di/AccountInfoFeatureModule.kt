/*
 * Binds the account-info feature, its network API and its repository in one Toothpick module, so
 * code that injects these interfaces receives the implementations below.
 */
package com.jalveno.app.sdk.feature.accountinfo.di

import com.jalveno.app.sdk.api.settings.accountinfo.AccountInfoFeature
import com.jalveno.app.sdk.feature.accountinfo.AccountInfoFeatureImpl
import com.jalveno.app.sdk.feature.accountinfo.data.AccountInfoRepositoryImpl
import com.jalveno.app.sdk.feature.accountinfo.data.network.AccountInfoApi
import com.jalveno.app.sdk.feature.accountinfo.domain.AccountInfoRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun accountInfoFeatureModule() = module {
    bind(AccountInfoFeature::class)
        .toClass(AccountInfoFeatureImpl::class)
        .singleton()

    // ApiProvider builds the API, and providesSingleton reuses that first instance for every later
    // injection.
    bind(AccountInfoApi::class)
        .toProvider(ApiProvider::class)
        .providesSingleton()

    // Unlike the two bindings above, this one sets no scope.
    bind(AccountInfoRepository::class)
        .toClass(AccountInfoRepositoryImpl::class)
}
