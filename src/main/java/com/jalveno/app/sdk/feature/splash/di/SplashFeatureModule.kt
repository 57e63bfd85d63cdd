package com.jalveno.app.sdk.feature.splash.di

import com.jalveno.app.sdk.api.splash.SplashFeature
import com.jalveno.app.sdk.feature.splash.SplashFeatureImpl
import com.jalveno.app.sdk.feature.splash.data.SplashRepositoryImpl
import com.jalveno.app.sdk.feature.splash.domain.SplashDataInteractor
import com.jalveno.app.sdk.feature.splash.domain.SplashRepository
import nb0.b_2
import pb0.a_2
import pb0.c_2

fun createSplashModule(logTag: String): b_2 = a_2.b {
    configureSplashModule(logTag, this)
}

/**
 * The log tag is registered here with this package's LogTagName, which SplashDataInteractor
 * requests.
 */
private fun configureSplashModule(logTag: String, module: b_2) {
    a_2.a(module, SplashFeature::class).c(SplashFeatureImpl::class).a()
    c_2(module.a(String::class.java)).g(LogTagName::class).d(logTag)
    a_2.a(module, SplashRepository::class).c(SplashRepositoryImpl::class).a()
    // EnvCoroutineScope for the interactor is not registered in this module.
    a_2.a(module, SplashDataInteractor::class).b()
}
