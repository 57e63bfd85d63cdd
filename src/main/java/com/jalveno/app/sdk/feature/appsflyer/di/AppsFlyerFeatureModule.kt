/*
 * Toothpick module for the AppsFlyer feature, binding the feature as one shared instance and the
 * repository without a scope.
 */
package com.jalveno.app.sdk.feature.appsflyer.di

import com.jalveno.app.sdk.api.appsflyer.AppsFlyerFeature
import com.jalveno.app.sdk.feature.appsflyer.AppsFlyerFeatureImpl
import com.jalveno.app.sdk.feature.appsflyer.data.AppsFlyerRepositoryImpl
import com.jalveno.app.sdk.feature.appsflyer.domain.AppsFlyerRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

// Binds the feature and repository interfaces to their implementations.
fun appsFlyerModule() = module {
    bind(AppsFlyerFeature::class).toClass(AppsFlyerFeatureImpl::class).singleton()
    // No singleton here, so Toothpick builds a new repository for each injection.
    bind(AppsFlyerRepository::class).toClass(AppsFlyerRepositoryImpl::class)
}
