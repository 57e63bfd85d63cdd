package com.jalveno.app.widget.safepal.info.di

import binding.bind
import binding.module
import com.jalveno.app.ui.api.safepal.info.UiSafepalInfoFeature
import com.jalveno.app.widget.safepal.info.UiSafepalInfoFeatureImpl
import config.Module

fun safepalInfoFeatureModule() = module(
    ::bindFeature
)

private fun bindFeature(
    module: Module,
) {
    // Every request for UiSafepalInfoFeature gets the same UiSafepalInfoFeatureImpl.
    module.bind(UiSafepalInfoFeature::class).toClass(UiSafepalInfoFeatureImpl::class).singleton()
}
