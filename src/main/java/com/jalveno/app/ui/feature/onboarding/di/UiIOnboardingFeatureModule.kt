/*
 * Toothpick module that binds UiOnboardingFeature to UiIOnboardingFeatureImpl as a singleton, so
 * each scope that installs it shares one instance.
 */
package com.jalveno.app.ui.feature.onboarding.di

import com.jalveno.app.ui.api.onboarding.UiOnboardingFeature
import com.jalveno.app.ui.feature.onboarding.UiIOnboardingFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiOnboardingFeatureModule(): Module = module {
    bind(UiOnboardingFeature::class)
        .toClass(UiIOnboardingFeatureImpl::class).singleton()
}
