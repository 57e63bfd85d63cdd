/*
 * Builds the Toothpick module for the splash feature. It binds the feature, repository and
 * interactor as singletons and the log tag under LogTagName.
 */
package com.jalveno.app.sdk.feature.splash.di

import com.jalveno.app.sdk.api.splash.SplashFeature
import com.jalveno.app.sdk.feature.splash.SplashFeatureImpl
import com.jalveno.app.sdk.feature.splash.data.SplashRepositoryImpl
import com.jalveno.app.sdk.feature.splash.domain.SplashDataInteractor
import com.jalveno.app.sdk.feature.splash.domain.SplashRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun createSplashModule(logTag: String): Module = module {
    configureSplashModule(logTag, this)
}

private fun configureSplashModule(logTag: String, module: Module) {
    module.bind(SplashFeature::class).toClass(SplashFeatureImpl::class).singleton()
    module.bind(String::class).withName(LogTagName::class).toInstance(logTag)
    module.bind(SplashRepository::class).toClass(SplashRepositoryImpl::class).singleton()
    // Bound to its own class as a singleton, so SplashFeatureImpl and any other injector in the
    // scope share one animation state.
    module.bind(SplashDataInteractor::class).singleton()
}
