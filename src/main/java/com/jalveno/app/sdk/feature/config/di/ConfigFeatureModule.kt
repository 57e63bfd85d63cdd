/*
 * Builds a Toothpick module whose single binding maps ConfigFeature to ConfigFeatureImpl as a
 * singleton, so every injection in the scope shares one instance.
 */
package com.jalveno.app.sdk.feature.config.di

import com.jalveno.app.sdk.api.config.ConfigFeature
import com.jalveno.app.sdk.feature.config.ConfigFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun configModule() = module {
    registerBindings()
}

private fun Module.registerBindings() {
    bind(ConfigFeature::class)
        .toClass(ConfigFeatureImpl::class)
        .singleton()
}
