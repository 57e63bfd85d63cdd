package com.jalveno.app.sdk.feature.remoteconfig.di

import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.feature.remoteconfig.RemoteConfigFeatureImpl
import com.jalveno.app.sdk.feature.remoteconfig.data.RemoteConfigRepositoryImpl
import com.jalveno.app.sdk.feature.remoteconfig.data.StateWrapperFactoryImpl
import com.jalveno.app.sdk.feature.remoteconfig.domain.RemoteConfigRepository
import com.jalveno.app.sdk.feature.remoteconfig.domain.StateWrapperFactory
import nb0.b_2
import pb0.a_2
import pb0.c_2

/**
 * Each call builds a new module around the given logTag, so features can log under different tags.
 */
fun createRemoteConfigModule(logTag: String): b_2 = a_2.b {
    configureRemoteConfigModule(logTag, this)
}

private fun configureRemoteConfigModule(logTag: String, module: b_2) {
    c_2(module.a(RemoteConfigFeature::class.java)).a().b(RemoteConfigFeatureImpl::class.java).a()
    // Uses this package's LogTagName; the splash LogTagName is a different annotation class and
    // would not match here.
    c_2(module.a(String::class.java)).g(LogTagName::class).d(logTag)
    c_2(module.a(RemoteConfigRepository::class.java)).a().b(RemoteConfigRepositoryImpl::class.java).a()
    c_2(module.a(StateWrapperFactory::class.java)).a().b(StateWrapperFactoryImpl::class.java).a()
}
