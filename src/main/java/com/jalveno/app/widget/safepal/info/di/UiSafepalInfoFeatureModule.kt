/*
 * Builds the injection module that binds the info feature interface to its implementation as a
 * singleton, so every injection site shares one instance.
 */
package com.jalveno.app.widget.safepal.info.di

import com.jalveno.app.ui.api.safepal.info.UiSafepalInfoFeature
import com.jalveno.app.widget.safepal.info.UiSafepalInfoFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiSafepalInfoFeatureModule(): Module = module {
    bindFeature()
}

private fun Module.bindFeature() {
    bind(UiSafepalInfoFeature::class).toClass(UiSafepalInfoFeatureImpl::class).singleton()
}
