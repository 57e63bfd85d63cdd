/*
 * Declares the Toothpick module binding UiBuyProviderFeature to UiBuyProviderFeatureImpl as a
 * singleton, so injections from one scope share an instance.
 */
package com.jalveno.app.ui.feature.buy.provider.di

import com.jalveno.app.ui.api.buy.provider.UiBuyProviderFeature
import com.jalveno.app.ui.feature.buy.provider.UiBuyProviderFeatureImpl

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun buyProviderModule(): Module = module {
    bind(UiBuyProviderFeature::class)
        .toClass(UiBuyProviderFeatureImpl::class)
        .singleton()
}
