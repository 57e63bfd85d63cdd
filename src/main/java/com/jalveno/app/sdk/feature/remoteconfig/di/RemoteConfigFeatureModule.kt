/*
 * Builds the Toothpick module for the remote config feature. It maps each interface to its
 * implementation as a singleton and supplies the log tag string under the LogTagName qualifier.
 */
package com.jalveno.app.sdk.feature.remoteconfig.di

import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.feature.remoteconfig.RemoteConfigFeatureImpl
import com.jalveno.app.sdk.feature.remoteconfig.data.RemoteConfigRepositoryImpl
import com.jalveno.app.sdk.feature.remoteconfig.data.StateWrapperFactoryImpl
import com.jalveno.app.sdk.feature.remoteconfig.domain.RemoteConfigRepository
import com.jalveno.app.sdk.feature.remoteconfig.domain.StateWrapperFactory
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun createRemoteConfigModule(logTag: String): Module = module {
    configureRemoteConfigModule(logTag, this)
}

private fun configureRemoteConfigModule(logTag: String, module: Module) {
    module.bind(RemoteConfigFeature::class).toClass(RemoteConfigFeatureImpl::class).singleton()
    // Bound by qualifier, so a plain String request elsewhere in the scope does not receive this
    // tag.
    module.bind(String::class).withName(LogTagName::class).toInstance(logTag)
    module.bind(RemoteConfigRepository::class).toClass(RemoteConfigRepositoryImpl::class).singleton()
    module.bind(StateWrapperFactory::class).toClass(StateWrapperFactoryImpl::class).singleton()
}
