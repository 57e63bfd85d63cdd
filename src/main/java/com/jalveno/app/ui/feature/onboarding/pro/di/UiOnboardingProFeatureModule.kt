/*
 * Registers UiOnboardingProFeatureImpl as the single shared UiOnboardingProFeature for the
 * Toothpick scope that installs this module.
 */
package com.jalveno.app.ui.feature.onboarding.pro.di

import com.jalveno.app.ui.api.onboarding.UiOnboardingProFeature
import com.jalveno.app.ui.feature.onboarding.pro.UiOnboardingProFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun uiOnboardingProFeatureModule(): Module = module {
    bind(UiOnboardingProFeature::class).toClass(UiOnboardingProFeatureImpl::class).singleton()
}
