/*
 * Defines the Toothpick module that binds UiAlreadyRegisteredFeature to its implementation.
 */
package com.jalveno.app.ui.feature.referralprogram.alreadyregistered.di

import com.jalveno.app.ui.api.referralprogram.alreadyregistered.UiAlreadyRegisteredFeature
import com.jalveno.app.ui.feature.referralprogram.alreadyregistered.UiAlreadyRegisteredFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiAlreadyRegisteredFeatureModule(): Module = module {
    // Singleton, so everything injected from a scope that installs this module shares one
    // instance.
    bind(UiAlreadyRegisteredFeature::class).toClass(UiAlreadyRegisteredFeatureImpl::class).singleton()
}
