package com.jalveno.app.ui.feature.buy.provider.di

import com.jalveno.app.ui.api.buy.provider.UiBuyProviderFeature
import com.jalveno.app.ui.feature.buy.provider.UiBuyProviderFeatureImpl

import moduledsl.bindType
import moduledsl.module

import modules.BindingModule

fun buyProviderModule(): BindingModule = module {
    // Every request for UiBuyProviderFeature receives the same instance.
    bindType(UiBuyProviderFeature::class)
        .toClass(UiBuyProviderFeatureImpl::class)
        .singleton()
}
